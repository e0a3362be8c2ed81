/*
 * Binds the header item layout, which has one child view and no variables. The constructor maps
 * the root and that child, passes the child to ItemHeaderBindingBase and keeps the root as
 * rootLayout. The dirty flag is 1 after invalidateAll and 0 after executeBindings, which binds
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class ItemHeaderBinding extends ItemHeaderBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    // View id -> slot in the bound views array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131230799, 1);
    }


    public ItemHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for two slots: 0 for the root and 1 for the single child listed in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public ItemHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0,
                (RelativeLayout) objArr[1]);
        // The value -1 is replaced with 1 by invalidateAll below.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and ignored, since nothing here stores variables.
        boolean variableSet = true;
        return variableSet;
    }


    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, because the local field count is 0, so every change
        // report is refused.
        return false;
    }
}
