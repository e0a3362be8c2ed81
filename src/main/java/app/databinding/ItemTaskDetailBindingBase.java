/*
 * Abstract base for the task detail item binding. It takes a CheckBox, an ImageView and six
 * TextViews, keeps none of them, and passes only the component, root and field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTaskDetailBindingBase extends ViewDataBinding {

    public ItemTaskDetailBindingBase(Object bindingComponent,
                                     View root,
                                     int localFieldCount,
                                     CheckBox cbPermission,
                                     ImageView ivBack,
                                     TextView tvBah,
                                     TextView tvDeviceInfo,
                                     TextView tvLogout,
                                     TextView tvTitle,
                                     TextView tvUserCancel,
                                     TextView tvVersion) {
        // Because no view is stored, code holding this binding cannot reach these children through
        // it.
        super(bindingComponent, root, localFieldCount);
    }
}
