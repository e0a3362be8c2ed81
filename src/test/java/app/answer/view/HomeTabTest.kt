package app.answer.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.answer.dialog.ConfirmDialog
import app.quiz.bean.AnswerBean
import app.quiz.bean.PushQuestionAnswerBean
import app.quiz.bean.UserExpBean
import com.brimeto.commonui.views.login.view.WxLoginActivity
import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.utils.GsonUtil
import com.priromex.yigua.R
import com.priromex.yigua.features.answer.api.AnswerNetHelper
import com.priromex.yigua.features.answer.view.AnswerActivity
import com.priromex.yigua.features.home.view.MainActivity
import com.priromex.yigua.features.welcome.view.AppScreens
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTabTest : AppScreens() {

    /**
     * The last four digits appear in the member's display name, "用户0051".
     */
    private val phone = "13800000051"

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun startedRound(main: MainActivity): Int {
        // Keeps trying until a started activity appears.
        val intent = await { shadowOf(main).nextStartedActivity }
        assertEquals(AnswerActivity::class.java.name, intent.component!!.className)
        // -1 when no type was passed. 0 is a normal round and 1 the daily question.
        return intent.getIntExtra("type", -1)
    }

    @Test
    fun loggedInTheTabShowsTheMemberAndStartsANormalRoundAndTheDailyQuestion() {
        member(phone)
        // the level the member's last round stored
        var level: UserExpBean? = null
        // The test waits for the stored level so the tab reads it when it starts.
        AnswerNetHelper.fetchLevel { _, l, _ -> level = l }
        await { level }
        val main = start(MainActivity::class.java)
        val home = page(main, 0)
        // Other fields are checked only after the strength has loaded.
        await { text(home, R.id.tvStrength).takeIf { it == "20/20" } }
        assertEquals("用户0051", text(home, R.id.tvName))
        assertEquals("Lv.1", text(home, R.id.tvLevelNum))
        assertEquals("0/100", text(home, R.id.tvLevelDec))
        assertEquals(View.GONE, home.findViewById<View>(R.id.tvToLogin).visibility)

        // a normal round: 5 strength off at once, the quiz opens after the animation
        tap(home.findViewById(R.id.ivBgNormalAnswer))
        // Strength drops by 5 as soon as the round is tapped, before the quiz opens.
        assertEquals("15/20", text(home, R.id.tvStrength))
        // 600 ms of main-looper time lets the animation end and the quiz start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(0, startedRound(main))

        // the daily question asks first
        pause()
        // The daily question shows a confirm dialog before starting anything.
        tap(home.findViewById(R.id.ivBgDayAnswer))
        val ask = dialog() as ConfirmDialog
        assertEquals(app.getString(R.string.answer_day_confirm), text(ask.window!!.decorView, R.id.tvContent))
        tap(ask.findViewById(R.id.tvRightBtn))
        // The daily round starts only after the right button confirms.
        assertEquals(1, startedRound(main))
    }

    @Test
    fun loggedOutTheTabOffersLogin() {
        Hawk.put("rules_show", true)
        val main = start(MainActivity::class.java)
        val home = page(main, 0)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvToLogin).visibility)
        tap(home.findViewById(R.id.tvToLogin))
        next(main, WxLoginActivity::class.java)
        // Starting a normal round while logged out also leads to login.
        tap(home.findViewById(R.id.ivBgNormalAnswer))
        next(main, WxLoginActivity::class.java)
    }

    @Test
    fun pullToRefreshReloadsStrengthAndTheDailyState() {
        member(phone)
        val main = start(MainActivity::class.java)
        val home = page(main, 0)
        await { text(home, R.id.tvStrength).takeIf { it == "20/20" } }

        // meanwhile the strength went down and the day's question was answered
        server.setStrength(phone, 7)
        // The day's questions are answered through the API, so the server marks the day done.
        var day: List<AnswerBean>? = null
        AnswerNetHelper.getAnswerList("DAYQUESTION") { _, list, _, _ -> day = list }
        // The first question's id and createDate name the set being answered.
        val first = await { day }[0]
        var pushed: Boolean? = null
        AnswerNetHelper.pushQuestionAnswer("DAYQUESTION", first.id, first.createDate,
            GsonUtil.gson.toJson(day!!.map { PushQuestionAnswerBean(it.questionId, it.answer) })) { ok, _ -> pushed = ok }
        assertEquals(true, await { pushed })

        val refresh = home.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        // A refresh must pick up both server changes.
        refresh.autoRefresh()
        await { text(home, R.id.tvStrength).takeIf { it == "7/20" } }
        // The tap comes only after refreshing ends, so the daily state has reloaded too.
        await { (!refresh.isRefreshing).takeIf { it } }
        tap(home.findViewById(R.id.ivBgDayAnswer))
        // An answered day shows a toast, with no confirm dialog and no new screen.
        assertToast(app.getString(R.string.answer_day_done))
        assertFalse(dialog() is ConfirmDialog)
        assertTrue(shadowOf(main).nextStartedActivity == null)
    }
}
