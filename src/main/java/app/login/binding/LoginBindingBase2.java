package app.login.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brimeto.commonui.views.login.viewmodel.LoginViewModel;

public abstract class LoginBindingBase2 extends ViewDataBinding {
    /**
     * Not final: subclasses assign it in setViewModel and read it when binding and on clicks.
     */
    public LoginViewModel viewModel;
    public final EditText phoneEdit;
    public final TextView loginModeView;
    public final TextView sendCodeView;

    public abstract void setViewModel(LoginViewModel viewModel);

    /**
     * Only phoneEdit, loginModeView and sendCodeView are kept; the back, text, line and title
     * views are accepted but not stored.
     */
    public LoginBindingBase2(Object component,
                             View root,
                             int localFieldCount,
                             EditText phoneEditView,
                             ImageView ivBackView,
                             TextView loginModeView,
                             TextView sendCodeView,
                             TextView phoneTxtView,
                             TextView tvTipsView,
                             View viewLineView,
                             View viewTitleView) {
        super(component, root, localFieldCount);
        this.phoneEdit = phoneEditView;
        this.loginModeView = loginModeView;
        this.sendCodeView = sendCodeView;
    }
}
