package com.brimeto.commonui.views.login.view

import android.widget.TextView
import app.login.state.LoginStateManager
import com.brimeto.commonui.R
import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.utils.LoginUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegisterTest : LoginScreens() {

    private val phone = "13712345678"

    /**
     * Registration is reached only through the password screen. All three screens are returned so
     * that each can be checked to close after success.
     */
    private fun registerScreen(): Triple<WxLoginActivity, LoginByPasswordActivity, RegActivity> {
        val guide = guide()
        tap(guide, R.id.tvAccountLogin)
        val password = next(guide, LoginByPasswordActivity::class.java)
        tap(password, R.id.tvReg)
        return Triple(guide, password, next(password, RegActivity::class.java))
    }

    @Test
    fun aCodeThenPhoneAndPasswordCreateTheMemberAndLogIn() {
        val (guide, password, reg) = registerScreen()
        type(reg, R.id.mPhoneEt, phone)
        tap(reg, R.id.mGetCode)
        awaitToast("验证码已发送")
        assertTrue(server.lastCode(phone) != null)
        val getCode = reg.findViewById<TextView>(R.id.mGetCode)
        assertFalse(getCode.isEnabled)
        // After a successful request, the button stays disabled and shows a seconds countdown.
        assertTrue(getCode.text.endsWith("秒后可重发"))

        type(reg, R.id.mPassEt, "secret1")
        tap(reg, R.id.mReg)
        await { reg.takeIf { finished(it) } }
        assertToast("注册成功")
        assertEquals(server.memberId(phone), LbCommon.getUserId())
        assertEquals(phone, LoginStateManager.getMember()!!.phone)
        assertEquals(phone, LoginUtil.userPhone)
        assertEquals(server.token(phone), Hawk.get("le_sdk_token", ""))
        assertTrue("login_success" in events)
        assertTrue(finished(password))
        assertTrue(finished(guide))
    }

    @Test
    fun aRegisteredPhoneGetsTheServersMessageAndTheButtonBack() {
        // The member exists before the screen opens, so both the code request and the registration
        // are refused by the server.
        server.addMember(phone, "secret1")
        val (_, _, reg) = registerScreen()
        tap(reg, R.id.mGetCode)
        // With the phone box empty, the refusal is local and no request is made.
        assertToast("请输入正确的手机号")
        type(reg, R.id.mPhoneEt, phone)
        tap(reg, R.id.mGetCode)
        awaitToast("该手机号已注册，请直接登录")
        val getCode = reg.findViewById<TextView>(R.id.mGetCode)
        // After a refused request, the button is enabled again with its original label rather than
        // left counting down.
        assertTrue(getCode.isEnabled)
        assertEquals("获取验证码", getCode.text.toString())
        assertNull(server.lastCode(phone))

        tap(reg, R.id.mReg)
        assertToast("请输入密码")
        type(reg, R.id.mPassEt, "secret2")
        tap(reg, R.id.mReg)
        awaitToast("该手机号已注册，请直接登录")
        assertFalse(finished(reg))
        assertFalse(LoginStateManager.isLoggedIn())
    }
}
