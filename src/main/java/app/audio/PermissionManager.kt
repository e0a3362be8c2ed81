/*
 * Gates device-level SDK setup behind user consent, and asks for storage permission before
 * uploads. checkAllowDevice is the entry point. If consent was stored earlier it runs initSdk
 * straight away. Otherwise, below Android 10 it shows an explanation dialog and then requestAllow
 * asks for READ_PHONE_STATE, while on Android 10 and later requestAllow stores consent without any
 * prompt. Results return through status callbacks as 0 for granted, 1 for denied and 2 for denied
 * with do-not-ask-again. initSdk starts background setup at most once per process, and configImSdk
 * starts the IM SDK after looking up its app id.
 */
package app.audio

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.TipsDialog
import app.dialog.ClickListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.brimeto.commonui.R
import com.brimeto.commonui.net.CommonUINet
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.utils.DeviceIdUtils
import com.prinorio.lb_common.utils.SpanUtils
import com.prinorio.lb_common.utils.StringUtils
import com.prinorio.lb_common.utils.ToastUtils
import kotlin.concurrent.thread

object PermissionManager {

    private val phonePermissions = listOf(
        Manifest.permission.READ_PHONE_STATE
    )

    private val storagePermissions = listOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private val calenderPermissions = listOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    private val alarmPermissions = listOf(
        Manifest.permission.SET_ALARM
    )

    /**
     * Counts permanent denials between settings dialogs. Because it starts at 5, the first
     * permanent denial (5 becomes 6) already shows the dialog. It then resets to 0, so the fifth
     * later denial shows it again.
     */
    private var rejectCount = 5

    /**
     * True from Android 10 (API 29) up. It decides whether the phone-state permission is requested
     * at all, and which reject toast text appears.
     */
    private val isScopedStorageAvailable by lazy { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }

