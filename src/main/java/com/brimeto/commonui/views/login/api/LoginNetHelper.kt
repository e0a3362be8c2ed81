/*
 * Wraps the login-related server calls and reports each result to the caller through a status
 * callback. Each request runs on the IO scheduler and delivers its result on the Android main
 * thread, so callbacks may touch the UI. Typed calls return BaseNetResponse, while raw calls
 * return ResponseBody, which toJsonObject and isSuccess parse by hand. On a successful login or
 * registration, the member is stored in LoginStateManager and LbCommon before the callback runs.
 * Any parse exception or stream error is reported as networkFailMsg, and sendWxAuth separately
 * starts the WeChat authorization request.
 */
package com.brimeto.commonui.views.login.api

import android.annotation.SuppressLint
import app.login.api.LoginApi
import app.login.model.NewMember
import app.login.state.LoginStateManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.brimeto.commonui.R
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.bean.BaseNetResponse
import com.prinorio.lb_common.net.RetrofitFactory
import com.prinorio.lb_common.utils.GsonUtil
import com.prinorio.lb_common.utils.ToastUtils
import android.util.Log
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject

@SuppressLint("CheckResult")
object LoginNetHelper {

    /**
     * Created once when the object first initialises, from the shared RetrofitFactory instance.
     */
    private val api = RetrofitFactory.getInstance().create(LoginApi::class.java)

    private val api4 = RetrofitFactory.getInstance4().create(LoginApi::class.java)

    /**
     * Resolved once at object initialisation, so LbCommon's context must already be set before
     * LoginNetHelper is first used, and a later locale change does not update it.
     */
    val networkFailMsg: String = LbCommon.getContext().getString(R.string.network_request_fail)


    /**
     * JSONObject.getBoolean throws if "success" is missing or is not a boolean-like value; every
     * caller catches this and reports networkFailMsg.
     */
    private fun isSuccess(jsonObj: JSONObject): Boolean {
        return jsonObj.getBoolean("success")
    }

    /**
     * 获取用户信息
     */
    fun getUserinfo(status: (Boolean, String, NewMember?) -> Unit) {
        api.getMemberInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseNetResponse<NewMember>> {
                // The Disposable is not kept, so nothing here can cancel the request, and status
                // may still run after the caller's screen has gone.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseNetResponse<NewMember>) {
                    try {
                        // Member, logged-in flag and user id are all set before status runs, so
                        // the callback already sees the new login state.
                        if (t.isSuccess) {
                            // If data is null, this cast throws; the catch below then turns a
                            // server-side success into a failure carrying networkFailMsg.
                            val user = t.data as NewMember
                            LoginStateManager.setMember(user)
                            LoginStateManager.setLoggedIn(true)
                            LbCommon.setUserId(user.memberId)
                            // A success passes an empty message, unlike login, which forwards the
                            // server message.
                            status(true, "", user)
                        } else {
                            status(false, t.message, null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        status(false, networkFailMsg, null)
                    }
                }

                override fun onError(e: Throwable) {
                    // Covers HTTP and connection errors; the Throwable itself is not passed on, so
                    // callers only ever see networkFailMsg.
                    status(false, networkFailMsg, null)
                }

                override fun onComplete() {
                    // Logs at error level on every normal completion, which follows each
                    // successful onNext.
                    Log.e("completed", "completed")
                }

            })

    }

