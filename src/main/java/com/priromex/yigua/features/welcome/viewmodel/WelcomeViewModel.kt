package com.priromex.yigua.features.welcome.viewmodel

import OooO0Oo.OooOOOO.o00Oo0
import OooO0oO.OooO00o.o000oOoO
import OooO0oO.OooO00o.o00Ooo.OooO0O0.OooO00o
import OooO0oO.OooO00o.o0ooOoO.OooO0O0
import OooOO0.o000000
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
    val betaFlag = o00Oo0<Boolean>()

    val recordId = o00Oo0<Int>()
    val recordStatus = o00Oo0<Int>()
    val apiService by lazy { RetrofitFactory.getInstance().create(InitApi::class.java) }

    fun appInit() {
        // Either root check is enough to report 1.
        val isRoot = if(AndroidUtils.isRoot() || AndroidUtils.isRootSystem()) 1 else  0
        val allowDevice = LbCommon.isAllowDevice()
        apiService.initApp(isRoot, 0, allowDevice)
            .OooO(OooO0O0.OooO00o())
            .OooO0Oo(OooO00o.OooO00o())
            .OooO00o(object : o000oOoO<Any> {
                override fun onSubscribe(d: OooO0oO.OooO00o.o00o0O.OooO0O0) {

                }

                override fun onNext(msg: Any) {
                    try {
                        // A payload that is not an o000000, or JSON without the expected keys,
                        // throws here and lands in the catch, which gives the same fallback.
                        val res = msg as o000000
                        val data = toJsonObject(res)
                        // Any response that fails the success check is handled like a network
                        // error: mode is stored as "Debug" and betaFlag gets false.
                        if(isSuccess(data)) {
                            val jsonData = JSONObject(data.getString("data"))
                            // A "record" entry carries id and status; otherwise the app mode is reported
                            if(jsonData.has("record")) {
                                val record = JSONObject(jsonData.getString("record"))
                                // id and status are posted independently, so an observer may get
                                // one without the other.
                                if(record.has("id")) {
                                    recordId.OooOO0o(record.getInt("id"))
                                }
                                if(record.has("status")) {
                                    recordStatus.OooOO0o(record.getInt("status"))
                                }
                            } else {
                                // getString throws if appMode is absent, so a data object with
                                // neither "record" nor "appMode" ends up in the catch fallback.
                                val appMode = jsonData.getString("appMode")
                                // The record branch never writes "mode", so any earlier stored
                                // value stays.
                                Hawk.put("mode", appMode)
                                // The match is exact and case-sensitive, so only "Beta" sets the
                                // flag; "beta" or "Release" both give false.
                                val isTester = appMode == "Beta"
                                betaFlag.OooOO0o(isTester)
                            }
                        } else {
                            betaFlag.OooOO0o(false)
                            Hawk.put("mode", "Debug")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        betaFlag.OooOO0o(false)
                        Hawk.put("mode", "Debug")
                    }
                }

                override fun onError(e: Throwable) {
                    betaFlag.OooOO0o(false)
                    Hawk.put("mode", "Debug")
                }

                override fun onComplete() {
                    Log.e("completed", "completed")
                }
            })
    }

    // Requests the user info; the result is ignored
    fun clearLoginState() {
        LoginNetHelper.getUserInfo { success, errorMsg, user -> }
    }
}
