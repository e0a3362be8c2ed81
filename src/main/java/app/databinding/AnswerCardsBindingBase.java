package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the answer cards layout; the fourteen views are accepted in this order but none is kept
 * as a field.
 */
public abstract class AnswerCardsBindingBase extends ViewDataBinding {

    public AnswerCardsBindingBase(Object obj, View view, int i,
                                  ConstraintLayout constraintLayout,
                                  ConstraintLayout constraintLayout2,
                                  ConstraintLayout constraintLayout3,
                                  ConstraintLayout constraintLayout4,
                                  ImageView imageView,
                                  ImageView imageView2,
                                  ImageView imageView3,
                                  LinearLayout linearLayout,
                                  LinearLayout linearLayout2,
                                  ConstraintLayout constraintLayout5,
                                  TextView textView,
                                  TextView textView2,
                                  TextView textView3,
                                  TextView textView4) {
        // Only the superclass receives the root and layout id; child view references end here.
        super(obj, view, i);
    }
}
