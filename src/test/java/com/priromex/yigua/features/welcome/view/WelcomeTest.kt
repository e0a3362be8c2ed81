package com.priromex.yigua.features.welcome.view

import android.view.View
import com.brimeto.commonui.views.login.view.WxLoginActivity
import com.orhanobut.hawk.Hawk
import com.priromex.yigua.R
import com.priromex.yigua.features.home.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class WelcomeTest : AppScreens() {

    @Test
    fun withoutAnAnswerToInitMainStillOpensAndTheLoginGuideOffersThePasswordLogin() {
        Hawk.put("rules_show", true)
        // With the server down, init gets no answer; the finally block restarts it for the tests
        // that follow.
        StubServer.stop()
        try {
            val main = start(MainActivity::class.java)
            // With no init reply, the stored mode is Debug.
            assertEquals("Debug", Hawk.get("mode", ""))
            tap(page(main, 0).findViewById(R.id.tvToLogin))
            val guide = next(main, WxLoginActivity::class.java)
            assertEquals(View.VISIBLE, guide.findViewById<View>(com.brimeto.commonui.R.id.tvAccountLogin).visibility)
        } finally {
            StubServer.start()
        }
    }
}
