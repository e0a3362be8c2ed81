/*
 * Declares the base type for the phone-login layout binding, which extends the data binding
 * library's ViewDataBinding. It exposes the three views that the generated subclass binds, plus
 * the bound LoginViewModel. The concrete binding creates the views and passes them in, and the
 * view model reaches it through setViewModel.
 */
package app.login.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brimeto.commonui.views.login.viewmodel.LoginViewModel;

public abstract class LoginBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.CheckBox agreementCheckBox;
    @NonNull
    public final android.widget.EditText phoneEditText;
    @NonNull
    public final android.widget.TextView submitView;
    // variables
    @Nullable
    public LoginViewModel viewModel;

    /**
     * Takes every view of the layout but keeps only the check box, the phone field and the submit
     * view; the other ten arguments are accepted and not stored.
     */
    public LoginBindingBase(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.Group agreementGroup
            , android.widget.CheckBox agreementCheckBox
            , android.widget.EditText phoneEditText
            , android.widget.ImageView ivBack
            , android.widget.ImageView ivBottomArrow
            , android.widget.TextView tvAgreementTips
            , android.widget.TextView tvAreaCode
            , android.widget.TextView submitView
            , android.widget.TextView tvPhoneTxt
            , android.widget.TextView tvPrivacyAgreement
            , android.widget.TextView tvUserAgreement
            , android.view.View viewLine
            , android.view.View viewTitle
    ) {
        // localFieldCount is the number of observable fields the subclass will register through
        // updateLiveDataRegistration.
        super(bindingComponent, root, localFieldCount);
        this.agreementCheckBox = agreementCheckBox;
        this.phoneEditText = phoneEditText;
        this.submitView = submitView;
    }

    /**
     * Implementations store the model in viewModel, mark their bindings dirty and request a
     * rebind.
     */
    public abstract void setViewModel(@Nullable LoginViewModel object);

}
