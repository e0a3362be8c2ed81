/*
 * Sends an app-init request carrying root and device flags on an IO thread, then parses the JSON
 * reply on the main thread into LiveData that observers read. A successful reply yields either a
 * record id and status, or a beta flag plus the app mode saved in Hawk under "mode". An
 * unsuccessful response, a parse exception or a stream error each post false to betaFlag and store
 * "Debug". The API service is built lazily, so the first appInit call creates it.
 */
package com.priromex.yigua.features.welcome.viewmodel

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import app.init.api.InitApi
import android.util.Log
import com.orhanobut.hawk.Hawk
import com.brimeto.commonui.views.login.api.LoginNetHelper
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.base.BaseViewMode
import com.prinorio.lb_common.net.RetrofitFactory
import com.prinorio.lb_common.utils.AndroidUtils
import org.json.JSONObject

class WelcomeViewModel: BaseViewMode() {
    /**
     * When the reply carries a record, this is not posted at all; only recordId and recordStatus
     * change then.
     */
    val betaFlag = MutableLiveData<Boolean>()

    val recordId = MutableLiveData<Int>()
    val recordStatus = MutableLiveData<Int>()
    val apiService by lazy { RetrofitFactory.getInstance().create(InitApi::class.java) }

    fun appInit() {
        // Either root check alone is enough to send 1; the server receives an Int flag, not a
        // Boolean.
        val isRoot = if(AndroidUtils.isRoot() || AndroidUtils.isRootSystem()) 1 else  0
        val allowDevice = LbCommon.isAllowDevice()
        // The request runs on the IO scheduler and every callback below arrives on the main
        // thread.
        apiService.initApp(isRoot, 0, allowDevice)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(msg: Any) {
                    try {
                        // A payload that is not a ResponseBody, or JSON without the expected keys,
                        // throws here and lands in the catch, which gives the same fallback.
                        val res = msg as ResponseBody
                        val data = toJsonObject(res)
                        if(isSuccess(data)) {
                            // The "data" field holds a JSON string that must be parsed a second
                            // time, as "record" is below.
                            val jsonData = JSONObject(data.getString("data"))
                            // A "record" entry carries id and status; otherwise the app mode is reported
                            if(jsonData.has("record")) {
                                val record = JSONObject(jsonData.getString("record"))
                                if(record.has("id")) {
                                    // A missing key is skipped, so that LiveData keeps whatever
                                    // value it held before.
                                    recordId.postValue(record.getInt("id"))
                                }
                                if(record.has("status")) {
                                    recordStatus.postValue(record.getInt("status"))
                                }
                            } else {
                                val appMode = jsonData.getString("appMode")
                                Hawk.put("mode", appMode)
                                // Case-sensitive match, so "beta" or "Release" both give false.
                                val isTester = appMode == "Beta"
                                betaFlag.postValue(isTester)
                            }
                        } else {
                            betaFlag.postValue(false)
                            Hawk.put("mode", "Debug")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        betaFlag.postValue(false)
                        Hawk.put("mode", "Debug")
                    }
                }

                // Network or stream errors get the same fallback as an unsuccessful response.
                override fun onError(e: Throwable) {
                    betaFlag.postValue(false)
                    Hawk.put("mode", "Debug")
                }

                override fun onComplete() {
                    Log.e("completed", "completed")
                }
            })
    }

    // Requests the user info; the result is ignored
    fun refreshUserInfo() {
        LoginNetHelper.getUserinfo { success, errorMsg, user -> }
    }
}
