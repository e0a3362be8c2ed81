package com.brimeto.commonui.views.login.view

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.login.dialog.AgreementDialog
import app.login.state.LoginStateManager
import com.brimeto.commonui.R
import com.brimeto.commonui.views.web.WebViewActivity
import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.LbCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs on Robolectric, so the activities and the main looper run inside the test JVM. Screens are
 * driven through the LoginScreens helpers against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneCodeLoginTest : LoginScreens() {

    private val phone = "13812345678"

    /**
     * The guide is returned as well, because the success case checks that it closes after login.
     */
    private fun sendScreen(): Pair<WxLoginActivity, SendCodeActivity> {
        val guide = guide()
        tap(guide, R.id.tvPhoneLogin)
        return guide to next(guide, SendCodeActivity::class.java)
    }

    private fun codeScreen(send: SendCodeActivity): CodeLoginActivity {
        // The send screen has to finish before the activity it started is taken as the code
        // screen.
        await { send.takeIf { finished(it) } }
        return next(send, CodeLoginActivity::class.java).also { closeFinished() }
    }

    @Test
    fun theCodeTheServerSentLogsInAndClosesTheLoginScreens() {
        val (guide, send) = sendScreen()
        type(send, R.id.etPhone, phone)
        tap(send, R.id.cbAgree)
        tap(send, R.id.tvLogin)

        // The test types the code the server actually recorded for this phone, never a fixed one.
        // await keeps polling while lastCode is null.
        val code = await { server.lastCode(phone) }
        val codeScreen = codeScreen(send)
        assertEquals(app.getString(R.string.code_login_tips, phone), codeScreen.findViewById<TextView>(R.id.tvTips).text.toString())
        val countdown = codeScreen.findViewById<TextView>(R.id.tvCode)
        assertFalse(countdown.isEnabled)
        // While the countdown runs, the button is disabled and its label is digits followed by
        // "s", e.g. "59s".
        assertTrue(countdown.text.matches(Regex("[0-9]+s")))

        type(codeScreen, R.id.etCode, code)
        tap(codeScreen, R.id.tvLogin)
        await { codeScreen.takeIf { finished(it) } }
        assertEquals(server.memberId(phone), LbCommon.getUserId())
        assertEquals(phone, LoginStateManager.getMember()!!.phone)
        assertTrue(LoginStateManager.isLoggedIn())
        assertEquals(server.token(phone), Hawk.get("le_sdk_token", ""))
        assertTrue("login_success" in events)
        assertTrue(finished(guide))
    }

    @Test
    fun noCodeIsSentForAMissingOrInvalidPhoneOrWithoutTheAgreement() {
        val (_, send) = sendScreen()
        tap(send, R.id.tvLogin)
        assertToast(app.getString(R.string.login_phone_empty))
        // This number has 11 digits like the valid one but is still rejected, so the check is more
        // than a length test.
        type(send, R.id.etPhone, "12812345678")
        tap(send, R.id.tvLogin)
        assertToast(app.getString(R.string.login_phone_error))

        // dictionary type 0: the hint above the box, which fades out by itself
        type(send, R.id.etPhone, phone)
        tap(send, R.id.tvLogin)
        val hint = send.findViewById<Group>(R.id.agreementGroup)
        assertEquals(View.VISIBLE, hint.visibility)
        // Looper time is advanced, not real time. Five seconds are enough for the hint to hide
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, hint.visibility)
        // Without the agreement, no code request reaches the server and the send screen stays
        // open.
        assertNull(server.lastCode(phone))
        assertFalse(finished(send))
    }

    @Test
    fun withDialogTypeTheAgreementIsAskedInADialogWhoseConsentSendsTheCode() {
        server.setDictionary("login_unselected_agreement_tips_type", "1")
        val (_, send) = sendScreen()
        // tipsType is read by reflection because the dictionary value arrives asynchronously.
        // Tapping before it reads 1 would show the inline hint instead of the dialog.
        val tipsType = SendCodeActivity::class.java.getDeclaredField("tipsType").apply { isAccessible = true }
        await { (tipsType.get(send) == 1).takeIf { it } }
        type(send, R.id.etPhone, phone)
        tap(send, R.id.tvLogin)
        val dialog = dialog() as AgreementDialog
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById<View>(R.id.tvAgreementConfirm))
        await { server.lastCode(phone) }
        // Confirming the dialog ticks the agreement box as well as sending the code.
        assertTrue(send.findViewById<CheckBox>(R.id.cbAgree).isChecked)
        assertFalse(dialog.isShowing)
        codeScreen(send)
    }

    @Test
    fun theCodeScreenShowsWhatIsWrongAndSendsAgainAfterTheCountdown() {
        val (_, send) = sendScreen()
        type(send, R.id.etPhone, phone)
        tap(send, R.id.cbAgree)
        tap(send, R.id.tvLogin)
        val code = await { server.lastCode(phone) }
        val codeScreen = codeScreen(send)

        tap(codeScreen, R.id.tvLogin)
        assertToast(app.getString(R.string.reg_phone_code_empty))
        // This is a code that can never match the real one: 111111 if the server happened to send
        // 000000, otherwise 000000.
        type(codeScreen, R.id.etCode, if (code == "000000") "111111" else "000000")
        tap(codeScreen, R.id.tvLogin)
        awaitToast("验证码错误或已过期")
        assertFalse(finished(codeScreen))
        assertFalse(LoginStateManager.isLoggedIn())

        // once the countdown is over, the button sends a new code and counts down again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val countdown = codeScreen.findViewById<TextView>(R.id.tvCode)
        assertTrue(countdown.isEnabled)
        assertEquals(app.getString(R.string.login_get_code), countdown.text.toString())
        tap(codeScreen, R.id.tvCode)
        // The resend is proven by the stored code changing from the first one.
        await { server.lastCode(phone).takeIf { it != code } }
        await { countdown.takeIf { !it.isEnabled } }
        assertNotEquals(app.getString(R.string.login_get_code), countdown.text.toString())
    }

    @Test
    fun theAgreementLinksOpenTheirTitledPages() {
        val (_, send) = sendScreen()
        tap(send, R.id.tvUserAgreement)
        val page = next(send, WebViewActivity::class.java)
        assertEquals(app.getString(R.string.user_agreement), page.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("http://docs.example/zcxy-ygdt.html", shadowOf(page.findViewById<WebView>(R.id.wv)).lastLoadedUrl)
        tap(page, R.id.ivBack)
        assertTrue(finished(page))
    }
}
