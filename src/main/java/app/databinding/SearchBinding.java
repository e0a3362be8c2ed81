/*
 * Binds a layout with no variables: mapBindings fills ten slots, SearchBarBinding receives the
 * typed views, among them an EditText and a RecyclerView, and the root is read back as rootLayout.
 * invalidateAll sets bit 0x1 and requests a rebind; that bit is the only state this class tracks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public class SearchBinding extends SearchBarBinding {
    // Included layouts
    public static final IncludedLayouts sIncludes = null;
    /**
     * Keys map to slots 1 to 9, so the array needs the length 10 passed to mapBindings; slot 0 is
     * the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231501, 1);
        sViewsWithIds.put(2131231092, 2);
        sViewsWithIds.put(2131231525, 3);
        sViewsWithIds.put(2131231450, 4);
        sViewsWithIds.put(2131231526, 5);
        sViewsWithIds.put(2131230946, 6);
        sViewsWithIds.put(2131231528, 7);
        sViewsWithIds.put(2131231267, 8);
        sViewsWithIds.put(2131231463, 9);
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public SearchBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Argument order follows SearchBarBinding's constructor: slot 0 is the root, slot 6 the
        // EditText, slot 8 the RecyclerView, and slots 3, 5 and 7 plain Views.
        super(bindingComponent, view, 0, (ConstraintLayout) objArr[0], (EditText) objArr[6], (ImageView) objArr[2], (RecyclerView) objArr[8], (TextView) objArr[4], (TextView) objArr[9], (TextView) objArr[1], (View) objArr[3], (View) objArr[5], (View) objArr[7]);
        // rootLayout is assigned by the superclass from slot 0, so its tag can only be cleared
        // after super returns.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Queues the first bind, whose only effect is resetting the flag.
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
        // No variables, so binding only resets the flag that invalidateAll set.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // 0x1 is the only bit used, and only invalidateAll sets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, yet every id returns true.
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
