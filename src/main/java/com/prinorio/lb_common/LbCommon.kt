/*
 * Keeps an app-wide configuration for the common library and resolves device and user identifiers.
 * Chained setters fill the in-memory fields, and `build()` then initialises Hawk, which most
 * identifier methods read from or write to. Device-derived values come back empty (or, for
 * `getImei`, a generated cid) until `setAllowDevice(true)` has been stored. `getImei` tries a
 * chain of sources: the OAID read through the Ks SDK, then umOaid, then the Ks IMEI on older
 * releases, and last a cached or freshly read device value. Any OAID found in the server-supplied
 * `hw_oaid_error_list` is skipped.
 */
package com.prinorio.lb_common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.utils.bs
import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.net.LcNetHelper
import com.prinorio.lb_common.utils.DeviceIdUtils
import com.prinorio.lb_common.utils.KsPackageUtil
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import java.lang.reflect.Method
import java.util.UUID

@SuppressLint("StaticFieldLeak")
object LbCommon {

    private var version = 0
    private var channel = ""
    private var isShowLog = false
    private var appId = ""
    private var baseUrl = ""
    private var baseUrl2 = ""
    private var baseUrl3 = ""
    private var baseUrl4 = ""
    private var appCode = ""
    private var serviceName = ""
    /**
     * Held statically, which is why the object suppresses the static-context lint warning. It must
     * be set before `build()`, `getContext()` or any lookup that needs a Context.
     */
    private var mContext: Context? = null
    private var isEncryption = false
    private var urlEncryptionKey = ""
    private var netTimeOut: Long = 10000
    private var certificatePinner: CertificatePinner? = null
    private var transparentNavBar = false
    private var isIgnoreOkHttpProxy = true
    private var androidId: String = ""
    private var kOaid: String = ""
    private var kImei: String = ""
    private var kBootId: String = ""

    fun getKImei(): String {
        // Each of the three gates returns "" before the SDK is touched. The memory cache is filled
        // only by a successful call, so after an exception the next call tries again.
        if (!KsPackageUtil.isContainsKs()) {
            return ""
        }
        if (!isAllowDevice()) return ""
        if (!KsAdSDK.sHasInit.get()) return ""
        if (kImei.isEmpty()) {
            try {
                kImei = bs.w(getContext(), false)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("ctry_error", "msg -> " + e.message)
            }
        }
        return kImei
    }

    fun getKBootId(): String {
        // Always empty, whatever the configuration.
        return ""
    }

    private var cid = ""
    fun getCid(): String {
        // Lookup order is memory, then Hawk, then a new value. A new value is "cid" plus the 32
        // hex digits of a UUID with its dashes removed, 35 characters in all, so it stays stable
        // across restarts once stored.
        if (cid.isNotEmpty()) return cid
        cid = Hawk.get("lb_commmon_cid", "")
        if (cid.isNotEmpty()) return cid
        val id = UUID.randomUUID()
        cid = "cid${id.toString().replace("-", "")}"
        Hawk.put("lb_commmon_cid",cid)
        return cid
    }

    fun getImei(): String {
        // Without device consent the generated cid stands in, so callers never get an empty
        // identifier from this path.
        if (!isAllowDevice()) return getCid()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (getKOaid().isNotEmpty()){
                if (!getHwOaidErrorList().contains(getKOaid()))return getKOaid()
                // The Kuaishou OAID is blacklisted here, so fall back to umOaid; if that is empty or
                // also listed, continue to the cached or device value below.
                if (umOaid.isNotEmpty() && !getHwOaidErrorList().contains(umOaid)) return umOaid
            }else{
                if (umOaid.isNotEmpty() && !getHwOaidErrorList().contains(umOaid)) return umOaid
            }
        } else {
            if (getKImei().isNotEmpty()) return getKImei()
        }

