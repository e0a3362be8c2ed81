/*
 * Runs the settings screen. It shows the device-info authorization checkbox and the app version,
 * and handles back, copying the record number, account cancellation and logout. Turning device
 * info off takes two confirmation dialogs, from toggleDeviceInfo to showRevokeDialog to
 * revokeAuthorization. That path only stores 1 under the Hawk key "device_info_enable", and
 * WelcomeActivity applies it on the next launch. The field deviceInfoEnabled, the checkbox and
 * that key are changed together on every path, so the next click takes the right branch.
 */
package com.priromex.yigua.features.home.view

import app.databinding.ItemTaskDetailBindingBase
import com.prinorio.lb_common.utils.createIntent
import app.dialog.TipsDialog
import app.event.CommonEvent
import app.login.state.LoginStateManager
import app.audio.PermissionManager
import com.orhanobut.hawk.Hawk
import com.priromex.yigua.R
import com.priromex.yigua.features.cancellation.view.AccountCancellationActivity
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.base.BaseVActivity
import com.prinorio.lb_common.utils.StringUtils
import com.prinorio.lb_common.utils.VersionUtil
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : BaseVActivity<ItemTaskDetailBindingBase>() {

    private var deviceInfoEnabled = false

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun setupViewModel() {
        // No ViewModel needed for this activity
    }

    override fun initData() {
        // Cached so toggleDeviceInfo can pick a branch without querying LbCommon again. It must be
        // kept in step with the checkbox on every change. A revoke stored (1) but not yet applied
        // by a restart counts as off.
        deviceInfoEnabled = LbCommon.isAllowDevice() && Hawk.get("device_info_enable", 0) != 1
        findViewById<CheckBox>(R.id.cbPermission).isChecked = deviceInfoEnabled
        // 设置版本号
        val versionName = VersionUtil.getVersionName(this)
        // The raw version name gets a "V" prefix, so "1.2.0" is shown as "V1.2.0".
        findViewById<TextView>(R.id.tvVersion).text = "V$versionName"
    }

    override fun listener() {
        // 返回
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        // 设备信息授权开关
        findViewById<TextView>(R.id.tvDeviceInfo).setOnClickListener {
            toggleDeviceInfo()
        }

        // 备案号：1 秒内防重复点击
        val tvBah = findViewById<TextView>(R.id.tv_bah)
        // Repeated taps are blocked by disabling the view itself for 1000 ms, not by comparing
        // click times.
        tvBah.setOnClickListener(CopyIcpClickListener(tvBah, 1000L, this))

        // 注销账户
        findViewById<TextView>(R.id.tvUserCancel).setOnClickListener {
            startActivity(createIntent(this, AccountCancellationActivity::class.java))
        }

        // 退出当前账号
        findViewById<TextView>(R.id.tvLogout).setOnClickListener {
            val tipsDialog = TipsDialog(this)
            tipsDialog.setContentText("是否要退出当前账号？")
            tipsDialog.setCancel("取消", null)
            tipsDialog.setConfirm("确定") {
                // Login state is cleared before the logout event is posted, so any subscriber that
                // reads LoginStateManager while handling the event already sees a logged-out user.
                LoginStateManager.logout()    // 清除登录状态
                LoginStateManager.setMember(null)
                LoginStateManager.setLoggedIn(false)
                LbCommon.setUserId("") // 清除用户ID
                EventBus.getDefault().post(CommonEvent("logout"))
                finish()

            }
            tipsDialog.show()
        }
    }

    /**
     * Picks a branch from the cached flag, not from the checkbox. When enabled, it only opens the
     * first of two confirmation dialogs and changes nothing yet. When disabled, it asks
     * PermissionManager and updates state only if the callback reports action 0; any other action
     * leaves the field, the checkbox and Hawk unchanged.
     */
    fun toggleDeviceInfo() {
        if (deviceInfoEnabled){
            val tipsDialog = TipsDialog(this)
                tipsDialog.setContentText("关闭后我们无法认定您的设备唯一，将停止账号增值、信息提供等服务")
                tipsDialog.setCancel("取消", null)
                tipsDialog.setConfirm("撤回授权") {
                    showRevokeDialog()
                }
                tipsDialog.show()
        }else{
            // 当前权限被关闭，点击打开并弹窗同意权限
            PermissionManager.checkAllowDevice(this, true) { action ->
                if (action == 0) {
                    deviceInfoEnabled = true
                    // Writing 0 cancels a revoke made earlier in this session. For example,
                    // revoking (flag 1) and then re-enabling before a restart leaves 0, so
                    // WelcomeActivity does not reset the permission at the next launch.
                    Hawk.put("device_info_enable", 0)
                    findViewById<CheckBox>(R.id.cbPermission).isChecked = true
                }
            }
        }

    }

    /**
     * 显示撤回授权确认弹窗
     */
    private fun showRevokeDialog() {
        val tipsDialog = TipsDialog(this)
        tipsDialog.setContentText("撤回授权，将在下次重启后生效")
        tipsDialog.setCancel("取消", null)
        tipsDialog.setConfirm("撤回授权") {
            revokeAuthorization()
        }
        tipsDialog.show()
    }

    /**
     * 撤回授权处理
     */
    private fun revokeAuthorization() {
        // LbCommon.setAllowDevice is not called here. The stored 1 is what makes WelcomeActivity
        // turn the permission off on the next start, which is why the dialog says the change takes
        // effect after a restart.
        showTips("撤回成功")
        deviceInfoEnabled = false
        // 更新复选框状态
        findViewById<CheckBox>(R.id.cbPermission).isChecked = false
        Hawk.put("device_info_enable",1)
    }

    /**
     * Only the "finish_main_activity" type closes this screen; every other CommonEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
        if (event.type == "finish_main_activity") {
            finish()
        }
    }

    /**
     * Handles a tap in order: disable the view, copy the fixed record number, open the
     * registration site with an ACTION_VIEW intent, show a tip, then re-enable the view after
     * delayMillis.
     */
    class CopyIcpClickListener constructor(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.setEnabled(false)
            StringUtils.copyToClipboard(
                activity.mContext,
                "沪ICP备2020032468号-11A"
            )
            val intent = Intent("android.intent.action.VIEW")
            intent.setData(Uri.parse("https://beian.miit.gov.cn/#/Integrated/index"))
            activity.startActivity(intent)
            // 给出提示：复制成功
            activity.showTips("复制成功")
            // getHandler returns null while the view is not attached to a window. The fallback
            // Handler() binds to the current thread's looper, which is the main thread during a
            // click.
            val handler: Handler? = target.getHandler()
            (handler ?: Handler()).postDelayed(EnableViewRunnable(target), delayMillis)
        }

        /**
         * Keeps a reference to the view until the delayed run re-enables it.
         */
        class EnableViewRunnable constructor(private val target: View) : Runnable {
            override fun run() {
                target.setEnabled(true)
            }
        }
    }
}
