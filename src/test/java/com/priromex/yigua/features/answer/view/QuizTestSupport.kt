package com.priromex.yigua.features.answer.view

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.login.api.LoginApi
import app.login.state.LoginStateManager
import app.quiz.bean.AnswerItemBean
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.net.RetrofitFactory
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration

/** Logs a member in through the app's own LoginApi and stores it as LoginStateManager reads it. */
fun StubServer.loggedInMember(phone: String): String {
    // Every member made here has the password "secret1".
    addMember(phone, "secret1")
    // blockingFirst waits on the test thread, so the member is stored before this returns.
    val reply = RetrofitFactory.getInstance().create(LoginApi::class.java).loginByPassword(phone, "secret1").blockingFirst()
    // Stored in LoginStateManager and LbCommon, the two places screens read the logged-in member
    // from.
    LoginStateManager.setMember(reply.data)
    LoginStateManager.setLoggedIn(true)
    LbCommon.setUserId(reply.data.memberId)
    return reply.data.memberId
}

/**
 * Polls up to 200 times with a 25 ms sleep, about 5 seconds, draining the main looper each round.
 * It throws if the value stays null.
 */
fun <T> await(what: () -> T?): T {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        what()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("no answer from the server")
}

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The answer rows on screen, laid out so they can be tapped. */
fun RecyclerView.rows(): List<Pair<AnswerItemBean, View>> {
    // Measuring and laying out by hand binds a holder for every row: 480 px wide and up to 1200 px
    // high. A row that does not fit would have no holder, and the !! below would throw.
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST))
    layout(0, 0, measuredWidth, measuredHeight)
    val adapter = adapter as app.quiz.adapter.AnswerAdapter
    return adapter.data.indices.map { adapter.data[it] to findViewHolderForAdapterPosition(it)!!.itemView }
}

fun RecyclerView.pick(right: Boolean): View =
    rows().first { (item, _) -> (item.answerTag == item.correctTag) == right }.second.also { it.performClick() }

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

fun Dialog.text(id: Int): String = findViewById<TextView>(id).text.toString()
