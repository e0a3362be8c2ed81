package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the task detail item; the eight child views reach the superclass only through this
 * constructor and are not stored.
 */
public abstract class ItemTaskDetailBindingBase extends ViewDataBinding {

    public ItemTaskDetailBindingBase(Object obj,
                                     View view,
                                     int i,
                                     CheckBox checkBox,
                                     ImageView imageView,
                                     TextView textView,
                                     TextView textView2,
                                     TextView textView3,
                                     TextView textView4,
                                     TextView textView5,
                                     TextView textView6) {
        // The checkbox, image and text views are not kept as fields, so subclasses cannot reach
        // them through this base.
        super(obj, view, i);
    }
}
