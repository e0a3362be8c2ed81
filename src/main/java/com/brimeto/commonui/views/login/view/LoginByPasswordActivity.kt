/*
 * Runs the password login screen: back, agreement links and a registration button, plus a device
 * check that retries login when the view model reports deviceBlocked. ViewModelProvider(this)
 * gives this activity its own LoginViewModel, separate from the code-login screen's. The screen
 * closes when any "login_success" CommonEvent arrives, such as the one CodeLoginActivity posts.
 */
package com.brimeto.commonui.views.login.view

import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import app.audio.PermissionManager
import app.login.binding.LoginPsdBindingBase
import app.event.CommonEvent
import com.prinorio.lb_common.utils.createIntent
import com.brimeto.commonui.R
import com.brimeto.commonui.views.login.viewmodel.LoginViewModel
import com.brimeto.commonui.views.web.WebViewActivity
import com.prinorio.lb_common.base.BaseVActivity
import com.prinorio.lb_common.utils.ToastUtils
import android.widget.ImageView
import android.widget.TextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginByPasswordActivity : BaseVActivity<LoginPsdBindingBase>() {

    private lateinit var viewModel: LoginViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_login_by_password
    }

    override fun initData() {
    }

    override fun listener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvPrivacyAgreement).setOnClickListener {
            // Both agreement links open the in-app web view, titled from a string resource.
            WebViewActivity.start(this, getString(R.string.privacy_agreement), "http://docs.example/privacy.html")
        }
        findViewById<TextView>(R.id.tvUserAgreement).setOnClickListener {
            WebViewActivity.start(this, getString(R.string.user_agreement), "http://docs.example/user-agreement.html")
        }
        findViewById<TextView>(R.id.tvReg).setOnClickListener {
            // Disabling the button for one second keeps a double tap from starting two
            // registration screens.
            it.isEnabled = false
            startActivity(createIntent(this, RegActivity::class.java))
            (findViewById<TextView>(R.id.tvReg).handler ?: Handler()).postDelayed({
                it.isEnabled = true
            },1000)
        }
        viewModel.deviceBlocked.observe(this){
            showNetDialog()
            // The net dialog covers the check and is dismissed when the result arrives.
            PermissionManager.checkAllowDevice(this){
                dismissNetDialog()
                // Result 0 retries login after 500 ms, 1 and 2 show different toasts, and any
                // other value does nothing.
                when(it){
                    0->{
                        handler.postDelayed({
                            viewModel.login()
                        },500)
                    }
                    1->{
                        ToastUtils.showToast(getString(R.string.permission_refuse_tips))
                    }
                    2->{
                        ToastUtils.showToast(getString(R.string.permission_never_refuse_tips))
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
        // Closes this screen once login finishes on another screen.
        if (event.type == "login_success") {
            finish()
        }
    }

    override fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // Here the binding is set before initViewModeData, the reverse of the order in
        // CodeLoginActivity.
        vdBinding!!.setViewModel(viewModel)
        initViewModeData(viewModel)
    }
}
