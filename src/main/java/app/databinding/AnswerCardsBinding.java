/*
 * Binds the answer cards layout. The id map and mapBindings produce fourteen child views plus the
 * root. The child views go to AnswerCardsBindingBase, and only the root is kept here, as
 * rootLayout. With no variables and no observed fields, the dirty flag only moves between 1, set
 * by invalidateAll, and 0, cleared by executeBindings. hasPendingBindings reports that flag. The
 * array constructor casts each slot to a fixed view type, so a slot holding a different type fails
 * with ClassCastException.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class AnswerCardsBinding extends AnswerCardsBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    // View id -> slot in the bound views array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231078, 1);
        sViewsWithIds.put(2131231074, 2);
        sViewsWithIds.put(2131231023, 3);
        sViewsWithIds.put(2131230875, 4);
        sViewsWithIds.put(2131231439, 5);
        sViewsWithIds.put(2131231417, 6);
        sViewsWithIds.put(2131230876, 7);
        sViewsWithIds.put(2131231080, 8);
        sViewsWithIds.put(2131230873, 9);
        sViewsWithIds.put(2131231021, 10);
        sViewsWithIds.put(2131230877, 11);
        sViewsWithIds.put(2131231031, 12);
        sViewsWithIds.put(2131231151, 13);
        sViewsWithIds.put(2131231152, 14);
    }


    public AnswerCardsBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for 15 slots: index 0 holds the root and indices 1 to 14 come from sViewsWithIds,
        // so the count must stay one above the highest slot in that map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    public AnswerCardsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0,
                (ConstraintLayout) objArr[9],
                (ConstraintLayout) objArr[4],
                (ConstraintLayout) objArr[7],
                (ConstraintLayout) objArr[11],
                (ImageView) objArr[10],
                (ImageView) objArr[3],
                (ImageView) objArr[12],
                (LinearLayout) objArr[2],
                (LinearLayout) objArr[8],
                (ConstraintLayout) objArr[1],
                (TextView) objArr[13],
                (TextView) objArr[14],
                (TextView) objArr[6],
                (TextView) objArr[5]);
        // The value -1 sets every bit, but invalidateAll below replaces it with 1 straight away.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clearing the root's tag drops the tag used while mapping, and setRootTag then stores
        // this binding on the view so it can be found from the root later.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only marks the bindings as done, and
            // hasPendingBindings turns false afterwards.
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
        // Every variable id is accepted and nothing is stored, so callers always get true even for
        // ids this layout never reads.
        boolean variableSet = true;
        return variableSet;
    }


    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag value and asks the framework to schedule executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, because the local field count passed up is 0, so every
        // change report is refused.
        return false;
    }
}
