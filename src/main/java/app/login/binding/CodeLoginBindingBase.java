/*
 * Abstract data-binding base for the code-login screen. It keeps the view model reference and the
 * three views the binding logic touches: the code input, the get-code button and the login button.
 * Component, root and local field count go to ViewDataBinding. The concrete class implements
 * setViewModel to store the model and schedule a rebind.
 */
package app.login.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brimeto.commonui.views.login.viewmodel.LoginViewModel;

public abstract class CodeLoginBindingBase extends ViewDataBinding {
    /**
     * Null until setViewModel runs, which is why every reader in the subclass checks it before
     * use.
     */
    public LoginViewModel viewModel;
    public final EditText codeEdit;
    public final TextView getCodeView;
    public final TextView loginView;

    public abstract void setViewModel(LoginViewModel viewModel);

    /**
     * Only codeEdit, getCodeView and loginView are kept; the back, text, line and title
     * views are accepted but not stored.
     */
    public CodeLoginBindingBase(Object component,
                             View root,
                             int localFieldCount,
                             EditText codeEditView,
                             ImageView ivBackView,
                             TextView getCodeView,
                             TextView loginView,
                             TextView phoneTxtView,
                             TextView tvTipsView,
                             View viewLineView,
                             View viewTitleView) {
        // localFieldCount sizes the observed-field slots that ViewDataBinding tracks;
        // CodeLoginBindingImpl passes 1, for the code LiveData.
        super(component, root, localFieldCount);
        this.codeEdit = codeEditView;
        this.getCodeView = getCodeView;
        this.loginView = loginView;
    }
}
