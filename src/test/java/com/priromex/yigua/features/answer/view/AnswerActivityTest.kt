package com.priromex.yigua.features.answer.view

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.answer.viewmodel.AnswerViewModel
import org.robolectric.RuntimeEnvironment
import com.priromex.yigua.R
import com.prinorio.lb_common.utils.createIntent
import com.priromex.yigua.features.answer.viewmodel.AnswerRankViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AnswerActivityTest {

    private val server = StubServer.start()
    private val phone = "13800000009"

    @Before
    fun setUp() {
        server.reset()
        server.loggedInMember(phone)
    }

    /**
     * setup() runs create, start and resume. Type 0 is the normal round and type 1 the daily
     * round.
     */
    private fun start(type: Int): AnswerActivity = Robolectric.buildActivity(
        AnswerActivity::class.java,
        createIntent(RuntimeEnvironment.getApplication(), AnswerActivity::class.java, "type" to type)
    ).setup().get()

    @Test
    fun normalRoundRunsFromCountdownToCorrectRateAndServerLevel() {
        // Robolectric's clock moves only as the looper idles, so 3000 ms elapsed inside start
        // proves the countdown ran.
        val start = SystemClock.uptimeMillis()
        val activity = start(0)
        val root = activity.window.decorView
        // the looper plays the 3-second countdown through: 3, 2, 1, then the round starts
        assertTrue(SystemClock.uptimeMillis() - start >= 3000)
        assertEquals("1", root.text(R.id.tvStartPaddingCuntDown))
        // the round's questions came: the server took 5 strength and the screen shows what is left
        await { root.text(R.id.tvStrength).takeIf { it == "15/20" } }
        assertEquals(15, server.strength(phone))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clAnswering).visibility)
        assertEquals("一年有几个季节？", root.text(R.id.tvQuestionTitle))
        assertEquals("题目 1/5", root.text(R.id.tvQuestionNumber))

        val list = activity.findViewById<RecyclerView>(R.id.rvAnswerList)
        val right = list.pick(true)
        // Only the row that was picked shows its mark icon.
        val marks = list.rows().filter { it.second.findViewById<View>(R.id.iv_adapter_quiz_answer_item_answer_type).visibility == View.VISIBLE }
        assertEquals(listOf(right), marks.map { it.second })
        assertTrue(marks.single().first.let { it.isSelect && it.answerTag == it.correctTag })
        // The reward dialog appears 1500 ms after a right pick.
        idleFor(1500)
        val reward = latestDialog()!!
        assertEquals("回答正确", reward.text(R.id.tvTypeContent))
        assertEquals("奖励+30", reward.text(R.id.tvReward))
        reward.findViewById<View>(R.id.tvNextQuestion).performClick()
        // 100 ms lets the next question render after the dialog closes.
        idleFor(100)
        assertEquals("题目 2/5", root.text(R.id.tvQuestionNumber))

        list.pick(false)
        idleFor(1000)
        // the wrong pick is marked wrong, and the right option is shown after it
        val selected = list.rows().map { it.first }.filter { it.isSelect }
        // The selected rows are exactly two: the wrong pick and the right option revealed after
        // it.
        assertEquals(2, selected.size)
        assertEquals(1, selected.count { it.answerTag == it.correctTag })
        idleFor(500)
        assertEquals("回答错误", latestDialog()!!.text(R.id.tvTypeContent))
        latestDialog()!!.findViewById<View>(R.id.tvNextQuestion).performClick()

        // Questions 3 and 4 are answered right. With question 5 that makes 4 of 5 right, i.e. 80%.
        repeat(2) {
            idleFor(100)
            list.pick(true)
            idleFor(1500)
            latestDialog()!!.findViewById<View>(R.id.tvNextQuestion).performClick()
        }
        idleFor(100)
        assertEquals("题目 5/5", root.text(R.id.tvQuestionNumber))
        list.pick(true)
        idleFor(1000)
        val finish = await { latestDialog()?.takeIf { it.findViewById<View>(R.id.tvCorrectRate) != null } }
        assertEquals("正确率：80%", finish.text(R.id.tvCorrectRate))
        // 4 right answers of 30 each: level 2 with 20 of 200 from the server
        await { root.text(R.id.tvLevelNum).takeIf { it == "Lv.2" } }
        assertEquals("20/200", root.text(R.id.tvLevelDec))
        // 4 right answers × 30 = 120 exp on the server.
        assertEquals(120, server.exp(phone))
        // the next group costs another 5 and starts again from the first question
        finish.findViewById<View>(R.id.tvNextGroup).performClick()
        await { root.text(R.id.tvQuestionNumber).takeIf { it == "题目 1/5" } }
        // 15 − 5 = 10 after paying for the next group.
        assertEquals(10, server.strength(phone))
    }

    @Test
    fun dailyRoundEndsOnTheResultScreen() {
        val activity = start(1)
        val root = activity.window.decorView
        await { root.text(R.id.tvQuestionTitle).takeIf { it.isNotEmpty() } }
        // In the daily round the number view shows only the label, and the progress "1/3" sits in
        // its own view.
        assertEquals("题目", root.text(R.id.tvQuestionNumber))
        assertEquals("1/3", root.text(R.id.tvDqCurrentProgress))
        val list = activity.findViewById<RecyclerView>(R.id.rvAnswerList)
        // Right, wrong, then a right last pick gives 2 of 3.
        for (right in listOf(true, false)) {
            list.pick(right)
            idleFor(1500)
            latestDialog()!!.findViewById<View>(R.id.tvNextQuestion).performClick()
            idleFor(100)
        }
        list.pick(true)
        idleFor(1000)
        val next = await { shadowOf(activity).nextStartedActivity }
        assertTrue(activity.isFinishing)
        val result = Robolectric.buildActivity(AnswerDayQuestionResultActivity::class.java, next).setup().get()
        val screen = result.window.decorView
        // 2 right × 10 = 20 out of 3 × 10 = 30.
        assertEquals("20", screen.text(R.id.tvCorrectScore))
        assertEquals("/30", screen.text(R.id.tvTotalScore))
        assertEquals("2", screen.text(R.id.tvCorrectQuestion))
        // Looper idling alone adds 1500 + 100 + 1500 + 100 + 1000 = 4200 ms, so at least 4 whole
        // seconds.
        assertTrue(next.getIntExtra("total_time", 0) >= 4)
        assertEquals("${next.getIntExtra("total_time", 0)}s", screen.text(R.id.tvTotalTime))
        // Two right daily answers of 100 each give +200, the same as the server's exp.
        assertEquals("+200", screen.text(R.id.tvReward))
        assertEquals("学有所长", screen.text(R.id.tvHoner1))
        assertEquals("表现不错，继续保持", screen.text(R.id.tvHoner2))
        assertEquals(200, server.exp(phone))
        // the day's question is done: the home tab's state says so
        val home = AnswerRankViewModel()
        home.loadDayQuestionState()
        // false means today's question has been answered.
        assertEquals(false, await { home.dayQuestionState.value })
    }

    @Test
    fun noQuestionsGivesItsTipAndCloses() {
        // With no strength left, the server hands out no questions.
        server.setStrength(phone, 0)
        val activity = start(0)
        await { ShadowToast.getLatestToast() }
        assertTrue(ShadowToast.showedToast("暂无题目"))
        // The screen closes within 500 ms of looper time after the tip.
        idleFor(500)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backDuringARoundAsksBeforeLeaving() {
        val activity = start(0)
        val root = activity.window.decorView
        await { root.text(R.id.tvQuestionTitle).takeIf { it.isNotEmpty() } }
        activity.onBackPressed()
        val ask = latestDialog()!!
        assertEquals("答题还未结束，确定退出吗？", ask.text(R.id.tvContent))
        // The right button keeps the round going; the left one leaves.
        ask.findViewById<View>(R.id.tvRightBtn).performClick()
        assertFalse(activity.isFinishing)
        idleFor(1000)
        activity.onBackPressed()
        latestDialog()!!.findViewById<View>(R.id.tvLeftBtn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingRightAfterAnAnswerShowsNoMoreAndLeavesNothingObserving() {
        val screen = Robolectric.buildActivity(AnswerActivity::class.java,
            createIntent(RuntimeEnvironment.getApplication(), AnswerActivity::class.java, "type" to 0)).setup()
        val activity = screen.get()
        await { activity.window.decorView.text(R.id.tvQuestionTitle).takeIf { it.isNotEmpty() } }
        val vm = ViewModelProvider(activity)[AnswerViewModel::class.java]
        activity.findViewById<RecyclerView>(R.id.rvAnswerList).pick(true)
        // The screen is destroyed inside the 1500 ms before the reward dialog. That dialog must
        // never appear, and the view model's LiveData must keep no observer.
        screen.pause().stop().destroy()
        idleFor(1500)
        assertNull(latestDialog())
        assertFalse(vm.currentAnswerIndex.hasObservers())
    }
}
