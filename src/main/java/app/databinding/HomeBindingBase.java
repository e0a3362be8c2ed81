/*
 * Defines the abstract base for HomeBinding: it receives the layout's views as typed constructor
 * arguments, stores one of them, and leaves setViewModel to subclasses.
 */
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
 * Of all the views passed in, only tvStrength is kept, as mboundView1, because it alone gets bound
 * data.
 */
public abstract class HomeBindingBase extends ViewDataBinding {

    /**
     * Arguments must arrive in exactly this order; HomeBinding passes array slots by position, so
     * reordering parameters moves casts onto other views or makes them throw ClassCastException.
     */
    public HomeBindingBase(Object bindingComponent, View root, int localFieldCount,
                           HomeAnimProgressBar apbLevel
            , ConstraintLayout clAccount, ConstraintLayout clAnswerResult, ConstraintLayout clAnswering, ConstraintLayout clDayBoard, ConstraintLayout clStartPadding, ConstraintLayout clTitleRoot
            , ImageView ivAnswerBg, ImageView ivAnswerBoardBg, ImageView ivAnswerResultBg, ImageView ivAvatar, ImageView ivBack, ImageView ivListBottom, ImageView ivQuestionListBg, ImageView ivResultContentBg, TextView ivResultTitle, ImageView ivStartPadding, ImageView ivStartPadding2, ImageView ivStrength
            , RecyclerView rvAnswerList, TextView tvAnswerClose, TextView tvAnswerContinue, TextView tvDqCurrentCorrect, TextView tvDqCurrentCorrectTip, TextView tvDqCurrentProgressTip, TextView tvDqCurrentProgress, TextView tvDqTotalTimeTip, TextView tvDqTotalTime, TextView tvLevelDec, TextView tvLevelNum, TextView tvName, TextView tvQuestionNumber, TextView tvQuestionTitle, TextView tvResultCorrectCount, TextView tvResultRedPacket, TextView tvStartPadding, TextView tvStartPaddingCuntDown, TextView tvStartRewardTip, TextView tvStrength, TextView tvStrengthAnim, TextView tvTitle) {
        // localFieldCount sizes the observer slots the binding can register; HomeBinding passes 1.
        super(bindingComponent, root, localFieldCount);
        this.mboundView1 = tvStrength;
    }

    /**
     * Implementations store the model and schedule a rebind, as HomeBinding does.
     */
    public abstract void setViewModel(AnswerViewModel viewModel);
    // variables
    public AnswerViewModel viewModel;

    /**
     * HomeBinding clears this view's tag in its constructor and writes the progress text into it
     * in executeBindings.
     */
    public final TextView mboundView1;

}
