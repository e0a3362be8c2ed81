/*
 * Binds a layout rooted in a ConstraintLayout, keeping the root and one TextView and filling that
 * TextView from the view model's progress-text LiveData. Attaching a view model through
 * setVariable or setViewModel, or calling invalidateAll, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits, re-registers the LiveData in observer
 * slot 0 and copies its current value into the text. A change to the observed LiveData comes back
 * through onFieldChange, which sets bit 0x1 so the next pass runs again; all flag access holds the
 * binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.answer.viewmodel.AnswerViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.priromex.yigua.features.answer.widgets.HomeAnimProgressBar;

public class HomeBinding extends HomeBindingBase {
    // Included layouts
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps each key to its slot in the array that mapBindings fills; no key maps to slot 0 or 1,
     * which hold the root and the bound TextView.
     */
    public static final SparseIntArray sViewsWithIds;
    // views
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231014, 2);
        sViewsWithIds.put(2131230880, 3);
        sViewsWithIds.put(2131231501, 4);
        sViewsWithIds.put(2131231016, 5);
        sViewsWithIds.put(2131230870, 6);
        sViewsWithIds.put(2131231015, 7);
        sViewsWithIds.put(2131231439, 8);
        sViewsWithIds.put(2131231036, 9);
        sViewsWithIds.put(2131231462, 10);
        sViewsWithIds.put(2131231435, 11);
        sViewsWithIds.put(2131231434, 12);
        sViewsWithIds.put(2131230811, 13);
        sViewsWithIds.put(2131230878, 14);
        sViewsWithIds.put(2131231034, 15);
        sViewsWithIds.put(2131231035, 16);
        sViewsWithIds.put(2131231459, 17);
        sViewsWithIds.put(2131231458, 18);
        sViewsWithIds.put(2131231460, 19);
        sViewsWithIds.put(2131230872, 20);
        sViewsWithIds.put(2131231055, 21);
        sViewsWithIds.put(2131231041, 22);
        sViewsWithIds.put(2131231446, 23);
        sViewsWithIds.put(2131230874, 24);
        sViewsWithIds.put(2131231486, 25);
        sViewsWithIds.put(2131231426, 26);
        sViewsWithIds.put(2131231488, 27);
        sViewsWithIds.put(2131231428, 28);
        sViewsWithIds.put(2131231487, 29);
        sViewsWithIds.put(2131231427, 30);
        sViewsWithIds.put(2131231447, 31);
        sViewsWithIds.put(2131231276, 32);
        sViewsWithIds.put(2131231050, 33);
        sViewsWithIds.put(2131230871, 34);
        sViewsWithIds.put(2131231046, 35);
        sViewsWithIds.put(2131231057, 36);
        sViewsWithIds.put(2131231056, 37);
        sViewsWithIds.put(2131231453, 38);
        sViewsWithIds.put(2131231454, 39);
        sViewsWithIds.put(2131231408, 40);
        sViewsWithIds.put(2131231407, 41);
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // 42 slots: the root at 0 plus ids at 1 to 41; slot 1 is the tvStrength TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    public HomeBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Casts each slot to the type the base constructor expects, in its parameter order;
        // localFieldCount is 1 because executeBindings observes one LiveData, in slot 0.
        super(bindingComponent, view, 1, (HomeAnimProgressBar) objArr[13], (ConstraintLayout) objArr[6], (ConstraintLayout) objArr[34], (ConstraintLayout) objArr[20], (ConstraintLayout) objArr[24], (ConstraintLayout) objArr[14], (ConstraintLayout) objArr[3], (ImageView) objArr[2], (ImageView) objArr[22], (ImageView) objArr[35], (ImageView) objArr[7], (ImageView) objArr[5], (ImageView) objArr[33], (ImageView) objArr[21], (ImageView) objArr[37], (TextView) objArr[36], (ImageView) objArr[15], (ImageView) objArr[16], (ImageView) objArr[9], (RecyclerView) objArr[32], (TextView) objArr[41], (TextView) objArr[40], (TextView) objArr[26], (TextView) objArr[25], (TextView) objArr[29], (TextView) objArr[30], (TextView) objArr[27], (TextView) objArr[28], (TextView) objArr[12], (TextView) objArr[11], (TextView) objArr[8], (TextView) objArr[23], (TextView) objArr[31], (TextView) objArr[38], (TextView) objArr[39], (TextView) objArr[18], (TextView) objArr[17], (TextView) objArr[19], (TextView) objArr[1], (TextView) objArr[10], (TextView) objArr[4]);
        // Only the root is kept here, since mboundView1 is assigned by the base constructor.
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll then queues the first
        // full bind.
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidate bit; it lies outside 0x1 and 0x2 but inside the 0x7 mask
            // used in executeBindings, so a full rebind refreshes the text.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so a change arriving during this
        // pass sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String progressTextLiveDataGet = null;
        // Example: right after construction the flags are 0x4, and 0x4 & 0x7 = 4, so this branch
        // runs even with no view model; progressTextLiveData stays null and the text is set to
        // null.
        if ((dirtyFlags & 0x7L) != 0) {

            LiveData<String> progressTextLiveData = null;
            if (viewModel != null) {
                // read viewModel.progressTextLiveData
                progressTextLiveData = viewModel.getProgressTextLiveData();
            }

            // Swaps the LiveData watched in observer slot 0; passing null stops watching whatever
            // was registered before.
            updateLiveDataRegistration(0, progressTextLiveData);


            if (progressTextLiveData != null) {
                progressTextLiveDataGet = progressTextLiveData.getValue();
            }
        }
        // Same mask as above, so the text is written whenever the value was read, including a null
        // value.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, progressTextLiveDataGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, such as 0x4 right after invalidateAll, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, as the view model; any other id returns false so the
        // caller knows nothing was set, and a non-AnswerViewModel object under id 1 makes the cast
        // throw ClassCastException.
        if (1 == variableId) {
            setViewModel((AnswerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the LiveData registered in executeBindings, so its change notices
            // arrive here; other ids are ignored.
            case 0:
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(MutableLiveData<String> viewModelTitle, int fieldId) {

        // Only fieldId 0 sets bit 0x1 and returns true to request a rebind; any other fieldId
        // leaves the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AnswerViewModel viewModel) {

        // Stores the model, marks bit 0x2, then notifyPropertyChanged(1) informs property
        // listeners and requestRebind schedules executeBindings.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
