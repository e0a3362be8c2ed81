/*
 * Holds the two pieces of state the rank screen binding works with: the strength text view and the
 * current view model. Setting the model is left to subclasses so that they can mark the binding
 * dirty and request a rebind.
 */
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
 * Base for the rank screen binding; of its many child views only tvStrength is kept, as rankText.
 */
public abstract class AnswerRankBindingBase extends ViewDataBinding {

    /**
     * Set once in the constructor. AnswerRankBinding writes the strength text into it during
     * executeBindings.
     */
    public final TextView rankText;
    /**
     * Read in executeBindings and may be null, in which case the bound text becomes null. Assign
     * it through setViewModel, since writing the field directly sets no dirty flag and schedules
     * no rebind.
     */
    public AnswerRankViewModel viewModel;

    public AnswerRankBindingBase(Object bindingComponent, View root, int localFieldCount,
                                 MineAnimProgressBar apbLevel,
                                 ConstraintLayout clAccount,
                                 Group groupUserInfo,
                                 ImageView ivAnswerDayTitle,
                                 ImageView ivAnswerHomeDay,
                                 ImageView ivAnswerHomeNormal,
                                 ImageView ivAnswerNormalTitle,
                                 ImageView ivAvatar,
                                 ImageView ivBgDayAnswer,
                                 ImageView ivBgNormalAnswer,
                                 ImageView ivHeadBg,
                                 ImageView ivSignRedPoint,
                                 ImageView ivStrength,
                                 ImageView ivUserInfoEdit,
                                 NestedScrollView nsvScroll,
                                 SmartRefreshLayout srlRefresh,
                                 TextView tvAnswerNormalContent,
                                 TextView tvDayQuestionContent,
                                 TextView tvDayQuestionStatus,
                                 TextView tvLevelDec,
                                 TextView tvLevelNum,
                                 TextView tvName,
                                 TextView tvSign,
                                 TextView tvStrength,
                                 TextView tvStrengthAnim,
                                 TextView tvTitle,
                                 ImageView tvTitleBg,
                                 TextView tvToLogin) {
        // localFieldCount is passed through unchanged. AnswerRankBinding passes 1, for its
        // LiveData slot.
        super(bindingComponent, root, localFieldCount);
        this.rankText = tvStrength;
    }

    /**
     * AnswerRankBinding's version stores the model, sets dirty value 2, notifies property 1 and
     * requests a rebind.
     */
    public abstract void setViewModel(AnswerRankViewModel answerRankViewModel);
}
