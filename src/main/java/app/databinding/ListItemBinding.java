/*
 * Binds a list-item layout with no variables: mapBindings fills six slots, the root
 * ConstraintLayout goes to ItemBindingBase as mRoot, and construction ends with one rebind
 * request. invalidateAll sets bit 0x1, executeBindings only clears it, and hasPendingBindings
 * reports whether that clearing has happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public class ListItemBinding extends ItemBindingBase {
    // Included layouts
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys map to slots 1 to 5, hence the length 6 passed to mapBindings; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231466, 1);
        sViewsWithIds.put(2131231092, 2);
        sViewsWithIds.put(2131231526, 3);
        sViewsWithIds.put(2131231268, 4);
        sViewsWithIds.put(2131231429, 5);
    }

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ListItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // localFieldCount is 0 because nothing is observed; slots follow ItemBindingBase's
        // parameter order, for example slot 5 as tvEmpty and slot 1 as tvTitle.
        super(bindingComponent, view, 0, (ConstraintLayout) objArr[0], (ImageView) objArr[2], (RecyclerView) objArr[4], (TextView) objArr[5], (TextView) objArr[1], (View) objArr[3]);
        this.mRoot.setTag(null);
        setRootTag(view);
        // Queues the first bind, which only resets the dirty flag.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
