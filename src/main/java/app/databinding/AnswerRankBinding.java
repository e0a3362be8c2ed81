/*
 * Binds the rank screen and keeps the strength text in step with the view model. The constructor
 * maps 28 child views plus the root, passes them to AnswerRankBindingBase, which keeps one as
 * rankText, and then marks everything dirty. setViewModel stores the model, and executeBindings
 * reads the model's getStrengthText LiveData, registers it in local field slot 0 and copies its
 * current value into rankText. When that LiveData changes, onFieldChange routes to onChangeTitle,
 * which sets a dirty value so another pass runs. mDirtyFlags uses 1 for the LiveData, 2 for the
 * model and 4 for a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.priromex.yigua.features.answer.viewmodel.AnswerRankViewModel;
import com.priromex.yigua.features.answer.widgets.MineAnimProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

public class AnswerRankBinding extends AnswerRankBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    // View id -> slot in the bound views array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231502, 2);
        sViewsWithIds.put(2131231501, 3);
        sViewsWithIds.put(2131231330, 4);
        sViewsWithIds.put(2131231206, 5);
        sViewsWithIds.put(2131231047, 6);
        sViewsWithIds.put(2131230870, 7);
        sViewsWithIds.put(2131231015, 8);
        sViewsWithIds.put(2131231439, 9);
        sViewsWithIds.put(2131231467, 10);
        sViewsWithIds.put(2131231040, 11);
        sViewsWithIds.put(2131231435, 12);
        sViewsWithIds.put(2131231434, 13);
        sViewsWithIds.put(2131230811, 14);
        sViewsWithIds.put(2131231457, 15);
        sViewsWithIds.put(2131231032, 16);
        sViewsWithIds.put(2131230976, 17);
        sViewsWithIds.put(2131231018, 18);
        sViewsWithIds.put(2131231045, 19);
        sViewsWithIds.put(2131231409, 20);
        sViewsWithIds.put(2131231036, 21);
        sViewsWithIds.put(2131231462, 22);
        sViewsWithIds.put(2131231044, 23);
        sViewsWithIds.put(2131231017, 24);
        sViewsWithIds.put(2131231042, 25);
        sViewsWithIds.put(2131231422, 26);
        sViewsWithIds.put(2131231423, 27);
        sViewsWithIds.put(2131231043, 28);
    }


    public AnswerRankBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for 29 slots: 0 for the root, 1 for rankText and 2 to 28 from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 29, sIncludes, sViewsWithIds));
    }

    public AnswerRankBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The local field count is 1 because exactly one observable, the strength text LiveData,
        // is watched, in slot 0.
        super(bindingComponent, view, 1,
                (MineAnimProgressBar) objArr[14],
                (ConstraintLayout) objArr[7],
                (Group) objArr[17],
                (ImageView) objArr[25],
                (ImageView) objArr[28],
                (ImageView) objArr[23],
                (ImageView) objArr[19],
                (ImageView) objArr[8],
                (ImageView) objArr[24],
                (ImageView) objArr[18],
                (ImageView) objArr[6],
                (ImageView) objArr[16],
                (ImageView) objArr[21],
                (ImageView) objArr[11],
                (NestedScrollView) objArr[5],
                (SmartRefreshLayout) objArr[4],
                (TextView) objArr[20],
                (TextView) objArr[26],
                (TextView) objArr[27],
                (TextView) objArr[13],
                (TextView) objArr[12],
                (TextView) objArr[9],
                (TextView) objArr[15],
                (TextView) objArr[1],
                (TextView) objArr[22],
                (TextView) objArr[3],
                (ImageView) objArr[2],
                (TextView) objArr[10]);
        // The value -1 is overwritten by invalidateAll below with 4.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        // Slot 1 is missing from sViewsWithIds, so mapBindings finds this view by its binding tag.
        // Clearing the tag afterwards leaves it free for other use.
        this.rankText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveData progressText = null;
        AnswerRankViewModel answerRankViewModel = this.viewModel;
        String progressTextValue = null;
        // The mask 7 covers all three flag values, so a LiveData change, a new model or
        // invalidateAll each refresh the text. For example, after setViewModel alone the flags are
        // 2, and 2 & 7 = 2, so this branch runs.
        if ((dirtyFlags & 7) != 0) {
            if (answerRankViewModel != null) {
                progressText = answerRankViewModel.getStrengthText();
            }
            // Called even when progressText is null, so whatever was registered in slot 0 for an
            // earlier model is replaced.
            updateLiveDataRegistration(0, progressText);
            if (progressText != null) {
                // With no model or no progress text, the value stays null and that null is applied to
                // rankText.
                progressTextValue = (String) progressText.getValue();
            }
        }
        // Uses the same mask as the block above, so the text is written only in passes where the
        // value was just computed.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.rankText, progressTextValue);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model, the same id that setViewModel passes to
        // notifyPropertyChanged.
        if (1 == variableId) {
            setViewModel((AnswerRankViewModel) variable);
        } else {
            // Any other id is reported as unknown by returning false.
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so changes from any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitle((MutableLiveData<String>) object, fieldId);
    }

    public final boolean onChangeTitle(MutableLiveData<String> progressText, int fieldId) {
        // fieldId 0 is what a LiveData change reports. Setting 1 lets the mask 7 in
        // executeBindings pick it up on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(AnswerRankViewModel answerRankViewModel) {
        // The model is stored before the flag is set and the rebind is requested, so the scheduled
        // pass reads the new model.
        this.viewModel = answerRankViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies listeners of property 1, matching the id setVariable accepts for the model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so it clears values 1 and 2. The value 4 alone still
            // passes the 7 mask, so the whole text binding is redone.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
