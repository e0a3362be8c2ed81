package com.priromex.yigua.features.answer.view

import app.quiz.bean.AnswerBean
import app.quiz.bean.PushQuestionAnswerBean
import app.quiz.bean.UserExpBean
import com.orhanobut.hawk.Hawk
import com.priromex.yigua.R
import com.priromex.yigua.features.answer.api.AnswerNetHelper
import com.prinorio.lb_common.utils.GsonUtil
import com.prinorio.lb_common.utils.createIntent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AnswerRulesTest {

    private val server = StubServer.start()

    @Before
    fun setUp() {
        server.reset()
        server.loggedInMember("13800000029")
    }

    /**
     * The module name is the one the server takes: "DAYQUESTION" or "NORMALQUESTION".
     */
    private fun round(module: String): List<AnswerBean> {
        var list: List<AnswerBean>? = null
        AnswerNetHelper.getAnswerList(module) { _, data, _, _ -> list = data }
        return await { list }
    }

    private fun push(module: String, first: AnswerBean, picks: List<PushQuestionAnswerBean>): Pair<Boolean, String> {
        var reply: Pair<Boolean, String>? = null
        // A round is identified by its first question's id and createDate. The picks travel as a
        // JSON string.
        AnswerNetHelper.pushQuestionAnswer(module, first.id, first.createDate, GsonUtil.gson.toJson(picks)) { ok, msg -> reply = ok to msg }
        return await { reply }
    }

    private fun level(): UserExpBean {
        var level: UserExpBean? = null
        AnswerNetHelper.fetchLevel { _, data, _ -> level = data }
        return await { level }
    }

    @Test
    fun answersAreScoredAgainstTheBankOnce() {
        // three right daily answers of 100: exactly level 3, 100 to leave level 1 and 200 to leave level 2
        val day = round("DAYQUESTION")
        assertEquals(true, push("DAYQUESTION", day[0], day.map { PushQuestionAnswerBean(it.questionId, it.answer) }).first)
        // 3 right × 100 = 300 exp, which lands exactly on level 3.
        assertEquals(UserExpBean(3, 300, 0, 300, 40), level())

        val questions = round("NORMALQUESTION")
        val first = questions[0]
        // This is the first option key that is not the right answer.
        val wrong = first.answerJson.first { it.key != first.answer }.key
        // only the first pick of a question counts; unanswered questions score nothing
        val picks = listOf(
            PushQuestionAnswerBean(first.questionId, wrong),
            PushQuestionAnswerBean(first.questionId, first.answer),
            PushQuestionAnswerBean(questions[1].questionId, questions[1].answer)
        )
        assertEquals(true, push("NORMALQUESTION", first, picks).first)
        // The first pick of question 1 was wrong, so its later right pick is ignored. Question 2
        // adds 30: 300 + 30 = 330.
        assertEquals(UserExpBean(3, 330, 30, 300, 40), level())
        // The fetched level is also cached in Hawk under "exp_level".
        assertEquals(UserExpBean(3, 330, 30, 300, 40), Hawk.get<UserExpBean>("exp_level"))
        // Pushing the same round a second time is refused, so exp is not scored twice.
        assertEquals(false to "本轮答题已提交", push("NORMALQUESTION", first, picks))
    }

    @Test
    fun honourTextFollowsTheBandOfTheRate() {
        // Maps right answers out of 10 to the honour text expected for that count. Neighbouring
        // counts that share a text fall in one band.
        val bands = mapOf(
            0 to R.string.op_page_7, 1 to R.string.op_page_13, 2 to R.string.op_page_13, 3 to R.string.op_page_15,
            4 to R.string.op_page_15, 7 to R.string.op_page_17, 8 to R.string.op_page_19, 9 to R.string.op_page_19,
            10 to R.string.op_page_9
        )
        for ((correct, honour) in bands) {
            val intent = createIntent(RuntimeEnvironment.getApplication(), AnswerDayQuestionResultActivity::class.java,
                "correct" to correct, "total_question" to 10, "total_time" to 30, "reward" to "${correct * 100}")
            val screen = Robolectric.buildActivity(AnswerDayQuestionResultActivity::class.java, intent).setup().get()
            assertEquals("$correct of 10", screen.getString(honour), screen.window.decorView.text(R.id.tvHoner1))
            assertEquals("${correct * 10}", screen.window.decorView.text(R.id.tvCorrectScore))
        }
    }
}
