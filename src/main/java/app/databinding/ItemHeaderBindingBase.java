/*
 * Abstract base for the header item binding. The one child view it receives is not stored, so only
 * ViewDataBinding's own state remains.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBindingBase extends ViewDataBinding {

    public ItemHeaderBindingBase(Object bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 RelativeLayout adVg) {
        super(bindingComponent, root, localFieldCount);
    }
}
