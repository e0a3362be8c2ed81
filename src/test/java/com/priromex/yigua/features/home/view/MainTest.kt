package com.priromex.yigua.features.home.view

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.login.state.LoginStateManager
import com.brimeto.commonui.views.login.view.WxLoginActivity
import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.LbCommon
import com.priromex.yigua.R
import com.priromex.yigua.features.answer.view.loggedInMember
import com.priromex.yigua.features.welcome.view.AppScreens
import com.priromex.yigua.widgets.ViewPagerSlide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainTest : AppScreens() {

    private val phone = "13800000061"

    /** The page shown and the highlighted tab: its text colour and its icon. */
    private fun tab(main: MainActivity): Triple<Int, String, Int> {
        // The highlighted tab's text is #333333. The tab is named only when exactly one of the two
        // matches, and is "?" otherwise.
        val home = main.findViewById<TextView>(R.id.tVHome).currentTextColor == Color.parseColor("#333333")
        val my = main.findViewById<TextView>(R.id.tVMy).currentTextColor == Color.parseColor("#333333")
        val icon = shadowOf(main.findViewById<ImageView>(if (home) R.id.ivHome else R.id.ivMy).drawable).createdFromResId
        return Triple(main.findViewById<ViewPagerSlide>(R.id.vp).currentItem, if (home && !my) "home" else if (my && !home) "my" else "?", icon)
    }

    private fun shown(main: MainActivity, id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun loggedOutMainOpensOnHomeSwitchesTabsShowsTheLoginPromptAndAsksBeforeLeaving() {
        // The privacy rules count as accepted, so no privacy dialog covers Main.
        Hawk.put("rules_show", true)
        val main = start(MainActivity::class.java)
        assertEquals(Triple(0, "home", R.mipmap.tab_home_s), tab(main))
        assertTrue(shown(main, R.id.viewLogin))
        assertFalse(shown(main, R.id.viewPermission))

        tap(main, R.id.llMy)
        assertEquals(Triple(1, "my", R.mipmap.tab_my_s), tab(main))
        tap(main, R.id.llHome)
        assertEquals(Triple(0, "home", R.mipmap.tab_home_s), tab(main))

        main.onBackPressed()
        idle()
        // Back does not leave at once: it asks, and cancelling keeps Main open.
        assertEquals(listOf("是否退出应用？", "取消", "退出"), texts(dialog()!!.window!!.decorView))
        tap(dialog()!!.findViewById(com.brimeto.commonui.R.id.mCancel))
        assertFalse(dialog()!!.isShowing)
        assertFalse(finished(main))
    }

    @Test
    fun loggedInWithoutConsentThePermissionPromptAsksForIt() {
        Hawk.put("rules_show", true)
        // Logged in without member(), so the device consent is not given and its prompt shows.
        server.loggedInMember(phone)
        val main = start(MainActivity::class.java)
        assertFalse(shown(main, R.id.viewLogin))
        assertTrue(shown(main, R.id.viewPermission))
        // on Android 10+ the consent is given at once
        tap(main, R.id.viewPermission)
        assertTrue(LbCommon.isAllowDevice())
        assertFalse(shown(main, R.id.viewPermission))
    }

    @Test
    fun anEndedLoginLogsOutAndOffersToLogInAgain() {
        member(phone)
        val main = start(MainActivity::class.java)
        // the server forgets the session: the next request answers status 600
        server.reset()
        // The refresh's request is the one that meets the forgotten session.
        main.findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()
        val again = await { dialog()?.takeIf { it.isShowing && "重新登录" in texts(it.window!!.decorView) } }
        assertTrue("登录已失效，请重新登录" in texts(again.window!!.decorView))
        assertFalse(LoginStateManager.isLoggedIn())
        assertEquals("", LbCommon.getUserId())
        assertTrue("logout" in events)
        // An ended login restarts Main, with the relogin dialog over it.
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Confirming the dialog leads to WxLoginActivity.
        confirm(again)
        next(main, WxLoginActivity::class.java)
    }
}
