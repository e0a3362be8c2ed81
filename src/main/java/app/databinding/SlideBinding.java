/*
 * Binds a layout holding a ViewPagerSlide, with no variables: mapBindings fills eleven slots,
 * PlayerBindingBase receives ten views by position, and this class keeps only the root
 * ConstraintLayout. The dirty flag is the only state: invalidateAll at the end of construction
 * sets 0x1 and requests a rebind, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.priromex.yigua.widgets.ViewPagerSlide;

import androidx.databinding.DataBindingComponent;

public class SlideBinding extends PlayerBindingBase {
    // Included layouts
    public static final IncludedLayouts sIncludes = null;
    /**
     * Keys map to slots 1 to 10, hence the length 11 passed to mapBindings; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    // views
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231076, 1);
        sViewsWithIds.put(2131231075, 2);
        sViewsWithIds.put(2131231024, 3);
        sViewsWithIds.put(2131231343, 4);
        sViewsWithIds.put(2131231077, 5);
        sViewsWithIds.put(2131231027, 6);
        sViewsWithIds.put(2131231344, 7);
        sViewsWithIds.put(2131231537, 8);
        sViewsWithIds.put(2131231522, 9);
        sViewsWithIds.put(2131231523, 10);
    }

    public SlideBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SlideBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Casts follow PlayerBindingBase's parameter order: slot 3 is ivHome, slot 2 llHome, slot
        // 1 llMenu, slot 8 the ViewPagerSlide, and slots 9 and 10 plain Views.
        super(bindingComponent, view, 0, (ImageView) objArr[3], (ImageView) objArr[6], (LinearLayout) objArr[2], (LinearLayout) objArr[1], (LinearLayout) objArr[5], (TextView) objArr[4], (TextView) objArr[7], (View) objArr[9], (View) objArr[10], (ViewPagerSlide) objArr[8]);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        // Clears the root's tag before setRootTag ties this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Queues the first bind; with no bound data that pass only resets the flag.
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
        synchronized(this) {
            // Set only by invalidateAll, so this is true just until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No data is observed, so field changes never cause a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
