package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Header item base holding only the relative layout parameter, which is not stored.
 */
public abstract class ItemHeaderBindingBase extends ViewDataBinding {

    public ItemHeaderBindingBase(Object obj,
                                 View view,
                                 int i,
                                 RelativeLayout relativeLayout) {
        super(obj, view, i);
    }
}
