package com.priromex.yigua.features.welcome.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brimeto.commonui.views.login.view.LoginScreens
import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.LbCommon
import com.priromex.yigua.R
import com.priromex.yigua.features.answer.view.loggedInMember
import com.priromex.yigua.features.home.view.MainActivity
import com.priromex.yigua.features.home.view.SettingActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's screens as a user meets them, from the launcher on. */
abstract class AppScreens : LoginScreens() {

    /** The app as the launcher starts it. */
    fun launch(): WelcomeActivity = open(WelcomeActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, WelcomeActivity::class.java))

    /** The visible texts under [v] (of a pager, its current page only; of an empty field, its hint). */
    fun texts(v: View): List<String> = when {
        // An invisible view hides everything under it.
        v.visibility != View.VISIBLE -> emptyList()
        // Only the current page's fragment view counts; a page without a view gives nothing.
        v is ViewPager -> (v.adapter as FragmentPagerAdapter).getItem(v.currentItem).view?.let { texts(it) } ?: emptyList()
        // Fields are bracketed, with the hint when empty, so they read apart from labels.
        v is EditText -> listOf(if (v.text.isEmpty()) "[${v.hint ?: ""}]" else "[${v.text}]")
        // Blank labels are left out.
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(a: Activity) = texts(a.window.decorView)

    /** The dialogs on screen, newest last. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** What the screen shows, with any dialog over it, as printed by the start command. */
    fun show(a: Activity): String =
        (listOf("${a.javaClass.simpleName}: ${texts(a)}") + dialogs().map { "  dialog: ${texts(it.window!!.decorView)}" }).joinToString("\n")

    /** TipsDialog's confirm button, which answers a released touch. */
    fun confirm(dialog: Dialog) {
        val now = SystemClock.uptimeMillis()
        // The confirm button answers a released touch, so a bare ACTION_UP is sent; performClick
        // would do nothing.
        dialog.findViewById<TextView>(com.brimeto.commonui.R.id.mConfirm).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // Runs the dialog's action before the caller checks its effects.
        idle()
    }

    /** A member who logged in and accepted the privacy rules and the device consent in an earlier session. */
    fun member(phone: String): String {
        // Set before logging in, so no privacy or consent prompt covers the screens.
        Hawk.put("rules_show", true)
        LbCommon.setAllowDevice(true)
        return server.loggedInMember(phone)
    }

    /** Started from the launcher, on to the screen the welcome screen opens. */
    fun <T : Activity> start(cls: Class<T>): T {
        val welcome = launch()
        // The welcome screen starts the next one asynchronously, so wait for it before taking it.
        await { shadowOf(welcome).peekNextStartedActivity() }
        return next(welcome, cls)
    }

    /** Main, then the mine tab's settings entry. */
    fun settings(main: MainActivity = start(MainActivity::class.java)): SettingActivity {
        tap(main, R.id.llMy)
        tap(main, R.id.clSeting)
        return next(main, SettingActivity::class.java)
    }

    /** A tab's page of Main: 0 home, 1 mine. */
    fun page(main: MainActivity, i: Int): View = (main.findViewById<ViewPager>(R.id.vp).adapter as FragmentPagerAdapter).getItem(i).requireView()

    /** A user's pace: the screens drop a second tap within two seconds. */
    fun pause() = Thread.sleep(2100)
}
