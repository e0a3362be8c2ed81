package com.priromex.yigua.features.cancellation.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.answer.adapter.AnswerAdapter
import app.answer.dialog2.ConfirmDialog
import app.login.state.LoginStateManager
import com.prinorio.lb_common.LbCommon
import com.priromex.yigua.R
import com.priromex.yigua.features.cancellation.viewmodel.AccountCancellationViewModel
import com.priromex.yigua.features.welcome.view.AppScreens
import com.priromex.yigua.features.welcome.view.WelcomeActivity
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
class CancellationTest : AppScreens() {

    /**
     * The code screen accepts only this number, the one the member logged in with.
     */
    private val phone = "13800000031"

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Labels the result screen's visible groups, so each check compares against a one-item list.
     */
    private fun shownGroup(a: UserCancelResultActivity) = listOf(
        R.id.mReviewPendingGroup to "pending", R.id.mReviewedGroup to "reviewed",
        R.id.mGetBackGroup to "got back", R.id.mCancelSuccessGroup to "cancelled",
    ).filter { a.findViewById<View>(it.first).visibility == View.VISIBLE }.map { it.second }

    @Test
    fun fromSettingsTheMemberChecksTheCodeGivesAReasonAndGetsTheAccountBack() {
        member(phone)
        val settings = settings()
        tap(settings, R.id.tvUserCancel)
        val apply = next(settings, AccountCancellationActivity::class.java)
        // the notice, and the three conditions
        assertTrue(dialog() is ConfirmDialog)
        // The notice has to be confirmed before the conditions list is read.
        tap(dialog()!!.findViewById(R.id.dialog_confirm_btn))
        val list = apply.findViewById<RecyclerView>(R.id.mList).adapter as AnswerAdapter
        assertEquals(listOf("账号处于安全状态", "订单结清", "账号资金清零"), list.data.map { it!!.title })

        // applying: the server's conditions for this account, then the code check
        tap(apply, R.id.mBtnLogOff)
        // The label switches to 立即验证 once the server's conditions arrive, so the next tap starts
        // the code check and not the condition fetch again.
        await { text(apply, R.id.mBtnLogOff).takeIf { it == "立即验证" } }
        assertEquals("注销条件", text(apply, R.id.ivTitle))
        assertTrue(list.data.last()!!.message.startsWith("当前等级 Lv.1"))
        tap(apply, R.id.mBtnLogOff)
        val code = next(apply, UserCancelCodeActivity::class.java)

        // another number is refused; the member's own gets a code
        type(code, R.id.mEtPhone, "13900000000")
        tap(code, R.id.mValid)
        assertToast("您输入的号码不是当前登录的号码")
        // The screens drop a second tap within two seconds, so every repeated tap on mValid waits
        // first.
        pause()
        type(code, R.id.mEtPhone, phone)
        tap(code, R.id.mValid)
        val sent = await { server.lastCode(phone) }
        // The refused number never reached the server.
        assertNull(server.lastCode("13900000000"))
        assertEquals("校验", text(code, R.id.mValid))
        await { text(code, R.id.mCode).takeIf { it.endsWith("秒") } }

        // an empty or wrong code is refused, the right one leads to the reason
        pause()
        tap(code, R.id.mValid)
        assertToast("验证码不能为空")
        pause()
        // This code is always different from the one sent: 111111 is used only when the sent code
        // is 000000.
        type(code, R.id.mEditCode, if (sent == "000000") "111111" else "000000")
        tap(code, R.id.mValid)
        awaitToast("验证码错误或已过期")
        pause()
        type(code, R.id.mEditCode, sent)
        tap(code, R.id.mValid)
        // The code check answers asynchronously, so wait for the reason screen to be started
        // before taking it.
        await { shadowOf(code).peekNextStartedActivity() }
        val reason = next(code, UserCancelReasonActivity::class.java)

        // no reason gives its tip; a custom reason stops at 50 characters
        tap(reason, R.id.mConfirm)
        assertToast("请填写注销原因")
        tap(reason, R.id.mEdit)
        // Sixty characters are typed; the field keeps 50 and the counter reads 50/50.
        type(reason, R.id.mEdit, "不".repeat(60))
        assertEquals(50, reason.findViewById<EditText>(R.id.mEdit).text.length)
        assertEquals("50/50", text(reason, R.id.mEditCount))
        tap(reason, R.id.mConfirm)
        await { shadowOf(reason).peekNextStartedActivity() }
        val result = next(reason, UserCancelResultActivity::class.java)
        assertEquals(listOf("pending"), shownGroup(result))
        // The result screen carries the review as the "id" extra; the server reports status 0 for
        // it while it is pending.
        val review = result.intent.getIntExtra("id", 0)
        assertEquals(0, server.reviewStatus(review))
        // the screens of the flow and the settings closed
        listOf(settings, apply, code, reason).forEach { assertTrue(finished(it)) }

        // get back: the account stays
        tap(result, R.id.mReviewPendingGetBack)
        await { shownGroup(result).takeIf { it == listOf("got back") } }
        // Getting the account back sets the review to status 3 and keeps the login.
        assertEquals(3, server.reviewStatus(review))
        assertTrue(LoginStateManager.isLoggedIn())
    }

    @Test
    fun theNextStartShowsTheReviewAndAReviewedOneConfirmedEndsTheAccount() {
        member(phone)
        // a review opened in an earlier session
        val vm = AccountCancellationViewModel()
        // The review is opened through the view model alone, as an earlier session would leave it.
        // Each step runs only inside the previous step's callback.
        var review = 0
        vm.sendCode { _, _ -> }
        vm.verifyCode(await { server.lastCode(phone) }) { ok, _, _ -> if (ok) vm.submitCancelReason("不想使用了") { _, _, r -> review = r } }
        await { review.takeIf { it > 0 } }

        // While a review is open, a start from the launcher lands on the result screen.
        val pending = start(UserCancelResultActivity::class.java)
        assertEquals(listOf("pending"), shownGroup(pending))
        // the staff's review done
        server.markReviewDone(review)
        // A fresh start after the review is done shows the reviewed group for the same review.
        val reviewed = start(UserCancelResultActivity::class.java)
        assertEquals(listOf("reviewed"), shownGroup(reviewed))
        assertEquals(review, reviewed.intent.getIntExtra("id", 0))

        tap(reviewed, R.id.mReviewedConfirmToCancel)
        await { shownGroup(reviewed).takeIf { it == listOf("cancelled") } }
        // Confirming sets status 4, removes the member on the server and clears the local login,
        // leaving an empty user id.
        assertEquals(4, server.reviewStatus(review))
        assertNull(server.memberId(phone))
        assertFalse(LoginStateManager.isLoggedIn())
        assertNull(LoginStateManager.getMember())
        assertEquals("", LbCommon.getUserId())
        // Within two seconds of the confirm tap, this tap would be dropped.
        pause()
        tap(reviewed, R.id.mBtnToHome)
        next(reviewed, WelcomeActivity::class.java)
    }

    @Test
    fun aReasonSentAgainRightAfterARefusalLeavesNoLoadingDialog() {
        member(phone)
        // Opened directly, with no code check done, so the server refuses the reason.
        val reason = Robolectric.buildActivity(UserCancelReasonActivity::class.java).setup().get()
        tap(reason, R.id.mRb1)
        tap(reason, R.id.mConfirm)
        awaitToast("请先完成验证码校验")
        // This tap comes straight after the refusal; no loading dialog may stay on screen.
        tap(reason, R.id.mConfirm)
        assertTrue(dialogs().isEmpty())
    }
}
