/*
 * Verifies by SMS code that the user owns the logged-in phone number, then moves on to choosing a
 * cancellation reason. The mValid button is a two-step control read by its label. While it reads
 * 获取验证码, a click loads the member's phone into the shared phone field and requests a code, after
 * which it reads 校验 and clicks submit the typed code. The mCode text view also requests codes, and
 * a 60-second CountDownTimer locks it between requests. Both request paths compare the typed
 * number against phone, which stays empty until the first mValid click fills it.
 */
package com.priromex.yigua.features.cancellation.view

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.event.CommonEvent
import app.login.state.LoginStateManager
import com.prinorio.lb_common.utils.createIntent
import com.priromex.yigua.R
import com.priromex.yigua.features.cancellation.viewmodel.AccountCancellationViewModel
import com.prinorio.lb_common.base.BaseActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCancelCodeActivity : BaseActivity() {
    private lateinit var mVm: AccountCancellationViewModel //注销vm
    private var phone: String = "" // 登录账号(电话号码)
    /**
     * Both timestamps start at 0, so the first click of each kind always passes the two-second
     * guard.
     */
    private var lastCodeClickTime = 0L // 获取验证码最近点击时间戳
    private var lastValidClickTime = 0L // 校验验证码最近点击时间戳


    /*
     倒计时60秒 ,每1000毫秒减1次
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        // Shows whole seconds left by integer division, e.g. 59400 ms remaining reads 59秒. It also
        // keeps the view disabled so it cannot be tapped mid-countdown.
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.mCode).isEnabled = false
            findViewById<TextView>(R.id.mCode).text = "${millisUntilFinished / 1000}秒"
        }

        // Only when the full minute elapses is the view re-enabled for another request.
        override fun onFinish() {
            findViewById<TextView>(R.id.mCode).isEnabled = true
            findViewById<TextView>(R.id.mCode).text = "重新获取"
        }
    }
    //验证码点击
    fun onGetCodeClick(view: View) {
        //防误触，判断 本次点击时间戳与上次是否超过2秒
        if (System.currentTimeMillis() - lastCodeClickTime < 2000) return
        // The stamp moves only on accepted clicks, so a click 1500 ms after the last accepted one
        // is dropped and the next one is still measured from the earlier stamp.
        lastCodeClickTime = System.currentTimeMillis()
        requestCode()
    }

    //验证码请求
    private fun requestCode() {
        findViewById<TextView>(R.id.mCode).visibility = View.VISIBLE
        val value = findViewById<EditText>(R.id.mEtPhone).text.toString()
        // The typed number is trimmed, but phone is compared as stored.
        if (value.trim() != phone) {
            showTips("您输入的号码不是当前登录的号码")
            return
        }
        showNetDialog()
        // The loading dialog stays up until the callback. A failed send does not start the lockout
        // and resets the label for a retry.
        mVm.sendCode { success, msg ->
            dismissNetDialog()
            if (success) countDownTimer.start()
            else {
                findViewById<TextView>(R.id.mCode).text = "重新获取"
                showTips(msg)
            }
        }
    }

    //返回按钮点击判断
    fun onBackClick(view: View) {
        finish()
    }

    fun onValidClick(view: View) {
        //防误触，判断 本次点击时间戳与上次是否超过2秒
        if (System.currentTimeMillis() - lastValidClickTime < 2000) return
        lastValidClickTime = System.currentTimeMillis()


        //点击 获取验证码状态
        if (findViewById<Button>(R.id.mValid).text == "获取验证码") {
            // A missing member or an empty phone stops the flow before any request is sent.
            val member = LoginStateManager.getMember()
            if (member == null) {
                showTips("登录异常，请重新登录")
                return
            }
            phone = member.phone
            if (TextUtils.isEmpty(phone)) {
                showTips("登录异常，请重新登录")
                return
            }
            val value = findViewById<EditText>(R.id.mEtPhone).text.toString()
            if (value.trim() != phone) {
                showTips("您输入的号码不是当前登录的号码")
                return
            }
            requestCode()
            // Relabelled as soon as the request is issued, without waiting for the send result, so
            // later clicks go to verification whatever that result was.
            findViewById<Button>(R.id.mValid).text = "校验"
            return
        }
        //点击校验状态
        if (findViewById<Button>(R.id.mValid).text == "校验") {
            verifyCode()
        }
    }

    //验证码校验接口请求
    private fun verifyCode() {
        val codeStr: String = findViewById<EditText>(R.id.mEditCode).text.toString().trim()
        if (TextUtils.isEmpty(codeStr)) {
            showTips("验证码不能为空")
            return
        }
        val value = findViewById<EditText>(R.id.mEtPhone).text.toString()
        if (value.trim() != phone) {
            showTips("您输入的号码不是当前登录的号码")
            return
        }
        // Disabling the button blocks repeat submissions while the request runs; the callback
        // re-enables it on either outcome.
        findViewById<Button>(R.id.mValid).setEnabled(false)
        showNetDialog()
        mVm.verifyCode(codeStr) { success, valid, msg ->
            findViewById<Button>(R.id.mValid).setEnabled(true)
            dismissNetDialog()
            // Only success is consulted; otherwise the returned message is shown and the user
            // stays here to retry.
            if (success) {
                openReasonPage()
            } else {
                showTips(msg)
            }
        }
    }

    //跳转原因选择页
    private fun openReasonPage() {
        startActivity(createIntent(this@UserCancelCodeActivity, UserCancelReasonActivity::class.java))
    }

    override fun setLayoutView() {
        setContentView(R.layout.activity_user_cancel_code)
    }


    override fun initData() {
        mVm =
            ViewModelProvider(this).get(AccountCancellationViewModel::class.java) // 获取viewmodel实例

    }

    override fun listener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(::onBackClick)
        findViewById<TextView>(R.id.mCode).setOnClickListener(::onGetCodeClick)
        findViewById<Button>(R.id.mValid).setOnClickListener(::onValidClick)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
        if (event.type == "finish_main_activity") {
            finish()
        }
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from updating views of a destroyed activity.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
