package app.answer.view

import com.priromex.yigua.R
import com.priromex.yigua.features.answer.api.AnswerNetHelper
import com.priromex.yigua.features.answer.view.AnswerActivity
import com.priromex.yigua.features.answer.view.await
import com.priromex.yigua.features.answer.view.loggedInMember
import com.priromex.yigua.features.answer.view.text
import com.priromex.yigua.features.answer.viewmodel.AnswerRankViewModel
import com.prinorio.lb_common.utils.createIntent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** Strength as the home tab uses it: AnswerRankViewModel and AnswerNetHelper, then the round it opens. */
@RunWith(RobolectricTestRunner::class)
class StrengthTest {

    private val server = StubServer.start()
    private val phone = "13800000019"

    @Before
    fun setUp() {
        server.reset()
        server.loggedInMember(phone)
    }

    /**
     * Sets the server's strength, then asks the view model to spend it; true means a round may
     * start.
     */
    private fun startsRound(strength: Int): Boolean {
        server.setStrength(phone, strength)
        val vm = AnswerRankViewModel()
        vm.consumeStrength()
        return await { vm.startAnswerState.value }
    }

    private fun normalRoundStatus(): String {
        var status: String? = null
        AnswerNetHelper.getAnswerList("NORMALQUESTION") { _, _, s, _ -> status = s }
        return await { status }
    }

    @Test
    fun startingARoundCostsFiveAndTooLittleGivesTheNotEnoughDialog() {
        server.setStrength(phone, 12)
        val vm = AnswerRankViewModel()
        vm.loadStrength()
        assertEquals("12/20", await { vm.strengthText.value })
        vm.consumeStrength()
        assertEquals(true, await { vm.startAnswerState.value })
        // the home tab opens the round as its startAnswerState observer does
        val round = Robolectric.buildActivity(AnswerActivity::class.java,
            createIntent(RuntimeEnvironment.getApplication(), AnswerActivity::class.java, "type" to 0)).setup().get()
        // Polled because the round screen loads its strength on its own. 12 less the 5 a round
        // costs leaves 7.
        await { round.window.decorView.text(R.id.tvStrength).takeIf { it == "7/20" } }
        assertEquals(7, server.strength(phone))

        server.setStrength(phone, 3)
        vm.consumeStrength()
        // The earlier true is still held, so this waits until the value turns false.
        assertEquals(false, await { vm.startAnswerState.value?.takeIf { !it } })
        var shortOf: Int? = null
        // max - current: 20 - 3 = 17 still to refill.
        AnswerNetHelper.requestStrength { _, _, current, max, _ -> shortOf = max - current }
        assertEquals(17, await { shortOf })
    }

    @Test
    fun strengthEdges() {
        assertEquals(true, startsRound(5))
        // Exactly 5 is enough: the round opens and strength falls to 0.
        assertEquals("200", normalRoundStatus())
        assertEquals(0, server.strength(phone))
        // an unfinished round comes back as it was, with no second charge
        assertEquals("200", normalRoundStatus())
        assertEquals(0, server.strength(phone))

        // The reset clears the member as well, so the login is set up again.
        server.reset()
        server.loggedInMember(phone)
        assertEquals(false, startsRound(4))
        // At 4, below the cost of 5, the list answers 2010 and nothing is charged.
        assertEquals("2010", normalRoundStatus())
        assertEquals(4, server.strength(phone))
        // a new day fills it up again
        server.advanceDays(1)
        val vm = AnswerRankViewModel()
        vm.loadStrength()
        assertEquals("20/20", await { vm.strengthText.value })
    }
}
