/*
 * Drives the send-code screen through a LoginViewModel bound to the layout. listener() watches
 * three LiveData streams. waitCheck opens CodeLoginActivity with the phone and closes this screen.
 * deviceBlocked runs a device check and resends the code when it returns 0. sendCodeState prompts
 * for agreement, with repeats inside 4 seconds ignored. tipsType is loaded in initData and chooses
 * the prompt: a fading inline hint on a 3.5-second timer, or a dialog whose accept ticks cbAgree
 * and clicks tvLogin.
 */
package com.brimeto.commonui.views.login.view

import com.prinorio.lb_common.utils.createIntent
import app.audio.PermissionManager
import app.login.binding.LoginBindingBase
import app.login.dialog.AgreementDialog
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.brimeto.commonui.R
import com.brimeto.commonui.net.CommonUINet
import com.brimeto.commonui.views.login.viewmodel.LoginViewModel
import com.brimeto.commonui.views.web.WebViewActivity
import com.prinorio.lb_common.base.BaseVActivity

class SendCodeActivity : BaseVActivity<LoginBindingBase>() {
    /**
     * Assigned in setupViewModel; listener() reads it, so setupViewModel must have run before
     * listener().
     */
    private lateinit var mVm: LoginViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_send_code
    }

    override fun setupViewModel() {
        mVm = ViewModelProvider(this).get(LoginViewModel::class.java)
        initViewModeData(mVm)
        // Giving the binding the view model lets layout expressions read and drive it; the !!
        // throws if the binding does not exist yet.
        vdBinding!!.apply {
            this.viewModel = this@SendCodeActivity.mVm
        }
    }

    override fun initData() {
        // An empty dictionary value leaves tipsType at 0, so the inline hint is used.
        CommonUINet.fetchCommonDictionary("login_unselected_agreement_tips_type") {
            if (!TextUtils.isEmpty(it))
                tipsType = it.toInt()
        }
    }

    override fun listener() {
        mVm.waitCheck.observe(this) {
            navigateToCodeLogin(it)
        }
        mVm.deviceBlocked.observe(this) {
            onDeviceBlocked(it)
        }
        mVm.sendCodeState.observe(this) {
            onSendCodeResult(it)
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackClick(it)
        }
        findViewById<TextView>(R.id.tvPrivacyAgreement).setOnClickListener {
            onPrivacyAgreementClick(it)
        }
        findViewById<TextView>(R.id.tvUserAgreement).setOnClickListener {
            onUserAgreementClick(it)
        }
    }

    private fun navigateToCodeLogin(present: Boolean) {
        startActivity(
            createIntent(
                this, CodeLoginActivity::class.java, "phone" to mVm.phone.value
            )
        )
        finish()
    }

    private fun onDeviceBlocked(present: Boolean) {
        PermissionManager
            .checkAllowDevice(this) {
                // Only a result of 0 triggers a new send; any other value leaves the screen
                // unchanged.
                if (it == 0) {
                    mVm.sendCode()
                }
            }
    }

    /**
     * Starts at 0, so the first trigger always passes the 4-second check. A trigger at time t
     * blocks another at t+3000 but allows one at t+4000.
     */
    private var lastSendTime = 0L
    private fun onSendCodeResult(present: Boolean) {
        // Ignore repeated triggers within 4 seconds
        if (System.currentTimeMillis() - lastSendTime < 4000) {
            return
        }
        lastSendTime = System.currentTimeMillis()
        checkAgreement()
    }

    private fun onBackClick(view: View) {
        finish()
    }


    private fun onUserAgreementClick(view: View) {
        WebViewActivity.start(
            this, getString(R.string.user_agreement), "http://docs.example/zcxy-ygdt.html"
        )
    }

    private fun onPrivacyAgreementClick(view: View) {
        WebViewActivity.start(
            this, getString(R.string.privacy_agreement), "http://docs.example/ysz-ygdt.html"
        )
    }

    private fun agreeAndLogin() {
        // Ticking the box and then clicking tvLogin re-runs the login click as if the user had
        // agreed and tapped it.
        findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        findViewById<TextView>(R.id.tvLogin).performClick()
    }

    private var timer: CountDownTimer? = null

    private fun startCountdown() {
        // A running timer is cancelled and its onFinish is called by hand, which clears timer and
        // starts the fade-out. Repeated prompts therefore restart the 3.5-second window rather
        // than stacking timers.
        timer?.apply {
            cancel()
            onFinish()
            timer = null
        }
        // Ticks do nothing; only the end matters, hiding the hint about 3.5 s after it was shown.
        timer = object : CountDownTimer(3500L, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                timer = null
                hideAgreement()
            }
        }.also {
            it.start()
        }
    }

    private fun hideAgreement() {
        // The arrow and tips fade from opaque to transparent over 1000 ms in parallel. The whole
        // agreementGroup is set to GONE only when the arrow animation ends.
        ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivBottomArrow), View.ALPHA, 1f, 0f).apply {
            duration = 1000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    findViewById<Group>(R.id.agreementGroup).visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
        ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvAgreementTips), View.ALPHA, 1f, 0f).apply {
            duration = 1000
            start()
        }
    }

    private fun showAgreement() {
        // The group is made visible before the 500 ms fade-ins start, so the views appear from
        // transparent rather than staying hidden.
        findViewById<Group>(R.id.agreementGroup).visibility = View.VISIBLE
        ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivBottomArrow), View.ALPHA, 0f, 1f).apply {
            duration = 500
            start()
        }
        ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvAgreementTips), View.ALPHA, 0f, 1f).apply {
            duration = 500
            start()
        }
    }

    /**
     * Defaults to 0 until the dictionary value arrives, so prompts before then use the inline
     * hint.
     */
    private var tipsType = 0
    // Type 0 shows the inline agreement hint; any other type asks in a dialog
    private fun checkAgreement() {
        if (tipsType == 0) {
            showAgreement()
            startCountdown()
        } else {
            AgreementDialog(this).apply {
                setClickListener {
                    agreeAndLogin()
                }
            }.show()
        }
    }

}
