/*
 * Runs a phone login screen. The view binds phone, password, code and the agreement flag as
 * LiveData, calls login, sendCode, loginByCode or wxBind, and watches the result LiveData and
 * mTipMessage. Each entry method checks the device and the input first and returns early with a
 * tip or a flag, so no request goes out when a check fails. Code-send, code-login and WeChat-bind
 * requests run on the IO scheduler and report to inner Observers on the main thread, which lets
 * those Observers set LiveData values directly. Password login is handed to LoginNetHelper with a
 * callback, and its success is announced through an EventBus event.
 */
package com.brimeto.commonui.views.login.viewmodel

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import app.event.CommonEvent
import app.login.api.LoginApi
import app.login.model.NewMember
import app.login.state.LoginStateManager
import androidx.lifecycle.MutableLiveData
import android.text.TextUtils
import android.util.Log
import com.brimeto.commonui.R
import com.brimeto.commonui.views.login.api.LoginNetHelper
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.base.BaseViewMode
import com.prinorio.lb_common.net.RetrofitFactory
import com.prinorio.lb_common.utils.AndroidUtils
import com.prinorio.lb_common.utils.GsonUtil
import java.util.regex.Pattern
import org.json.JSONObject

class LoginViewModel : BaseViewMode() {

    /**
     * Built once per view model from the shared Retrofit factory and used by all three Rx requests
     * below.
     */
    private val api: LoginApi = RetrofitFactory.getInstance().create(LoginApi::class.java)
    /**
     * Read once at construction and shown whenever a request fails or its response can't be
     * parsed.
     */
    private val networkErrorMessage = LbCommon.getContext().getString(R.string.network_request_fail)

