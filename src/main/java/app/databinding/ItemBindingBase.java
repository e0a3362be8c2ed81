package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only root1 is stored, as mRoot; the remaining views are passed in but not kept.
 */
public abstract class ItemBindingBase extends ViewDataBinding {

    public ItemBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout root1, ImageView logo, RecyclerView list, TextView name, TextView desc, View line) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root1;
    }
    // views
    public final ConstraintLayout mRoot;


}
