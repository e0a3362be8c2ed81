/*
 * Guides the user into a WeChat-based login, but only after they agree to the privacy policy and
 * the service terms. On setup, initData fetches a dictionary value that picks how an unticked
 * agreement box is handled, and it builds the clickable agreement text; listener wires the WeChat,
 * phone and password entry points. Tapping the WeChat entry with the box unticked either fades in
 * an inline tip, which a countdown timer later fades out, or opens an agreement dialog whose
 * confirmation ticks the box and replays the click. Login completion arrives as EventBus events
 * handled in onEvent, which sends the stored code to wxLogin and closes the screen on success.
 */
package com.brimeto.commonui.views.login.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import app.audio.PermissionManager
import app.event.CommonEvent
import com.prinorio.lb_common.utils.createIntent
import app.login.dialog.AgreementDialog
import com.orhanobut.hawk.Hawk
import com.brimeto.commonui.R
import com.brimeto.commonui.net.CommonUINet
import com.brimeto.commonui.views.login.api.LoginNetHelper
import com.brimeto.commonui.views.web.WebViewActivity
import com.prinorio.lb_common.base.BaseActivity
import com.prinorio.lb_common.utils.SpanUtils
import com.prinorio.lb_common.utils.ToastUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 微信登录引导页面
 */
class WxLoginActivity : BaseActivity() {

    /**
     * Chooses the reaction to an unticked agreement box: 0 shows the inline tip and any other
     * value opens AgreementDialog. It stays 0 until the dictionary fetch in initData returns a
     * non-empty value.
     */
    private var agreementTipsType = 0

    /**
     * The pending countdown that fades out the inline tip, or null when none is running, so
     * startFinishTimer can tell whether one must be cut short.
     */
    private var finishTimer: CountDownTimer? = null

    override fun setLayoutView() {
        setContentView(R.layout.activity_wx_login)
    }

