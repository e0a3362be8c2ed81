/*
 * Runs the verification-code login screen for the phone number passed in the launching intent and
 * reacts to the LiveData of its own LoginViewModel, which setupViewModel creates and binds to the
 * layout. Each successful path, whether direct login, the WeChat bind dialog or password state,
 * posts a "login_success" CommonEvent on EventBus and finishes the activity. One CountDownTimer
 * field gates the get-code button: it is started in initData, restarted on waitCheck and cancelled
 * in onDestroy. WeChat authorisation started from the bind dialog comes back as a
 * "wx_login_success" event, which onEvent turns into viewModel.wxBind.
 */
package com.brimeto.commonui.views.login.view

import android.os.CountDownTimer
import androidx.lifecycle.ViewModelProvider
import app.login.binding.CodeLoginBindingBase
import app.dialog.TipsDialog
import app.event.CommonEvent
import app.login.dialog.WeChatBindDialog
import app.login.state.LoginStateManager
import com.orhanobut.hawk.Hawk
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.brimeto.commonui.R
import com.brimeto.commonui.views.login.api.LoginNetHelper
import com.brimeto.commonui.views.login.viewmodel.LoginViewModel
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.base.BaseVActivity
import android.widget.ImageView
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CodeLoginActivity : BaseVActivity<CodeLoginBindingBase>() {
    private lateinit var viewModel: LoginViewModel
    private var bindDialog: WeChatBindDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_code_login
    }

    /**
     * viewModel is lateinit, so setupViewModel must already have run; otherwise the first access
     * throws UninitializedPropertyAccessException.
     */
    override fun initData() {
        // The extra may be absent, and the null is then stored and shown in the tip as is.
        val phone = intent.getStringExtra("phone")
        viewModel.phone.value = phone
        viewModel.agreed.value = true
        findViewById<TextView>(R.id.tvTips).text = getString(R.string.code_login_tips, phone)
        startCountdown()
    }

    override fun listener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            showQuitDialog()
        }
        // Registers the user id for analytics sign-in and as the push alias before broadcasting
        // success; the alias callback ignores its result, so the screen closes regardless.
        viewModel.loginSuccess.observe(this) {
            // 友盟分析：登录用户
            MobclickAgent.onProfileSignIn(LbCommon.getUserId())
            // 友盟推送：登录用户
            PushAgent.getInstance(this).setAlias(
                LbCommon.getUserId(), "xy"
            ) { _, _ -> }
            postLoginSuccessAndFinish()
        }
        // Each waitCheck emission starts a new 60-second timer in place of the running one.
        viewModel.waitCheck.observe(this) {
           startCountdown()
        }

        viewModel.bindState.observe(this) {
            // Kept in bindDialog so that a later true pwdLoginState can cancel it; the trailing
            // lambda ends the flow the same way a direct login does.
            bindDialog = WeChatBindDialog(this,
                onWeChatLogin = {
                    LoginNetHelper.sendWxAuth()
                }) {
                postLoginSuccessAndFinish()
            }
            bindDialog?.show()
        }
        // Only true states act; false emissions are ignored.
        viewModel.pwdLoginState.observe(this) { state ->
            if (state){
                bindDialog?.cancel()
                // Requires a member already stored by the login; a null member throws
                // NullPointerException here.
                val member = LoginStateManager.getMember()!!
                member.wxStatus = "0"
                LoginStateManager.setMember(member)
                // 友盟分析：登录用户
                MobclickAgent.onProfileSignIn(LbCommon.getUserId())
                // 友盟推送：登录用户
                PushAgent.getInstance(this).setAlias(
                    LbCommon.getUserId(), "xy"
                ) { _, _ -> }
                EventBus.getDefault()
                    .post(CommonEvent("login_success"))
                finish()
            }
        }
    }

    /**
     * Routes back presses to the quit dialog without calling super, so system back never closes
     * the screen directly.
     */
    override fun onBackPressed() {
        showQuitDialog()
    }

    private fun showQuitDialog() {
        val dialog = TipsDialog(this)
        dialog.setContentText(getString(R.string.login_quit_tips_txt))
        // The exit button finishes the activity, while the wait button below gets a null action.
        dialog.setCancel(getString(R.string.login_quit_tips_exit)) {
            finish()
        }
        dialog.setConfirm(getString(R.string.login_quit_tips_wait), null)
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
        if (event.type == "wx_login_success") {
            // Falls back to an empty string when nothing is stored under "wx_code", and wxBind is
            // still called with it.
            val outCode = Hawk.get("wx_code", "")
            viewModel.wxBind(outCode)
        }
    }

    override fun onDestroy() {
        // Stops ticks from updating views of a destroyed activity.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun postLoginSuccessAndFinish() {
        EventBus.getDefault()
            .post(CommonEvent("login_success"))
        finish()
    }

    private var countDownTimer: CountDownTimer? = null

    private fun startCountdown() {
        // Cancelling first keeps only one timer writing to tvCode.
        countDownTimer?.cancel()
        // Runs 60 000 ms with 1 000 ms ticks; onTick shows whole seconds by integer division, so
        // 42 900 ms left displays "42s".
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(l: Long) {
                // The button stays disabled for the whole run and is re-enabled only in onFinish.
                findViewById<TextView>(R.id.tvCode).isEnabled = false
                findViewById<TextView>(R.id.tvCode).text = "${l / 1000}s"
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tvCode).isEnabled = true
                findViewById<TextView>(R.id.tvCode).text = getString(R.string.login_get_code)
            }
        }.start()
    }

    override fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        initViewModeData(viewModel)
        // The binding gets the view model only after initViewModeData, and a null binding throws
        // here.
        vdBinding!!.setViewModel(viewModel)
    }
}
