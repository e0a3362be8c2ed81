/*
 * Binds the phone-login layout two ways to a LoginViewModel. The agreed and phone LiveData values
 * are pushed into the check box and the phone EditText, and user edits flow back through two
 * inverse listeners. A tap on submitView calls sendCode. All pending work is kept as bits in
 * mDirtyFlags, guarded by synchronized(this): setViewModel, invalidateAll and LiveData callbacks
 * routed through onFieldChange set bits, and executeBindings takes and clears them, re-reads only
 * the affected values and updates only the affected views.
 */
package app.login.binding;

import app.login.binding2.BindingIds;
import app.login.generated.callback.ClickListener;

import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimeto.commonui.R;
import com.brimeto.commonui.views.login.viewmodel.LoginViewModel;

public class LoginPhoneBindingImpl extends LoginBindingBase implements ClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps layout view ids to their slots in the array filled by mapBindings. Slots 4 to 13
        // hold views without binding expressions; slots 0 to 3 are the root and the three bound
        // views, which the constructor also reads from that array.
        sViewsWithIds.put(R.id.viewTitle, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.tv_phone_txt, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.tv_area_code, 8);
        sViewsWithIds.put(R.id.tvPrivacyAgreement, 9);
        sViewsWithIds.put(R.id.tvUserAgreement, 10);
        sViewsWithIds.put(R.id.ivBottomArrow, 11);
        sViewsWithIds.put(R.id.tvAgreementTips, 12);
        sViewsWithIds.put(R.id.agreementGroup, 13);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener agreementInverseListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {

                    // Inverse of viewModel.agreed
                    boolean isAgreeChecked = agreementCheckBox.isChecked();
                    // viewModel
                    LoginViewModel viewModel = LoginPhoneBindingImpl.this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.getAgreed()
                    MutableLiveData<Boolean> viewModelIvAgreementState = null;
                    // viewModel.getAgreed() != null
                    boolean viewModelIvAgreementStateJavaLangObjectNull = false;


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelIvAgreementState = viewModel.getAgreed();

                        viewModelIvAgreementStateJavaLangObjectNull = (viewModelIvAgreementState) != (null);
                        if (viewModelIvAgreementStateJavaLangObjectNull) {
                            if (viewModelIvAgreementState != null) {
                                viewModelIvAgreementState.setValue(isAgreeChecked);
                            }
                        }
                    }
                }
            };
    /**
     * Runs on phone-field text changes and copies the text into viewModel.getPhone(), skipping a
     * null view model or LiveData. The update returns as dirty bit 0x2, and executeBindings then
     * writes the phone value back into the same field.
     */
    public InverseBindingListener phoneInverseListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {

                    // Inverse of viewModel.phone
                    String phoneCallbackAttrValue = TextViewBindingAdapter.getTextString(phoneEditText);
                    // viewModel
                    LoginViewModel viewModel = LoginPhoneBindingImpl.this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.phone
                    MutableLiveData<String> viewModelPhone = null;
                    // viewModel.phone != null
                    boolean viewModelPhoneJavaLangObjectNull = false;


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelPhone = viewModel.getPhone();

                        viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                        if (viewModelPhoneJavaLangObjectNull) {
                            if (viewModelPhone != null) {
                                viewModelPhone.setValue(phoneCallbackAttrValue);
                            }
                        }
                    }
                }
            };
    /**
     * Bits: 0x1 agreed LiveData fired, 0x2 phone LiveData fired, 0x4 view model replaced, 0x8 full
     * rebind including listener setup. It starts at -1, so every bit is set until the
     * constructor's invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;

    public LoginPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the bindings array, one slot for each index 0 to 13 in sViewsWithIds
        // and the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public LoginPhoneBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // 2 is the number of observed LiveData fields and matches local ids 0 and 1 in
        // onFieldChange. Each cast index must match both sViewsWithIds and the superclass
        // parameter order; for example, slot 3 is the check box and slot 2 the submit view.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.Group) bindings[13]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[4]
        );
        // Clears the tags that mapBindings used to locate the bound views, so the views hold no
        // binding marker afterwards.
        this.agreementCheckBox.setTag(null);
        this.phoneEditText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Must run last in the constructor so the first executeBindings attaches the listeners and
        // loads every value.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone is enough, because every mask tested in
            // executeBindings includes 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view-model id is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (BindingIds.VM == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Ids follow the updateLiveDataRegistration calls in executeBindings: 0 is agreed
                // and 1 is phone.
                return onAgreedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onPhoneChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onAgreedChanged(MutableLiveData<Boolean> ObservableBoolean, int fieldId) {
        // Only a whole-value change (BindingIds.ALL) marks the field dirty; any other fieldId is
        // reported as unhandled.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPhoneChanged(MutableLiveData<String> ObservableString, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Bit 0x4 makes both LiveData values re-read and re-registered against the new model. A
        // null model clears the views to an unchecked box and null text.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.VM);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits in one locked step, so bits set while this pass runs are
            // left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean agreedSafeUnbox = false;
        String phone = null;
        java.lang.Boolean agreedGetValue = null;
        java.lang.String phoneGetValue = null;
        com.brimeto.commonui.views.login.viewmodel.LoginViewModel ViewModel = viewModel;
        androidx.lifecycle.LiveData<java.lang.String> phoneGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> agreedGet = null;

        // 0xf covers all four bits. When none are set, no value is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so agreed is re-read when its LiveData fired, the model changed,
            // or on a full rebind. For example, dirtyFlags 0x2 gives 0x2 & 0xd = 0, and only the
            // phone branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.agreed
                    agreedGet = ViewModel.getAgreed();
                }
                // Observes agreedGet as local field 0 and drops any earlier observation; with a
                // null view model this only unregisters.
                updateLiveDataRegistration(0, agreedGet);


                if (agreedGet != null) {
                    // read the value of viewModel.agreed
                    agreedGetValue = agreedGet.getValue();
                }


                // unbox the value of viewModel.agreed, null becomes false
                agreedSafeUnbox = ViewDataBinding.safeUnbox(agreedGetValue);
            }
            // 0xe is 0x2|0x4|0x8: the phone changed, the model changed, or a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.phone
                    phoneGet = ViewModel.getPhone();
                }
                // Registers the phone LiveData as local field 1, which onFieldChange routes to
                // onPhoneChanged.
                updateLiveDataRegistration(1, phoneGet);


                if (phoneGet != null) {
                    // read the value of viewModel.phone
                    phoneGetValue = phoneGet.getValue();
                }
                phone = phoneGetValue;
            }
        }
        // Uses the same mask as the read above, so agreedSafeUnbox has always been computed here;
        // a null value checks the box as false.
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.agreementCheckBox, agreedSafeUnbox);
        }
        // Listeners are attached only on a full rebind, which stops repeated passes from re-adding
        // them.
        if ((dirtyFlags & 0x8L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.agreementCheckBox, null, agreementInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEditText, null, null, null, phoneInverseListener);
            this.submitView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null phone value from a missing view model or an empty LiveData is passed through
            // as is.
            TextViewBindingAdapter.setText(this.phoneEditText, phone);
        }
    }

    // callback impl 1
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the field once into a local, so the null check and the sendCode call use the same
        // model even if setViewModel runs in between; sourceId is ignored.
        com.brimeto.commonui.views.login.viewmodel.LoginViewModel ViewModel = viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            ViewModel.sendCode();
        }
    }
}