    // 请求电话权限  这个权限需要引导用户去应用设置那里手动打开
    private fun requestAllow(
        context: Context, needOpenSettings: Boolean, status: (Int) -> Unit //0同意 1不同意 2不在提示
    ) {

        // Here consent is stored and setup runs without any system prompt, so status always
        // reports 0 on this branch.
        if (isScopedStorageAvailable) {
            LbCommon.setAllowDevice(true)
            initSdk()
            status(0)
            return
        }

        XXPermissions.with(context)
            .permission(phonePermissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>?,
                    allGranted: Boolean
                ) {
                    // Consent is stored only when every requested permission was granted; a
                    // partial grant reports 1.
                    LbCommon.setAllowDevice(allGranted)
                    if (allGranted) {
                        initSdk()
                        status(0)
                    } else status(1)
                }

                override fun onDenied(
                    permissions: MutableList<String>?,
                    doNotAskAgain: Boolean
                ) {
                    LbCommon.setAllowDevice(false)
                    // 2 when the system will no longer show the prompt, 1 otherwise. The toast is
                    // told it may still prompt only in the second case.
                    val result = if (doNotAskAgain) 2 else 1
                    showRejectToast(!doNotAskAgain)

                    // 拒绝且不再提示时，按存储权限的状态引导用户去设置页手动开启
                    if (doNotAskAgain && needOpenSettings) {
                        // The cast requires an Activity context. The settings dialog needs both
                        // storage rationales to be false as well as the denial count reaching the
                        // threshold.
                        val storageRationale =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                context as Activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) || ActivityCompat.shouldShowRequestPermissionRationale(
                                context,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        rejectCount++
                        if (!storageRationale && rejectCount >= 5) {
                            rejectCount = 0
                            val dialog = TipsDialog(context)
                            dialog.setSpannedContent(
                                SpanUtils().append(context.getString(R.string.util_permission_reject_tips_1))
                                    .append(context.getString(R.string.util_permission_reject_tips_2))
                                    .setFontSize(13, true).setForegroundColor(0xff999999.toInt())
                                    .create()
                            )
                            dialog.setContentGravity(Gravity.START)
                            dialog.setConfirm(
                                context.getString(R.string.util_permission_reject_btn_sure),
                                object : ClickListener {
                                    override fun onClick() {
                                        // Opens this app's system details page through the
                                        // settings action and a package URI built from the
                                        // activity's package name, so the user can grant the
                                        // permission by hand.
                                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                        intent.data = Uri.fromParts("package", (context as Activity).packageName, null)
                                        context.startActivity(intent)
                                    }

                                })
                            dialog.setCancel(context.getString(R.string.util_permission_reject_btn_cancel), null)
                            dialog.show()
                        }
                    }
                    // status is reported right after the toast and any dialog are shown, without
                    // waiting for the user's choice in that dialog.
                    status(result)
                }

            })
    }

    // 如果有权限就直接初始化
    fun initIfAllowed(mContext: Context) {
        // Only when consent was stored earlier. checkAllowDevice then takes its fast path, runs
        // initSdk and reports 0 to an empty callback.
        if (LbCommon.isAllowDevice()) {
            checkAllowDevice(mContext) {

            }
        }
    }

    private var requestedOnce = false
    private fun initSdk() {
        // The flag is set before the thread starts and is never cleared, so a setup that fails
        // inside the thread is not retried in this process.
        if (requestedOnce) return
        requestedOnce = true

        // The steps run in this order on a new background thread, each using the application
        // context from LbCommon instead of the caller's context.
        thread {
            DeviceIdUtils.cacheOaid()
            CommonUINet.scheduleWarmUp()
            DeviceReporter.reportDevice(LbCommon.getContext())
            UmengInitializer.init( LbCommon.getContext())
            configImSdk()
            CrashHandler.init(LbCommon.getContext())
        }
    }

    private fun configImSdk() {
        val config = V2TIMSDKConfig()
        config.setLogLevel(4)
        // The IM SDK starts only inside this callback, so it waits for the im_sdkappid lookup. A
        // blank or non-integer value falls back to the default id.
        CommonUINet.fetchCommonDictionary("im_sdkappid") {
            val sdkAppId = if (!TextUtils.isEmpty(it) && StringUtils.isInteger(it)) it.toInt() else {
                // 未配置时使用的默认 SDKAppID
                0
            }
            // The raw value, the parsed id and the base URL are written to the log only when
            // LbCommon has logging enabled.
            val log = "it =$it  sdkAppId=$sdkAppId  url2=${LbCommon.getBaseUrl2()}"
            if (LbCommon.isShowLog()){
                Log.e("lb_common_log", log)
            }

            V2TIMManager.getInstance().initSDK(LbCommon.getContext(), sdkAppId, config, null)
        }
    }

    private fun showRejectToast(hasTip: Boolean) {
        ToastUtils.showToast(
            when {
                // One specific channel gets its own three messages. Other channels get message 4
                // on Android 10 and later, else 5 or 6 depending on hasTip.
                LbCommon.getChannel() == "yingyongbao" -> {
                    when {
                        isScopedStorageAvailable -> LbCommon.getContext().getString(R.string.util_permission_allow_reject_toast_content_1)
                        hasTip -> LbCommon.getContext().getString(R.string.util_permission_allow_reject_toast_content_2)
                        else -> LbCommon.getContext().getString(R.string.util_permission_allow_reject_toast_content_3)
                    }
                }

                isScopedStorageAvailable -> LbCommon.getContext().getString(R.string.util_permission_allow_reject_toast_content_4)

                else -> {
                    if (hasTip) {
                        LbCommon.getContext().getString(R.string.util_permission_allow_reject_toast_content_5)
                    } else {
                        LbCommon.getContext().getString(R.string.util_permission_allow_reject_toast_content_6)
                    }
                }
            }
        )
    }

    fun checkAllowDevice(
        mContext: Context,
        needOpenSettings: Boolean = true,
        status: (Int) -> Unit
    ) {
        if (LbCommon.isAllowDevice()) {
            // 触发点太多，授权之后重复调用，只会执行一次
            initSdk()
            status(0)
            return
        } else {
            // 小于Android10，需要走手机权限
            if (!isScopedStorageAvailable) {
                // The system prompt starts only when the user presses confirm, because status is
                // reached only through requestAllow inside that click handler.
                val dialog = TipsDialog(mContext)
                dialog.setTitleText(mContext.getString(R.string.permission_less_than_10_title))
                dialog.setContentText(mContext.getString(R.string.permission_less_than_10_content))
                dialog.setConfirm(
                    mContext.getString(R.string.permission_less_than_10_btn),
                    object : ClickListener {
                        override fun onClick() {

                            requestAllow(mContext, needOpenSettings, status)
                        }
                    })
                dialog.show()
            } else {
                // On Android 10 and later this returns 0 at once after storing consent, without
                // asking the user.
                requestAllow(
                    mContext, needOpenSettings,
                    status
                )
            }
        }
    }

    // 存储权限
    fun requestStoragePermission(
        mContext: Context,
        msg: String = "上传图片需获取存储权限",
        status: (Int) -> Unit
    ) {
        // Collects the storage permissions not yet granted. Any missing one triggers the
        // explanation dialog, which then requests both permissions together.
        val denyList = ArrayList<String>()
        storagePermissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                denyList.add(it)
            }
        }

        if (denyList.size > 0) {
            val dialog = TipsDialog(mContext)
            dialog.setContentText(msg)
            dialog.setCancel("取消", null)
            dialog.setConfirm("去授权", object : ClickListener {
                override fun onClick() {
                    // The outcome arrives in the Activity's onRequestPermissionsResult under this
                    // request code. status is called only when both permissions were already
                    // granted, never on this path.
                    ActivityCompat.requestPermissions(
                        mContext as Activity,
                        storagePermissions.toTypedArray(),
                        9999
                    )
                }
            })
            dialog.show()
        } else {
            status(0)
        }
    }

}
