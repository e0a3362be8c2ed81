package com.brimeto.commonui.views.login.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.login.state.LoginStateManager
import com.brimeto.commonui.R
import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.LbCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest : LoginScreens() {

    private val phone = "13912345678"

    private fun passwordScreen(): Pair<WxLoginActivity, LoginByPasswordActivity> {
        val guide = guide()
        tap(guide, R.id.tvAccountLogin)
        return guide to next(guide, LoginByPasswordActivity::class.java)
    }

    @Test
    fun theRightPasswordLogsInAfterTheDeviceConsentAndClosesTheLoginScreens() {
        server.addMember(phone, "secret1")
        val (guide, screen) = passwordScreen()
        type(screen, R.id.etPhone, phone)
        type(screen, R.id.etPassword, "secret1")
        tap(screen, R.id.cbAgree)
        // Consent has not been given yet, so the login tap has to ask for it first.
        assertFalse(LbCommon.isAllowDevice())
        tap(screen, R.id.btnLogin)

        // no consent yet: it is asked (on Android 10+ given at once) and the login is tried again
        assertTrue(LbCommon.isAllowDevice())
        // Moves the main looper's clock 500 ms so the delayed retry runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        await { screen.takeIf { finished(it) } }
        assertToast("登录成功")
        assertEquals(server.memberId(phone), LbCommon.getUserId())
        assertEquals(phone, LoginStateManager.getMember()!!.phone)
        assertEquals(server.token(phone), Hawk.get("le_sdk_token", ""))
        assertTrue("login_success" in events)
        assertTrue(finished(guide))
    }

    @Test
    fun emptyFieldsGiveTheirTipsAndAWrongPasswordTheServersMessage() {
        server.addMember(phone, "secret1")
        // Consent is given up front so the field checks are reached without the consent step.
        LbCommon.setAllowDevice(true)
        val (_, screen) = passwordScreen()
        tap(screen, R.id.btnLogin)
        assertToast(app.getString(R.string.login_phone_empty))
        type(screen, R.id.etPhone, phone)
        tap(screen, R.id.btnLogin)
        assertToast(app.getString(R.string.login_pwd_empty))
        type(screen, R.id.etPassword, "wrong1")
        tap(screen, R.id.btnLogin)
        // The checks run in this order: phone, password, agreement; only then is the server asked.
        assertToast(app.getString(R.string.login_check_un_agree))

        tap(screen, R.id.cbAgree)
        tap(screen, R.id.btnLogin)
        awaitToast("账号或密码错误")
        assertFalse(finished(screen))
        assertFalse(LoginStateManager.isLoggedIn())
        // A refused login leaves the server with no token.
        assertEquals(null, server.token(phone))
    }

    @Test
    fun theGuideOffersThePasswordLoginOnlyOutsideRelease() {
        // In Release mode the account login entry is hidden.
        Hawk.put("mode", "Release")
        val guide = guide()
        assertEquals(View.GONE, guide.findViewById<TextView>(R.id.tvAccountLogin).visibility)
    }
}
