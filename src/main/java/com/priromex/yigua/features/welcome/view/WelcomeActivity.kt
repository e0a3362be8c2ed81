/*
 * Runs the launch screen. It first applies any device-info revoke stored by SettingActivity,
 * refreshes user info for a logged-in user, and makes sure the privacy rules are accepted before
 * viewModel.appInit. After that it leaves through whichever LiveData emits. A recordStatus of 0 or
 * 2 opens UserCancelResultActivity in the matching state, and any betaFlag value opens
 * MainActivity. The order matters because the reset step can set "rules_show" back to false, which
 * makes checkRulesAccepted show the privacy dialog again.
 */
package com.priromex.yigua.features.welcome.view

import androidx.lifecycle.ViewModelProvider
import app.privacy.dialog.PrivacyDialog
import app.databinding.ItemHeaderBindingBase
import app.audio.PermissionManager
import com.prinorio.lb_common.utils.createIntent
import com.orhanobut.hawk.Hawk
import com.priromex.yigua.features.cancellation.view.UserCancelResultActivity
import com.priromex.yigua.R
import com.priromex.yigua.features.home.view.MainActivity
import com.priromex.yigua.features.welcome.viewmodel.WelcomeViewModel
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.base.BaseVActivity
import app.login.state.LoginStateManager

/**
 * 启动欢迎页
 */
class WelcomeActivity : BaseVActivity<ItemHeaderBindingBase>() {
    private lateinit var viewModel: WelcomeViewModel

    private var dataReady = false
    private var resultReady = false
    private var resultCode = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun setupViewModel() {
        setTheme(R.style.WelcomeTheme)
        viewModel = ViewModelProvider(this).get(WelcomeViewModel::class.java)
        initViewModeData(viewModel)
    }

    override fun initData() {
        PermissionManager.initIfAllowed(this)

        // The callback runs synchronously at the end of resetDeviceInfoPermission, so the Hawk
        // keys are already reset when checkRulesAccepted reads them.
        resetDeviceInfoPermission {
            // 权限检查完成后，执行用户相关逻辑
            if (LoginStateManager.isLoggedIn()) {
                viewModel.refreshUserInfo()
            }
            checkRulesAccepted()
        }
    }

    override fun listener() {
        viewModel.recordStatus.observe(this) {
            resultCode = it
            resultReady = true
            navigateByResult(it)
        }
        // Any emitted value, whatever its content, navigates to the main screen.
        viewModel.betaFlag.observe(this) {
            dataReady = true
            navigateToMain()
        }
    }

    /**
     * 检查用户是否已同意隐私规则
     */
    private fun checkRulesAccepted() {
        // Defaults to false when the key is absent, so a first launch always shows the privacy
        // dialog.
        val rulesAccepted = Hawk.get("rules_show", false)
        // 已同意隐私规则，直接初始化
        if (rulesAccepted) {
            viewModel.appInit()
        } else {
            // 未同意隐私规则，显示隐私协议弹窗
            PrivacyDialog(this) {
                Hawk.put("rules_show", true)
                viewModel.appInit()
            }.show()
        }
    }

    /**
     * 重置设备信息权限
     */
    private fun resetDeviceInfoPermission(onReadyToProceed: () -> Unit) {
        // 检查权限状态
        val deviceInfoStatus = Hawk.get("device_info_enable",0)
        // Only the value 1 written by SettingActivity.revokeAuthorization matches. In that case
        // device access is turned off, "rules_show" is cleared so the privacy dialog returns, and
        // the flag goes back to 0, so the reset happens on one launch only.
        if (deviceInfoStatus!=null&&deviceInfoStatus==1){
            // 因为之前收回了授权，需要重置设备信息权限
            LbCommon.setAllowDevice(false)
            Hawk.put("rules_show", false)
            Hawk.put("device_info_enable",0)
        }
        onReadyToProceed()
    }

    /**
     * 导航到主页
     */
    private fun navigateToMain() {
        startActivity(createIntent(this, MainActivity::class.java))
        finish()
    }

    /**
     * 根据注销状态导航到相应页面
     */
    private fun navigateByResult(recordStatus: Int) {
        // The observer sets resultReady to true just before calling this method.
        if (!resultReady) return

        // 0 opens the review-pending state and 2 the reviewed state, each with the current
        // recordId value. Any other status starts nothing and leaves this screen open.
        when (recordStatus) {
            0 -> {
                startActivity(
                    createIntent(
                        this,
                        UserCancelResultActivity::class.java,
                        "type" to UserCancelResultActivity.STATE_REVIEW_PENDING,
                        "id" to viewModel.recordId.value,
                        "from" to UserCancelResultActivity.FROM_WELCOME
                    )
                )
                finish()
            }
            2 -> {
                startActivity(
                    createIntent(
                        this,
                        UserCancelResultActivity::class.java,
                        "type" to UserCancelResultActivity.STATE_REVIEWED,
                        "id" to viewModel.recordId.value,
                        "from" to UserCancelResultActivity.FROM_WELCOME
                    )
                )
                finish()
            }
        }
    }
}
