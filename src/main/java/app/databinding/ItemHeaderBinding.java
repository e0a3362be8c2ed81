package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import OooO0Oo.OooOO0O.OooOO0_2;

public class ItemHeaderBinding extends ItemHeaderBindingBase {

    public static final ViewDataBinding.OooOO0O_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    // View id -> slot in the bound views array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131230799, 1);
    }


    public ItemHeaderBinding(OooOO0_2 bindingComponent, View view) {
        // A size of 2 covers the root in slot 0 and the single mapped id in slot 1.
        this(bindingComponent, view, ViewDataBinding.OooOo0(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public ItemHeaderBinding(OooOO0_2 bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0,
                (RelativeLayout) objArr[1]);
        // All bits set so the binding counts as dirty straight after construction.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        OooOoo(view);
        markDirtyAndRebind();
    }


    @Override
    public void OooOO0() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }


    @Override
    public boolean OooOOo() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }


    public void markDirtyAndRebind() {
        synchronized (this) {
            // Narrows the flags to one bit; any non-zero value still makes the dirty check return
            // true.
            this.mDirtyFlags = 1L;
        }
        OooOoO();
    }


    @Override
    public boolean OooOo0O(int i, Object obj, int i2) {
        return false;
    }
}