    override fun initData() {
        // The callback sets the tip type only for a non-empty value, so taps made before it
        // returns use the default of 0.
        CommonUINet.fetchCommonDictionary("login_unselected_agreement_tips_type") {
            if (!TextUtils.isEmpty(it)) {
                agreementTipsType = it.toInt()
            }
        }
        // The password login entry is shown only when the stored "mode" is "Debug", or when no
        // mode is stored, since that is the default.
        if (Hawk.get("mode", "Debug") == "Debug") findViewById<TextView>(R.id.tvAccountLogin).visibility = View.VISIBLE
        // LinkMovementMethod routes touches to the ClickableSpans below; without it the policy
        // titles would be drawn but would not respond to taps.
        findViewById<TextView>(R.id.tvAgreement).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvAgreement).text = SpanUtils()
            .append(mContext.getString(R.string.ysxy))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        mContext,
                        mContext.getString(R.string.ysxy),
                        "http://app.example/privacy.html"
                    )
                }

                // Replaces the default link styling so the clickable title is drawn white with no
                // underline; the second span does the same.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#ffffff")
                    ds.isUnderlineText = false
                }
            })
            .append(mContext.getString(R.string.login_agreement_dialog_content2))
            .append(mContext.getString(R.string.fwxy))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        mContext,
                        mContext.getString(R.string.fwxy),
                        "http://app.example/agreement.html"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#ffffff")
                    ds.isUnderlineText = false
                }
            })
            .create()
    }

    override fun listener() {
        findViewById<LinearLayout>(R.id.llWxLogin).setOnClickListener {
            // With the box unticked, the permission request is never reached; checkAgreementState
            // chooses between the tip and the dialog.
            if (!findViewById<CheckBox>(R.id.cb).isChecked) {
                checkAgreementState()
            } else {
                // Whatever result the permission check reports, sendWxAuth runs exactly once,
                // either in the 0 branch or through the check after the when; results 1 and 2 only
                // show a toast before it.
                PermissionManager.checkAllowDevice(this) {
                    when (it) {
                        0 -> {
                            //同意权限
                            LoginNetHelper.sendWxAuth()
                        }
                        1 -> {
                            //拒绝权限
                            ToastUtils.showToast(getString(R.string.permission_refuse_tips))
                        }
                        2 -> {
                            //拒绝并勾选不再提示
                            ToastUtils.showToast(getString(R.string.permission_never_refuse_tips))
                        }
                    }
                    if (it != 0) {
                        LoginNetHelper.sendWxAuth()
                    }
                }
            }
        }
        findViewById<TextView>(R.id.tvPhoneLogin).setOnClickListener {
            startActivity(createIntent(this@WxLoginActivity, SendCodeActivity::class.java))
        }
        // This entry can only be tapped when initData has made it visible.
        findViewById<TextView>(R.id.tvAccountLogin).setOnClickListener {
            startActivity(createIntent(this@WxLoginActivity, LoginByPasswordActivity::class.java))
        }
    }

    /**
     * 检查协议状态
     */
    private fun checkAgreementState() {
        // For type 0 the tip fades in over 500 ms, and 3500 ms after the tap the countdown starts
        // a 1000 ms fade-out, so the tip is gone about 4.5 s after the tap.
        if (agreementTipsType == 0) {
            showAgreementTips()
            startFinishTimer()
        } else {
            val dialog = AgreementDialog(mContext)
            // Confirming the dialog ticks the box and replays the WeChat click, so the user does
            // not have to tap again.
            dialog.setClickListener {
                autoCheckAndWxLogin()
            }
            dialog.show()
        }
    }

    /**
     * Both views fade from full to zero alpha over 1000 ms; only the end of the arrow animation
     * hides the whole group, so the tip stays laid out until the fade completes.
     */
    private fun fadeOutAgreementTips() {
        val arrowAnimator =
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivBottomArrow), View.ALPHA, 1.0f, 0f)
        arrowAnimator.duration = 1000L
        arrowAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                findViewById<Group>(R.id.agreementGroup).visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        arrowAnimator.start()
        val tipsAnimator =
            ObjectAnimator.ofFloat(
                findViewById<TextView>(R.id.tvAgreementTips),
                View.ALPHA,
                1.0f,
                0f
            )
        tipsAnimator.duration = 1000L
        tipsAnimator.start()
    }

    // 协议提示显示一段时间后自动淡出
    private fun startFinishTimer() {
        // A timer still running from an earlier tap is cancelled and its onFinish is called
        // directly, which clears the field and starts the fade-out at once, before the new 3500 ms
        // timer replaces it.
        finishTimer?.let {
            it.cancel()
            it.onFinish()
            finishTimer = null
        }
        // The 1000 ms tick interval has no effect because onTick is empty; only onFinish does any
        // work.
        finishTimer = object : CountDownTimer(3500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Clearing the field first records that no countdown is pending once this one has
                // fired.
                finishTimer = null
                fadeOutAgreementTips()
            }

        }
        finishTimer?.start()
    }

    private fun finishActivity() {

        finish()
    }

    private fun showAgreementTips() {
        // The group must be made visible before the fade-in starts, since fadeOutAgreementTips
        // leaves it GONE; the arrow and the text then rise from zero to full alpha over 500 ms.
        findViewById<Group>(R.id.agreementGroup).visibility = View.VISIBLE
        val arrowAnimator =
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.ivBottomArrow),
                View.ALPHA,
                0.0f,
                1.0f
            )
        arrowAnimator.duration = 500L
        arrowAnimator.start()
        val tipsAnimator =
            ObjectAnimator.ofFloat(
                findViewById<TextView>(R.id.tvAgreementTips),
                View.ALPHA,
                0.0f,
                1.0f
            )
        tipsAnimator.duration = 500L
        tipsAnimator.start()
    }

    /**
     * 监听微信登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(commonEvent: CommonEvent) {
        when (commonEvent.type) {
            "wx_login_success" -> {
                // The code is read from Hawk storage under wx_code and passed to wxLogin as it is.
                val code = Hawk.get("wx_code", "")
                // The result message is shown whether or not the login succeeded; only a success
                // broadcasts login_success and closes this screen.
                LoginNetHelper.wxLogin(code) { isSuccess, result ->
                    ToastUtils.showToast(result)
                    if (isSuccess) {
                        EventBus.getDefault()
                            .post(CommonEvent("login_success"))
                        finishActivity()
                    }
                }
            }
            "login_success" -> {
                // Closes this screen whenever a login_success event is posted, so any login path
                // that posts it also ends here.
                finish()
            }
        }
    }

    /**
     * Checking the box first means the simulated click on llWxLogin passes the agreement check and
     * goes straight to the permission request.
     */
    private fun autoCheckAndWxLogin() {
        findViewById<CheckBox>(R.id.cb).isChecked = true
        findViewById<LinearLayout>(R.id.llWxLogin).performClick()
    }
}
