/*
 * Binds the task detail item layout. Eight child views from sViewsWithIds plus the root are
 * mapped, the children are passed to ItemTaskDetailBindingBase and the root is kept as rootLayout.
 * With no variables or observables, the dirty flag only switches between 1 after invalidateAll and
 * 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class ItemTaskDetailBinding extends ItemTaskDetailBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    // View id -> slot in the bound views array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231501, 1);
        sViewsWithIds.put(2131231016, 2);
        sViewsWithIds.put(2131230850, 3);
        sViewsWithIds.put(2131231424, 4);
        sViewsWithIds.put(2131231437, 5);
        sViewsWithIds.put(2131231474, 6);
        sViewsWithIds.put(2131231479, 7);
        sViewsWithIds.put(2131231473, 8);
    }


    public ItemTaskDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for nine slots: the root at 0 and slots 1 to 8 from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    public ItemTaskDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The arguments are not in slot order; slot 3 goes first, as the CheckBox. Each cast must
        // therefore match the view type actually stored in that slot.
        super(bindingComponent, view, 0,
                (CheckBox) objArr[3],
                (ImageView) objArr[2],
                (TextView) objArr[7],
                (TextView) objArr[4],
                (TextView) objArr[5],
                (TextView) objArr[1],
                (TextView) objArr[8],
                (TextView) objArr[6]);
        // The value -1 is replaced with 1 by invalidateAll below.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flag and ends the pending state.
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
        // Every id is accepted without being stored, so the result is always true.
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
        // No observables are registered, so no change report is ever handled.
        return false;
    }
}
