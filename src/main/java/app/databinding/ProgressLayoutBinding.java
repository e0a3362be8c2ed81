/*
 * Binds a layout with no variables or observed data: mapBindings fills nine slots, the typed views
 * go to LayoutBindingBase, and only the root ConstraintLayout is kept here. Construction ends with
 * invalidateAll, which sets bit 0x1 and requests a rebind, and executeBindings only clears that
 * bit again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public class ProgressLayoutBinding extends LayoutBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys map to slots 1 to 8, hence the length 9 passed to mapBindings; slot 0, the root, has no
     * key.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231466, 1);
        sViewsWithIds.put(2131231016, 2);
        sViewsWithIds.put(2131231038, 3);
        sViewsWithIds.put(2131231020, 4);
        sViewsWithIds.put(2131231118, 5);
        sViewsWithIds.put(2131231094, 6);
        sViewsWithIds.put(2131231464, 7);
        sViewsWithIds.put(2131231148, 8);
    }
    // views
    public final ConstraintLayout mboundView0;

    public ProgressLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ProgressLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots go in LayoutBindingBase's parameter order, not slot order: slot 2 is ivBack, slot
        // 6 the Button, slot 5 the RecyclerView and slot 1 tvTitle.
        super(bindingComponent, view, 0, (ImageView) objArr[2], (TextView) objArr[4], (TextView) objArr[3], (Button) objArr[6], (RecyclerView) objArr[5], (TextView) objArr[8], (TextView) objArr[7], (TextView) objArr[1]);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        // The root's tag is cleared, then setRootTag links this binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings, since nothing else sets a
        // bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this returns false for every call.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
