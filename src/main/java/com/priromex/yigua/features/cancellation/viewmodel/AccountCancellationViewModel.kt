package com.priromex.yigua.features.cancellation.viewmodel

import androidx.lifecycle.MutableLiveData
import app.answer.bean.ConditionItem
import app.api.logout.LogoutApi
import com.priromex.yigua.R
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.base.BaseViewMode
import com.prinorio.lb_common.net.RetrofitFactory
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

class AccountCancellationViewModel : BaseViewMode() {
    val riskItems = MutableLiveData<MutableList<ConditionItem>>()
    val cancelApproved = MutableLiveData<Boolean>()
    /**
     * Built on first use, from getInstance rather than getInstance2.
     */
    private val api by lazy { RetrofitFactory.getInstance().create(LogoutApi::class.java) }

    /** 无验证码时取注销条件，带验证码时校验 */
    fun applyCancel(code: String) {
        // A JSONArray in data is the list of cancellation conditions. Any other data, including
        // none, counts as approval.
        request(api.validLogout(code)) { success, msg, data ->
            if (!success) mTipMessage.value = msg
            else if (data is JSONArray) riskItems.value = MutableList(data.length()) {
                val item = data.getJSONObject(it)
                ConditionItem(item.getString("title"), item.getString("message"), item.getBoolean("isPass"))
            }
            else cancelApproved.value = true
        }
    }

    fun sendCode(callback: (Boolean, String) -> Unit) {
        request(api.validCode()) { success, msg, _ -> callback(success, msg) }
    }

    fun verifyCode(code: String, callback: (Boolean, Boolean, String) -> Unit) {
        request(api.validLogout(code)) { success, msg, data ->
            callback(success, (data as? JSONObject)?.optBoolean("valid") ?: false, msg)
        }
    }

    fun submitCancelReason(reason: String, callback: (Boolean, String, Int) -> Unit) {
        // Only the reason is filled in. The other two arguments are empty strings.
        request(api.logout(reason, "", "")) { success, msg, data ->
            callback(success, msg, (data as? JSONObject)?.optInt("id") ?: 0)
        }
    }

    fun getBackAccount(id: Int, callback: (Boolean, String) -> Unit) {
        request(api.backLogout(id)) { success, msg, _ -> callback(success, msg) }
    }

    fun confirmCancellation(id: Int, callback: (Boolean, String) -> Unit) {
        request(api.sureLogout(id)) { success, msg, _ -> callback(success, msg) }
    }

    fun confirmCancellationByWx(id: Int, code: String, callback: (Boolean, String) -> Unit) {
        request(api.wxValid(code, id)) { success, msg, _ -> callback(success, msg) }
    }

    /** 回调在主线程：是否成功、提示语、data */
    private fun request(call: Observable<ResponseBody>, reply: (Boolean, String, Any?) -> Unit) {
        // The request runs on the io scheduler and replies on the main thread, so callers may set
        // LiveData values directly.
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(body: ResponseBody) {
                    // A body that cannot be read as JSON is treated like a failed request.
                    val json = try {
                        toJsonObject(body)
                    } catch (e: Exception) {
                        null
                    }
                    // Calling onError gives the same false reply and generic message as a network
                    // failure.
                    if (json == null) onError(IllegalStateException())
                    else reply(isSuccess(json), getMessage(json), json.opt("data"))
                }

                override fun onError(e: Throwable) {
                    // Any failure drops the server's text and replies with the generic message and
                    // null data.
                    reply(false, LbCommon.getContext().getString(R.string.network_request_fail), null)
                }

                override fun onComplete() {}
            })
    }
}
