/*
 * Binds the password-login layout two ways to a LoginViewModel. The pwd, agreed and phone LiveData
 * fill the password field, the agreement check box and the phone field. Three inverse listeners
 * write user edits back, and tapping loginButton calls login. Pending work is a bit set in
 * mDirtyFlags, guarded by synchronized(this). setViewModel, invalidateAll and LiveData callbacks
 * reaching onFieldChange set bits and request a rebind, and executeBindings swaps the bits out,
 * re-reads and re-registers only the LiveData its masks select, and updates the matching views.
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

/**
 * Shares LoginViewModel and the view-model variable id with the phone binding; this layout adds
 * the password and swaps sendCode for login.
 */
public class LoginPsdBindingImpl extends LoginPsdBindingBase implements ClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 5 to 11 of the bindings array; slots 0 to 4 are the root and the
        // four bound views that the constructor casts.
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.view_content_bg, 6);
        sViewsWithIds.put(R.id.ll_phone, 7);
        sViewsWithIds.put(R.id.login_ll_psd, 8);
        sViewsWithIds.put(R.id.tvReg, 9);
        sViewsWithIds.put(R.id.tvPrivacyAgreement, 10);
        sViewsWithIds.put(R.id.tvUserAgreement, 11);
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
                    boolean isAgreeChecked = agreeBox.isChecked();
                    // viewModel
                    LoginViewModel viewModel = LoginPsdBindingImpl.this.viewModel;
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
     * Copies the phoneEdit text into viewModel.getPhone(), which then triggers dirty bit 0x4 and a
     * rebind of phoneEdit.
     */
    public InverseBindingListener phoneInverseListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {

                    // Inverse of viewModel.phone
                    String phoneCallbackAttrValue = TextViewBindingAdapter.getTextString(phoneEdit);
                    // viewModel
                    LoginViewModel viewModel = LoginPsdBindingImpl.this.viewModel;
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
     * Copies the passwordEdit text into viewModel.getPwd() when present; this returns through
     * onPwdChanged as bit 0x1.
     */
    public InverseBindingListener psdInverseListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {

                    // Inverse of viewModel.pwd
                    String psdCallbackAttrValue = TextViewBindingAdapter.getTextString(passwordEdit);
                    // viewModel
                    LoginViewModel viewModel = LoginPsdBindingImpl.this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.pwd
                    MutableLiveData<String> viewModelPsd = null;
                    // viewModel.pwd != null
                    boolean viewModelPsdJavaLangObjectNull = false;


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelPsd = viewModel.getPwd();

                        viewModelPsdJavaLangObjectNull = (viewModelPsd) != (null);
                        if (viewModelPsdJavaLangObjectNull) {
                            if (viewModelPsd != null) {
                                viewModelPsd.setValue(psdCallbackAttrValue);
                            }
                        }
                    }
                }
            };
    /**
     * Bits: 0x1 pwd fired, 0x2 agreed fired, 0x4 phone fired, 0x8 view model replaced, 0x10 full
     * rebind with listener setup. The value -1 sets all bits until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public LoginPsdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array length, covering indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public LoginPsdBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // 3 observed fields match local ids 0 to 2. Cast indices must agree with sViewsWithIds:
        // for example, slot 4 is the check box, 1 the phone field, 2 the password field and 3 the
        // login button.
        super(bindingComponent, root, 3
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.Button) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[6]
        );
        // Removes the lookup tags from the four bound views after mapBindings has located them.
        this.agreeBox.setTag(null);
        this.phoneEdit.setTag(null);
        this.loginButton.setTag(null);
        this.passwordEdit.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Runs last so the first pass attaches the listeners and loads all three values.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone suffices, because the masks 0x19, 0x1a and 0x1c all include it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pending pass, including the initial -1 before the first rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than the view model returns false and is left unset.
        if (BindingIds.VM == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId must match the ids passed to updateLiveDataRegistration in executeBindings; swapping
        // them would mark the wrong field dirty.
        switch (localFieldId) {
            case 0:
                // Password is local field 0 and maps to bit 0x1; agreed (1) maps to 0x2 and phone
                // (2) to 0x4.
                return onPwdChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onAgreedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onPhoneChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onAgreedChanged(MutableLiveData<Boolean> ObservableBoolean, int fieldId) {
        // Ignores changes other than BindingIds.ALL and returns false for them.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPhoneChanged(MutableLiveData<String> ObservableString, int fieldId) {
        // Marks only the phone-related views for the next pass.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPwdChanged(MutableLiveData<String> ObservableString, int fieldId) {
        // Marks only the password field for the next pass.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.brimeto.commonui.views.login.viewmodel.LoginViewModel ViewModel) {
        // Bit 0x8 forces all three LiveData to be re-read and re-registered against the new model;
        // null yields an unchecked box and null texts.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.VM);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swaps the bits out under the lock, so changes during this pass set fresh bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pwd = null;
        boolean agreedSafeUnbox = false;
        String phone = null;
        java.lang.Boolean agreedGetValue = null;
        java.lang.String phoneGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> agreedGet = null;
        com.brimeto.commonui.views.login.viewmodel.LoginViewModel ViewModel = viewModel;
        androidx.lifecycle.LiveData<java.lang.String> phoneGet = null;
        java.lang.String psdGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> psdGet = null;

        // 0x1f covers all five bits; with none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1|0x8|0x10. For example, dirtyFlags 0x4 (phone only) gives 0x4 & 0x19 = 0,
            // so pwd is neither read nor re-registered.
            if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.pwd
                    psdGet = ViewModel.getPwd();
                }
                // Observes psdGet as local field 0; a null value only drops the earlier
                // registration.
                updateLiveDataRegistration(0, psdGet);


                if (psdGet != null) {
                    // read the value of viewModel.pwd
                    psdGetValue1 = psdGet.getValue();
                }
                pwd = psdGetValue1;
            }
            // 0x1a is 0x2|0x8|0x10: agreed fired, the model changed, or a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.agreed
                    agreedGet = ViewModel.getAgreed();
                }
                // Registered as local field 1, matching the onAgreedChanged case in onFieldChange.
                updateLiveDataRegistration(1, agreedGet);


                if (agreedGet != null) {
                    // read the value of viewModel.agreed
                    agreedGetValue = agreedGet.getValue();
                }


                // unbox the value of viewModel.agreed, null becomes false
                agreedSafeUnbox = ViewDataBinding.safeUnbox(agreedGetValue);
            }
            // 0x1c is 0x4|0x8|0x10, the phone condition.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.phone
                    phoneGet = ViewModel.getPhone();
                }
                // Local field 2 routes phone changes to onPhoneChanged.
                updateLiveDataRegistration(2, phoneGet);


                if (phoneGet != null) {
                    // read the value of viewModel.phone
                    phoneGetValue = phoneGet.getValue();
                }
                phone = phoneGetValue;
            }
        }
        // Same mask as the read, so the unboxed value, false when null, is ready here.
        if ((dirtyFlags & 0x1aL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.agreeBox, agreedSafeUnbox);
        }
        // Listeners are set only on the full-rebind bit, not on each value change.
        if ((dirtyFlags & 0x10L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.agreeBox, null, agreementInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneInverseListener);
            this.loginButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, psdInverseListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Writes the phone value, which may be null when no model or value exists.
            TextViewBindingAdapter.setText(this.phoneEdit, phone);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Writes the password text under the 0x19 mask that read it.
            TextViewBindingAdapter.setText(this.passwordEdit, pwd);
        }
    }

    // callback impl 1
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // One read into a local keeps the null check and the login call on the same model;
        // sourceId is not consulted.
        com.brimeto.commonui.views.login.viewmodel.LoginViewModel ViewModel = viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            ViewModel.login();
        }
    }
}
