/*
 * Abstract data-binding base for the password-login screen. It holds the view model, the agreement
 * checkbox, the login button and the password and phone inputs. The back image, both layouts, the
 * three text views and the line view are accepted but not stored. A subclass supplies setViewModel
 * to store the model and trigger a rebind.
 */
package app.login.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brimeto.commonui.views.login.viewmodel.LoginViewModel;

public abstract class LoginPsdBindingBase extends ViewDataBinding {
    /**
     * Null until setViewModel assigns it, so code reading it has to allow for null.
     */
    public LoginViewModel viewModel;
    public final CheckBox agreeBox;
    public final Button loginButton;
    public final EditText passwordEdit;
    public final EditText phoneEdit;

    public abstract void setViewModel(LoginViewModel viewModel);

    public LoginPsdBindingBase(Object bindingComponent, View root, int localFieldCount,
                               CheckBox agreeCheckBox,
                               EditText passwordEditText,
                               ImageView backImage,
                               LinearLayout loginByCodeLayout,
                               LinearLayout agreementLayout,
                               Button loginButtonView,
                               EditText phoneEditText,
                               TextView titleTextView,
                               TextView tipsTextView,
                               TextView agreementTextView,
                               View lineView) {
        // The order of the arguments matters: passwordEditText comes right after the checkbox and
        // before the back image. A caller that passes the views in a different order stores the
        // wrong view in a field.
        super(bindingComponent, root, localFieldCount);
        this.agreeBox = agreeCheckBox;
        this.passwordEdit = passwordEditText;
        this.loginButton = loginButtonView;
        this.phoneEdit = phoneEditText;
    }
}