        // Example: on Q+ with no usable Ks OAID or umOaid and an empty "common_imei", the IMEI
        // status (or the device id if that is empty) is stored and returned. On later calls a
        // non-empty "le_sdk_oaid" takes precedence over it.
        val imei: String
        if (TextUtils.isEmpty(Hawk.get("common_imei", ""))) {
            var status = DeviceIdUtils.getIMIEStatus(getContext())
            if (TextUtils.isEmpty(status)) {
                status = DeviceIdUtils.getDeviceId(getContext())
            }
            Hawk.put("common_imei", status)
            imei = status
        } else {
            imei = Hawk.get("common_imei", "")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val oaid = Hawk.get("le_sdk_oaid", "")
                if (!TextUtils.isEmpty(oaid)) return oaid
            }
        }
        return imei
    }

    fun getAndroidId(): String {
        if (!isAllowDevice()) return ""
        if (androidId.isEmpty()) androidId = DeviceIdUtils.getAndroidId(getContext())
        return androidId
    }

    fun getKOaid(): String {
        if (!KsPackageUtil.isContainsKs()) return ""
        if (!isAllowDevice()) return ""
        if (!KsAdSDK.sHasInit.get()) return ""
        if (kOaid.isEmpty()) {
            val saveOaid = Hawk.get<String>("ks_sdk_oaid", "")
            // A saved value is reused only while it is absent from the error list. A list update
            // that adds it forces a fresh reflective read.
            if (saveOaid.isNotEmpty() && !getHwOaidErrorList().contains(saveOaid)){
                kOaid = saveOaid
                return saveOaid
            }
            var koaid = ""
            // Reads the OAID through the Kuaishou SDK's internal helper via reflection
            try {
                val clazz: Class<*> =
                    Class.forName("com.kwad.sdk.core.e.a")
                val norMethod: Method = clazz.getDeclaredMethod("getOAIDNormal", Context::class.java)
                norMethod.setAccessible(true)
                // The return value of this first call is ignored. Only the `getAppOAID` result
                // that follows is used.
                norMethod.invoke(null, getContext())
                val getOaidMethod: Method = clazz.getDeclaredMethod("getAppOAID", Context::class.java)
                getOaidMethod.setAccessible(true)
                val oaid: Any? = getOaidMethod.invoke(null, getContext())
                if (oaid is String) {
                    koaid = oaid
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                showLog("koaid get => $koaid")
                // A result not on the list, including an empty one, is cached in memory and in
                // Hawk. A listed result is returned uncached, so callers must check the list
                // again, as `getImei` does.
                if (!getHwOaidErrorList().contains(koaid)){
                    kOaid = koaid
                    Hawk.put("ks_sdk_oaid",kOaid)
                    return kOaid
                }
                return koaid
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("ctry_error", "msg -> " + e.message)
            }
        }
        return kOaid
    }

    fun getHwOaidErrorList():MutableList<String>{
        // Read from Hawk on every call, so updates from `initHwOaidErrorList` apply immediately.
        // The default is an empty list.
        return Hawk.get("hw_oaid_error_list", mutableListOf<String>())
    }

    private var umOaid:String = ""

    /**
     * Set externally and not persisted. It serves as a fallback OAID in `getImei` and `getOaid`.
     */
    fun setUmOaid(id:String):LbCommon{
        umOaid = id
        return this
    }

    fun getUmOaid():String{
        return umOaid
    }

    fun isAllowDevice(): Boolean {
        // Persisted consent flag, false by default. Every device-identifier getter checks it
        // first.
        return Hawk.get("is_allow_device", false)
    }

    fun setAllowDevice(flag: Boolean) {
        Hawk.put("is_allow_device", flag)
        if (flag) cacheUa()
    }

    private fun cacheUa() {
        try {
            // `Handler()` binds to the calling thread's Looper, and a thread without one makes the
            // constructor throw, which the catch absorbs. After 100 ms the consent flag and cached
            // UA are checked again, so the WebView is created only once.
            Handler().postDelayed({
                if (isAllowDevice() && TextUtils.isEmpty(
                        getUa()
                    )
                ) {
                    val webView = WebView(mContext)
                    val settings: WebSettings = webView.getSettings()
                    Hawk.put("ua", settings.userAgentString)
                    webView.destroy()
                }
            }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getUa(): String {
        var ua = ""
        try {
            // Any exception from the Hawk read leaves the result as "".
            ua = Hawk.get("ua", "")
        } catch (e: Exception) {
        }
        return ua
    }

    private fun initHwOaidErrorList(){
        LcNetHelper.getCommonDictionary("hw_oaid_error_list", {
            // A response such as "a#b" becomes ["a", "b"]. A null or empty response keeps the
            // previous list.
            if (!it.isNullOrEmpty()) Hawk.put("hw_oaid_error_list", it.split("#").toMutableList())
        })
    }

    fun build() {
        // Hawk has to be initialised first, because `cacheUa` and the error-list callback both use
        // it.
        Hawk.init(mContext).build()
        cacheUa()
        initHwOaidErrorList()
    }

    fun getVersion(): Int {
        return version
    }

    fun setVersion(version: Int): LbCommon {
        this.version = version
        return this
    }

    fun getOaid(): String {
        if (!isAllowDevice()) return ""
        val oaid = DeviceIdUtils.getOaid()
        // An empty device OAID falls back to umOaid, which may itself be empty.
        if (TextUtils.isEmpty(oaid)) return umOaid
        return oaid
    }

    fun getChannel(): String {
        return channel
    }

    fun setChannel(channel: String): LbCommon {
        this.channel = channel
        return this
    }

    fun showLog(msg: String) {
        if (TextUtils.isEmpty(msg)) return
        // Messages are written at error level, and only when logging is enabled.
        if (isShowLog) Log.e("lb_common_log", msg)
    }

    fun isShowLog() = isShowLog

    fun setShowLog(isShowLog: Boolean): LbCommon {
        this.isShowLog = isShowLog
        return this
    }

    fun getNetAppId() = appId

    fun setNetAppId(id: String): LbCommon {
        appId = id
        return this
    }

    fun getNetAppCode() = appCode

    fun setNetAppCode(code: String): LbCommon {
        appCode = code
        return this
    }

    fun getNetServerName() = serviceName

    fun setNetServerName(name: String): LbCommon {
        serviceName = name
        return this
    }

    /**
     * Throws NullPointerException until `setContext` has been called.
     */
    fun getContext() = mContext ?: throw NullPointerException()

    fun setContext(c: Context): LbCommon {
        this.mContext = c
        return this
    }

    fun isEncryption() = isEncryption

    fun setEncryption(isEncryption: Boolean): LbCommon {
        this.isEncryption = isEncryption
        return this
    }

    /**
     * Defaults to 10000 when `setNetTimeOut` is never called.
     */
    fun getNetTimeOut() = netTimeOut

    fun setNetTimeOut(netTimeOut: Long): LbCommon {
        this.netTimeOut = netTimeOut
        return this
    }

    fun getCertificatePinner() = certificatePinner

    fun setCertificatePinner(cer: CertificatePinner): LbCommon {
        this.certificatePinner = cer
        return this
    }

    fun getBaseUrl() = baseUrl

    fun setBaseUrl(url: String): LbCommon {
        this.baseUrl = url
        return this
    }

    fun getBaseUrl2() = baseUrl2

    fun setBaseUrl2(url: String): LbCommon {
        this.baseUrl2 = url
        return this
    }

    fun getBaseUrl3() = baseUrl3

    fun setBaseUrl3(url: String): LbCommon {
        this.baseUrl3 = url
        return this
    }

    fun getBaseUrl4() = baseUrl4

    fun setBaseUrl4(url: String): LbCommon {
        this.baseUrl4 = url
        return this
    }

    fun isTransparentNavBar() = transparentNavBar

    fun setTransparentNavBar(transparentNavBar: Boolean): LbCommon {
        this.transparentNavBar = transparentNavBar
        return this
    }

    fun getIgnoreOkHttpProxy() = isIgnoreOkHttpProxy

    fun setIgnoreOkHttpProxy(isIgnoreOkHttpProxy: Boolean): LbCommon {
        this.isIgnoreOkHttpProxy = isIgnoreOkHttpProxy
        return this
    }

    fun getHostHead():String{
        // Both URLs must be set, otherwise the result is "". `HttpUrl.get` throws for a malformed
        // URL. For hosts api.x.y and img.x.y the result is "api#img", one first label from each.
        return if (baseUrl.isNotEmpty() && baseUrl2.isNotEmpty()){
            var s1 = HttpUrl.get(baseUrl).host()
            s1 = s1.split(".")[0]
            var s2 = HttpUrl.get(baseUrl2).host()
            s2 = s2.split(".")[0]
            "$s1#$s2"
        }else ""
    }

    fun getUmId():String{
        // Needs the Context, so it throws before `setContext` has been called.
        return DeviceIdUtils.getUmId(getContext())
    }

    fun getUserId():String{
        // Persisted in Hawk and "" until `setUserId` stores a value.
        return Hawk.get("lb_common_user_id","")
    }

    fun setUserId(id:String):LbCommon{
        Hawk.put("lb_common_user_id",id)
        return this
    }
}
