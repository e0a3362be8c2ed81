package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only rootLayout is stored, as mRoot; the remaining views are passed in but not kept.
 */
public abstract class ItemBindingBase extends ViewDataBinding {

    public ItemBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView mBack, RecyclerView rlRecord, TextView tvEmpty, TextView tvTitle, View viewContentBg) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = rootLayout;
    }
    // views
    public final ConstraintLayout mRoot;


}
