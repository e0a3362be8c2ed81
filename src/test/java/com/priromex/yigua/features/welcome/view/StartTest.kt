package com.priromex.yigua.features.welcome.view

import app.privacy.dialog.PrivacyDialog
import com.orhanobut.hawk.Hawk
import com.priromex.yigua.R
import com.priromex.yigua.features.home.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start command: the app from the launcher, each screen it opens printed as it shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppScreens() {

    @Test
    fun firstStartAsksForPrivacyThenInitsAndOpensMain() {
        val welcome = launch()
        println(show(welcome))
        val privacy = dialog() as PrivacyDialog
        // Nothing has written the consent flag before the confirm tap; the false default also
        // covers a missing key.
        assertFalse(Hawk.get("rules_show", false))

        tap(privacy.findViewById(R.id.dialog_confirm_btn))
        assertTrue(Hawk.get("rules_show", false))
        // init answered: the server's app mode is stored and Main opens in place of the welcome screen
        await { shadowOf(welcome).peekNextStartedActivity() }
        // Release is the appMode that the backend's reset sets and its init returns.
        assertEquals("Release", Hawk.get("mode", ""))
        assertTrue(welcome.isFinishing)
        val main = next(welcome, MainActivity::class.java)
        println(show(main))
        tap(main, R.id.llMy)
        println(show(main))
    }
}
