/*
 * Abstract base for the answer cards binding. It takes the fourteen child views in a fixed order
 * and hands only the binding component, root and local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AnswerCardsBindingBase extends ViewDataBinding {

    public AnswerCardsBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  ConstraintLayout clCustom,
                                  ConstraintLayout clEditLabel,
                                  ConstraintLayout clLTwo,
                                  ConstraintLayout clSeting,
                                  ImageView ivCustom,
                                  ImageView ivHead,
                                  ImageView ivSet,
                                  LinearLayout llBody,
                                  LinearLayout llContent,
                                  ConstraintLayout llTop,
                                  TextView mYhxy,
                                  TextView mYszc,
                                  TextView tvCopyId,
                                  TextView tvName) {
        // The child view parameters are not stored, so this base exposes no view fields. Callers
        // can only reach views that subclasses keep, which here is just the root.
        super(bindingComponent, root, localFieldCount);
    }
}
