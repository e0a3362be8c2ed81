/*
 * Base binding that accepts eight views, a Button and a RecyclerView among them, as constructor
 * arguments and keeps none; only the root and localFieldCount reach ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutBindingBase extends ViewDataBinding {

    public LayoutBindingBase(Object bindingComponent, View root, int localFieldCount , ImageView ivBack, TextView ivContent, TextView ivTitle, Button mBtnLogOff, RecyclerView mList, TextView mTip2, TextView tvTip1, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
    }
}