    val phone: MutableLiveData<String> = MutableLiveData<String>()
    val pwd: MutableLiveData<String> = MutableLiveData<String>()
    val code: MutableLiveData<String> = MutableLiveData<String>()
    //是否同意用户协议和隐私政策
    val agreed: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        // Starts false, so login and sendCode treat an untouched checkbox as not agreed.
        value = false
    }

    //是否启用-设备地域位置不能注册
    val deviceBlocked: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    // 未同意协议时置为 false
    val sendCodeState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    // 验证码发送成功时置为 true
    val waitCheck: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    //是否登录成功
    val loginSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val pwdLoginState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    //微信绑定状态
    val bindState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun isPhoneValid(phone: String): Boolean {

        // Requires exactly 11 characters. For example, "13812345678" matches: 1, then 3 (anything
        // but 1 or 2), then 8, then eight more digits. "12812345678" fails on its second digit.
        val pattern = Pattern.compile("^(1[^12][0-9])\\d{8}$")
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }

    fun login() {
        // The device check runs before any input check. On the "huawei" channel a disallowed
        // device goes straight to loginByPassword. On other channels it only raises deviceBlocked.
        if (!LbCommon.isAllowDevice()) {
            if(LbCommon.getChannel() == "huawei") {
                // 华为应用市场渠道特殊处理
                loginByPassword()
            } else {
                deviceBlocked.value = true
            }
            return
        }

        if (TextUtils.isEmpty(phone.value)) {
            mTipMessage.value = LbCommon.getContext().getString(R.string.login_phone_empty)
            return
        }

        if (TextUtils.isEmpty(pwd.value)) {
            mTipMessage.value = LbCommon.getContext().getString(R.string.login_pwd_empty)
            return
        }

        if (agreed.value == false) {
            mTipMessage.value = LbCommon.getContext().getString(R.string.login_check_un_agree)
            return
        }

        loginByPassword()
    }

    fun sendCode(){
        if (!LbCommon.isAllowDevice()) {
            deviceBlocked.value = true
            return
        }

        if (TextUtils.isEmpty(phone.value)) {
            mTipMessage.value = LbCommon.getContext().getString(R.string.login_phone_empty)
            return
        }

        // The non-null assertion is reached only after the emptiness check above has returned on
        // null or "".
        if (!isPhoneValid(phone.value!!)) {
            mTipMessage.value = LbCommon.getContext().getString(R.string.login_phone_error)
            return
        }

        // Unlike login, a missing agreement here raises sendCodeState false instead of a tip, so
        // the view can react to it separately.
        if (agreed.value == false) {
            sendCodeState.value = false
            return
        }

        // The response is handled in SendCodeObserver. The done lambda only logs when the stream
        // completes.
        api.validatePhone(phone.value!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendCodeObserver({
                    Log.e("completed", "completed")
                }))
    }

    fun loginByCode(){
        if (TextUtils.isEmpty(phone.value)) {
            mTipMessage.value = LbCommon.getContext().getString(R.string.login_phone_empty)
            return
        }
        if (TextUtils.isEmpty(code.value)) {
            mTipMessage.value = LbCommon.getContext().getString(R.string.reg_phone_code_empty)
            return
        }

        // Sent as 1 if either root check reports true, otherwise 0.
        var isRoot = 0

        if (AndroidUtils.isRoot() || AndroidUtils.isRootSystem()) {
            isRoot = 1
        }

        api.loginByPhone(
                phone.value!!,
                code.value!!,
                isRoot
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginByCodeObserver({
                    Log.e("completed", "completed")
                }))
    }

    fun loginByPassword(){
        // The callback sets mTipMessage to msg on both outcomes. On success it also posts a
        // "login_success" CommonEvent for listeners outside this view model.
        LoginNetHelper.login(phone.value!!, pwd.value!!, { success: Boolean ,msg:String ->
            mTipMessage.value = msg

            if (success) {
                EventBus.getDefault().post(CommonEvent("login_success"))
            } else {
                mTipMessage.value = msg
            }
        })
    }

    fun wxBind(code: String) {
        api.bindWechat(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WxBindObserver({
                Log.e("completed", "completed")
            }))
    }

    inner class SendCodeObserver(private val done: () -> Unit) : Observer<ResponseBody> {

        /**
         * The tip comes from the response whatever the outcome. waitCheck is raised only when
         * isSuccess accepts the JSON. Any parse exception falls back to the network message.
         */
        override fun onNext(t: ResponseBody) {
            try {
                val json = toJsonObject(t)

                mTipMessage.value = getMessage(json)
                if (isSuccess(json)) {
                    waitCheck.value = true
                }

            } catch (e: Exception) {
                e.printStackTrace()
                mTipMessage.value = networkErrorMessage
            }
        }

        override fun onSubscribe(d: Disposable) {}

        override fun onError(e: Throwable) {
            mTipMessage.value = networkErrorMessage
        }

        override fun onComplete() {
            done()
        }

    }

    inner class LoginByCodeObserver(private val done: () -> Unit) : Observer<ResponseBody> {

        override fun onNext(t: ResponseBody) {
            try {

                val json = toJsonObject(t)
                // A missing "success" or "data" key throws, and the catch below turns that into
                // the network message.
                if (json.getBoolean("success")) {
                    // The "data" string is parsed twice: once into NewMember for the login state,
                    // once as a raw JSONObject to read "status" without depending on the model
                    // having that field.
                    val member = GsonUtil.gson.fromJson(json.getString("data"), NewMember::class.java)
                    // The user id, logged-in flag and member are stored before any event is posted
                    // or loginSuccess is set.
                    LbCommon.setUserId(member.memberId)
                    LoginStateManager.setLoggedIn(true)
                    LoginStateManager.setMember(member)
                    //到审核页面
                    val dataJson = JSONObject(json.getString("data"))
                    // For example, data {"status":"WaitCheck"} posts "wait_check" and then still
                    // sets loginSuccess true. Any other or missing status only sets loginSuccess.
                    if (dataJson.has("status") && dataJson.getString("status") == "WaitCheck") {
                        EventBus.getDefault().post(CommonEvent("wait_check"))
                    }

                    //登录成功
                    loginSuccess.value = true
                } else {
                    // A reported failure shows the server's own message, not the network message.
                    mTipMessage.value = json.getString("message")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                mTipMessage.value = networkErrorMessage
            }
        }

        override fun onSubscribe(d: Disposable) {}

        override fun onError(e: Throwable) {
            mTipMessage.value = networkErrorMessage
        }

        override fun onComplete() {
            done()
        }

    }

    inner class WxBindObserver(private val done: () -> Unit) : Observer<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            try {
                val json = toJsonObject(t)

                // Mirrors the server's success flag. Exceptions and transport errors below also
                // set it false, so the view sees a failure on those paths too.
                bindState.value = json.getBoolean("success")
                mTipMessage.value = json.getString("message")
            } catch (e: Exception) {
                e.printStackTrace()
                bindState.value = false
                mTipMessage.value = networkErrorMessage
            }
        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onError(e: Throwable) {
            bindState.value = false
            mTipMessage.value = networkErrorMessage
        }

        override fun onComplete() {
            done()
        }

    }
}
