/*
 * Runs a registration screen: it checks the phone number, requests an SMS code, opens the two
 * agreement pages in a web view and submits registration. Clicks are bound in listener() to the
 * public handlers. The single codeTimer is shared by the code request, its failure callback and
 * onDestroy. It locks the code button while it runs. A successful registration stores the phone in
 * LoginUtil, posts a "login_success" CommonEvent on the default EventBus and closes the screen.
 */
package com.brimeto.commonui.views.login.view

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.event.CommonEvent
import com.brimeto.commonui.R
import com.brimeto.commonui.views.login.api.LoginNetHelper
import com.brimeto.commonui.views.web.WebViewActivity
import com.prinorio.lb_common.base.BaseActivity
import com.prinorio.lb_common.utils.LoginUtil
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

class RegActivity : BaseActivity() {

    /**
     * One timer instance is reused for every code request, so cancel and start always act on the
     * same countdown.
     */
    private val codeTimer = CodeTimer()

    fun onGetCodeClick(view: View) {
        val phone = findViewById<EditText>(R.id.mPhoneEt).text.toString().trim()
        if (isValidPhone(phone).not()) {
            showTips("请输入正确的手机号")
            return
        }
        // The countdown starts before the request returns, so its ticks lock the button at once
        // and a second tap can't fire a duplicate request.
        codeTimer.start()
        LoginNetHelper.getCode(phone) { success, msg ->
            showTips(msg)
            // On failure the button is re-enabled with its original label and the countdown is
            // cancelled, so the user can retry at once instead of waiting two minutes.
            if (!success) {
                findViewById<TextView>(R.id.mGetCode).isEnabled = true
                findViewById<TextView>(R.id.mGetCode).text = "获取验证码"
                codeTimer.cancel()
            }
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onPrivacyClick(view: View) {
        val webIntent = Intent(mContext, WebViewActivity::class.java)
        webIntent.putExtra("url", "http://docs.example/ysz-ygdt.html")
        webIntent.putExtra("title", "隐私政策")
        startActivity(webIntent)
    }

    fun onUserAgreementClick(view: View) {
        val webIntent = Intent(mContext, WebViewActivity::class.java)
        webIntent.putExtra("url", "http://docs.example/zcxy-ygdt.html")
        webIntent.putExtra("title", "用户隐私与注册协议")
        startActivity(webIntent)
    }

    fun onRegisterClick(view: View) {
        val phone = findViewById<EditText>(R.id.mPhoneEt).text.toString().trim()
        // Only emptiness is checked here. The isValidPhone format rule applies only when
        // requesting a code.
        if (TextUtils.isEmpty(phone)) {
            showTips("请输入手机号")
            return
        }
        val pass = findViewById<EditText>(R.id.mPassEt).text.toString().trim()
        if (TextUtils.isEmpty(pass)) {
            showTips("请输入密码")
            return
        }
        LoginNetHelper.reg(phone, pass) { success, msg ->
            showTips(msg)
            if (success) {
                // The phone is saved before the event is posted, so subscribers reacting to
                // "login_success" can read it from LoginUtil.
                LoginUtil.userPhone = phone
                EventBus.getDefault().post(CommonEvent("login_success"))
                finish()
            }
        }
    }

    fun isValidPhone(phone: String): Boolean {
        // Accepts 11 digits: a leading 1, a second digit from 3 to 9, then nine more digits. For
        // example "13812345678" passes, while "12812345678" and a ten-digit number fail.
        val pattern = "^(1[3-9][0-9])\\d{8}$"
        val matcher = Pattern.compile(pattern).matcher(phone)
        return matcher.matches()
    }

    // Disables the "get code" button for two minutes while showing the remaining seconds
    inner class CodeTimer : CountDownTimer(1000 * 60 * 2.toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.mGetCode).isEnabled = false
            // Seconds come from integer division, so 119500 ms left shows 119 and 999 ms shows 0.
            findViewById<TextView>(R.id.mGetCode).text = "${millisUntilFinished / 1000}秒后可重发"
        }

        override fun onFinish() {
            findViewById<TextView>(R.id.mGetCode).isEnabled = true
            findViewById<TextView>(R.id.mGetCode).text = "获取验证码"
        }
    }

    override fun initData() {

    }

    /**
     * Cancelling first stops later ticks from touching this activity's views after it is
     * destroyed.
     */
    override fun onDestroy() {
        codeTimer.cancel()
        super.onDestroy()
    }

    override fun listener() {
        findViewById<ImageView>(R.id.mBack).setOnClickListener {
            onBackClick(it)
        }
        findViewById<TextView>(R.id.mRules).setOnClickListener {
            onPrivacyClick(it)
        }
        findViewById<TextView>(R.id.mRules1).setOnClickListener {
            onUserAgreementClick(it)
        }
        findViewById<TextView>(R.id.mGetCode).setOnClickListener {
            onGetCodeClick(it)
        }
        findViewById<Button>(R.id.mReg).setOnClickListener {
            onRegisterClick(it)
        }

    }

    override fun setLayoutView() {
        setContentView(R.layout.activity_reg_new)
    }
}
