package com.priromex.yigua.features.home.view

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.login.state.LoginStateManager
import app.privacy.dialog.PrivacyDialog
import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.LbCommon
import com.priromex.yigua.R
import com.priromex.yigua.features.answer.view.loggedInMember
import com.priromex.yigua.features.cancellation.view.AccountCancellationActivity
import com.priromex.yigua.features.welcome.view.AppScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingTest : AppScreens() {

    private val phone = "13800000071"

    private fun checked(s: SettingActivity) = s.findViewById<CheckBox>(R.id.cbPermission).isChecked

    @Test
    fun settingsShowTheVersionCopyTheIcpNumberOpenCancellationAndLogOut() {
        member(phone)
        val main = start(MainActivity::class.java)
        val settings = settings(main)
        assertEquals("V1.0.0", settings.findViewById<TextView>(R.id.tvVersion).text.toString())
        assertTrue(checked(settings))

        // This tap both copies the number to the clipboard and opens the browser.
        tap(settings, R.id.tv_bah)
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("沪ICP备2020032468号-11A", clip.primaryClip!!.getItemAt(0).text.toString())
        assertToast("复制成功")
        val browser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://beian.miit.gov.cn/#/Integrated/index"), browser.data)

        tap(settings, R.id.tvUserCancel)
        assertEquals(AccountCancellationActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        tap(settings, R.id.tvLogout)
        // Logging out asks first; only after confirming does it finish settings and clear the
        // login.
        assertTrue("是否要退出当前账号？" in texts(dialog()!!.window!!.decorView))
        confirm(dialog()!!)
        assertTrue(finished(settings))
        assertFalse(LoginStateManager.isLoggedIn())
        assertNull(LoginStateManager.getMember())
        assertEquals("", LbCommon.getUserId())
        assertTrue("logout" in events)
        // The server drops the token asynchronously, so wait for it.
        await { (server.token(phone) == null).takeIf { it } }
        // both tabs show the logged-out state
        assertEquals(View.VISIBLE, page(main, 0).findViewById<View>(R.id.tvToLogin).visibility)
        assertEquals("登录/注册", page(main, 1).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(View.GONE, page(main, 1).findViewById<View>(R.id.tvCopyId).visibility)
    }

    @Test
    fun consentIsAskedWhenTurnedOnAndARevokeTakesTwoConfirmationsAndAppliesAtTheNextStart() {
        Hawk.put("rules_show", true)
        // Without member(), the consent is not given yet, so the box starts unchecked.
        server.loggedInMember(phone)
        val settings = settings()
        assertFalse(checked(settings))
        // on Android 10+ the consent asked for is given at once
        tap(settings, R.id.tvDeviceInfo)
        assertTrue(checked(settings))
        assertTrue(LbCommon.isAllowDevice())

        // A revoke goes through two dialogs, and the box stays checked until the second one is
        // confirmed.
        tap(settings, R.id.tvDeviceInfo)
        assertTrue("关闭后我们无法认定您的设备唯一，将停止账号增值、信息提供等服务" in texts(dialog()!!.window!!.decorView))
        confirm(dialog()!!)
        assertTrue("撤回授权，将在下次重启后生效" in texts(dialog()!!.window!!.decorView))
        assertTrue(checked(settings))
        confirm(dialog()!!)
        assertToast("撤回成功")
        assertFalse(checked(settings))
        // The revoke is stored, but the consent stays in force until the next start.
        assertTrue(LbCommon.isAllowDevice())
        // settings opened again before the restart show the revoke
        assertFalse(checked(Robolectric.buildActivity(SettingActivity::class.java).setup().get()))

        // the next start: consent off, and the privacy rules are asked again
        launch()
        assertFalse(LbCommon.isAllowDevice())
        assertTrue(dialog() is PrivacyDialog)
        // After the restart the stored flag is 0; the default of -1 would show that it was
        // missing.
        assertEquals(0, Hawk.get("device_info_enable", -1))
    }
}
