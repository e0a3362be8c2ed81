package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.answer.viewmodel.AnswerViewModel;

import com.priromex.yigua.features.answer.widgets.HomeAnimProgressBar;

/**
 * Of all the views passed in, only feedback is kept, as mboundView1, because it alone gets bound
 * data.
 */
public abstract class HomeBindingBase extends ViewDataBinding {

    public HomeBindingBase(Object bindingComponent, View root, int localFieldCount,
                           HomeAnimProgressBar progressBar
            , ConstraintLayout noViewAnswerMessage, ConstraintLayout viewAnswerMessage1, ConstraintLayout viewAnswerMessage2, ConstraintLayout viewAnswerMessage3, ConstraintLayout viewAnswerMessage4, ConstraintLayout answerRecommendation
            , ImageView answer01, ImageView answer02, ImageView answer03, ImageView answer04, ImageView answer05, ImageView answer06, ImageView answer07, ImageView answer08, TextView appName, ImageView recommendImg, ImageView recommendIcon, ImageView banner
            , RecyclerView answerRecycler, TextView sign, TextView title, TextView ansStr01, TextView ansStr02, TextView ansStr03, TextView ansStr04, TextView ansStr05, TextView ansStr06, TextView ansStr07, TextView ansStr08, TextView description, TextView language, TextView email, TextView dialog, TextView recommendName, TextView recommendDes, TextView productName, TextView username, TextView feedback, TextView infoText, TextView headerText) {
        super(bindingComponent, root, localFieldCount);
        this.mboundView1 = feedback;
    }

    /**
     * Subclasses must mark the model dirty and request a rebind so the bound text is refreshed.
     */
    public abstract void setViewModel(AnswerViewModel viewModel);
    // variables
    public AnswerViewModel viewModel;

    public final TextView mboundView1;

}
