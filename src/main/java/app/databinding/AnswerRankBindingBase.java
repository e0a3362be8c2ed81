package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.priromex.yigua.features.answer.viewmodel.AnswerRankViewModel;
import com.priromex.yigua.features.answer.widgets.MineAnimProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base for the rank screen binding; of its many child views only the eighth text view is kept, as
 * rankText.
 */
public abstract class AnswerRankBindingBase extends ViewDataBinding {

    public final TextView rankText;
    /**
     * Holds the bound model; subclasses read it during the bind pass and it may be null there.
     */
    public AnswerRankViewModel viewModel;

    public AnswerRankBindingBase(Object obj, View view, int i,
                                 MineAnimProgressBar mineAnimProgressBar,
                                 ConstraintLayout constraintLayout,
                                 Group group,
                                 ImageView imageView,
                                 ImageView imageView2,
                                 ImageView imageView3,
                                 ImageView imageView4,
                                 ImageView imageView5,
                                 ImageView imageView6,
                                 ImageView imageView7,
                                 ImageView imageView8,
                                 ImageView imageView9,
                                 ImageView imageView10,
                                 ImageView imageView11,
                                 NestedScrollView nestedScrollView,
                                 SmartRefreshLayout smartRefreshLayout,
                                 TextView textView,
                                 TextView textView2,
                                 TextView textView3,
                                 TextView textView4,
                                 TextView textView5,
                                 TextView textView6,
                                 TextView textView7,
                                 TextView textView8,
                                 TextView textView9,
                                 TextView textView10,
                                 ImageView imageView12,
                                 TextView textView11) {
        super(obj, view, i);
        // Subclasses rely on this field being set before their own constructor tags it.
        this.rankText = textView8;
    }

    /**
     * Implementations must record the model and request a rebind so the progress text follows it.
     */
    public abstract void setViewModel(AnswerRankViewModel answerRankViewModel);
}