    /**
     * 用户登录
     */
    fun login(phone: String, pwd: String, status: (Boolean, String) -> Unit) {
        api.loginByPassword(phone, pwd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseNetResponse<NewMember>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseNetResponse<NewMember>) {
                    try {

                        if (t.isSuccess) {
                            LoginStateManager.setMember(t.data as NewMember)
                            LoginStateManager.setLoggedIn(true)
                            LbCommon.setUserId((t.data as NewMember).memberId)
                            // Unlike getUserinfo, a successful login hands the server's message to
                            // the caller.
                            status(true, t.message)

                        } else {
                            status(false, t.message)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        status(false, networkFailMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    status(false, networkFailMsg)
                }

                override fun onComplete() {
                    Log.e("completed", "completed")
                }

            })

    }

    /**
     * 退出登录
     */
    fun logout() {
        // Takes no callback, and its result and any error are ignored; this method itself does not
        // change LoginStateManager or LbCommon.
        api.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseNetResponse<Any>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseNetResponse<Any>) {
                    // the logout response is not evaluated
                    try {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    Log.e("completed", "completed")
                }

            })

    }


    /**
     * 发送登录验证码
     */
    fun getCode(phone: String, status: (Boolean, String) -> Unit) {
        // Issues checkRegister for the phone number and passes the server's success flag and
        // message on unchanged.
        api.checkRegister(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ResponseBody) {
                    try {
                        val jsonObj = toJsonObject(t)
                        val success = isSuccess(jsonObj)
                        // A missing "message" key throws and is reported as networkFailMsg, even
                        // when success was true.
                        val msg = jsonObj.getString("message")

                        status(success, msg)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        status(false, networkFailMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    status(false, networkFailMsg)
                }

                override fun onComplete() {
                    Log.e("completed", "completed")
                }

            })
    }

    /**
     * 用户注册
     */
    fun reg(phone: String, pass: String, status: (Boolean, String) -> Unit) {
        api.registerByPassword(phone, pass)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ResponseBody) {
                    try {
                        val jsonObj = toJsonObject(t)
                        val success = isSuccess(jsonObj)
                        if (success) {
                            // "data" is read as a string and parsed again with Gson into
                            // NewMember; getString throws if the key is missing, which is
                            // reported as a network failure.
                            val data = jsonObj.getString("data")
                            val user = GsonUtil.gson.fromJson(data, NewMember::class.java)
                            // Here the user id is set before the member, which is the reverse of
                            // the other login paths.
                            LbCommon.setUserId(user.memberId)
                            LoginStateManager.setMember(user)
                            LoginStateManager.setLoggedIn(true)
                            // The message is read only after the login state is stored, so a
                            // response without "message" leaves the user logged in while the
                            // callback reports failure.
                            status(true, jsonObj.getString("message"))

                        } else {
                            status(false,  jsonObj.getString("message"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        status(false, networkFailMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    status(false, networkFailMsg)
                }

                override fun onComplete() {
                    Log.e("completed", "completed")
                }
            })
    }

    /**
     * 发送微信请求
     */
    fun sendWxAuth() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(LbCommon.getContext(), "", true)

        wxApi.registerApp("")

        // The request is sent only when WeChat is installed; otherwise a toast is shown and
        // nothing else happens.
        if(wxApi.isWXAppInstalled){
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo"
            // sendReq only dispatches the request, and no response is handled in this method.
            wxApi.sendReq(req)
        }else{
            ToastUtils.showToast(LbCommon.getContext().getString(R.string.wx_un_install))
        }

    }

    /**
     * 微信登录
     */
    fun wxLogin(code: String, status: (Boolean, String) -> Unit) {
        // Exchanges the given code through loginWithWechat and applies the same raw-JSON handling
        // as reg.
        api.loginWithWechat(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ResponseBody) {
                    try {
                        val jsonObj = toJsonObject(t)
                        val success = isSuccess(jsonObj)
                        // Because the message is read before the success branch, a response
                        // without it fails before any login state changes.
                        val msg = jsonObj.getString("message")

                        if (success){
                            // If "data" is JSON null, getString yields the text null, Gson returns
                            // null, and user.memberId then throws into the catch below.
                            val data = jsonObj.getString("data")
                            val user = GsonUtil.gson.fromJson(data, NewMember::class.java)
                            LoginStateManager.setMember(user)
                            LoginStateManager.setLoggedIn(true)
                            LbCommon.setUserId(user.memberId)
                        }

                        // Runs after the state updates, with the server's success flag, whether it
                        // is true or false.
                        status(success, msg)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        status(false, networkFailMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    status(false, networkFailMsg)
                }

                override fun onComplete() {
                    Log.e("completed", "completed")
                }
            })
    }

    /**
     * 转为jsonObj
     */
    private fun toJsonObject(t: ResponseBody): JSONObject {
        // bytes() reads the whole body into memory and consumes it, so each ResponseBody can be
        // converted only once.
        val bytes = t.bytes()
        // Always decodes as UTF-8, whatever charset the response declares.
        val jsonStr = String(bytes, Charsets.UTF_8)

        // Throws if the text is not a JSON object, for example an array or an HTML error page;
        // callers catch this and report networkFailMsg.
        return JSONObject(jsonStr)
    }

}
