package app.home.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brimeto.commonui.views.login.view.WxLoginActivity
import com.brimeto.commonui.views.web.WebViewActivity
import com.orhanobut.hawk.Hawk
import com.priromex.yigua.R
import com.priromex.yigua.features.feedback.view.FeedbackActivity
import com.priromex.yigua.features.home.view.MainActivity
import com.priromex.yigua.features.home.view.SettingActivity
import com.priromex.yigua.features.welcome.view.AppScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTabTest : AppScreens() {

    private val phone = "13800000081"

    /**
     * The mine tab is the page at index 1 once llMy is tapped.
     */
    private fun mine(): Pair<MainActivity, View> {
        val main = start(MainActivity::class.java)
        tap(main, R.id.llMy)
        return main to page(main, 1)
    }

    private fun opened(main: MainActivity) = shadowOf(main).nextStartedActivity

    @Test
    fun loggedInTheTabShowsTheMemberCopiesTheIdAndOpensFeedbackSettingsAndAgreements() {
        val id = member(phone)
        val (main, mine) = mine()
        // The shown name ends with the phone's last four digits.
        assertEquals("用户0081", mine.findViewById<TextView>(R.id.tvName).text.toString())
        // The head image loads asynchronously, so it is awaited.
        await { mine.findViewById<ImageView>(R.id.ivHead).drawable }

        tap(mine.findViewById(R.id.tvCopyId))
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(id, clip.primaryClip!!.getItemAt(0).text.toString())
        assertToast("复制成功")

        tap(mine.findViewById(R.id.clCustom))
        assertEquals(FeedbackActivity::class.java.name, opened(main).component!!.className)
        tap(mine.findViewById(R.id.clSeting))
        assertEquals(SettingActivity::class.java.name, opened(main).component!!.className)
        for ((view, title) in listOf(R.id.mYszc to R.string.privacy_agreement, R.id.mYhxy to R.string.user_agreement)) {
            tap(mine.findViewById(view))
            val web = opened(main)
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(app.getString(title), web.getStringExtra("title"))
            // Both agreements open the web screen on the docs.example address, with their own
            // titles.
            assertEquals(true, web.getStringExtra("url")?.startsWith("http://docs.example/"))
        }
    }

    @Test
    fun loggedOutTheTabOpensLogin() {
        Hawk.put("rules_show", true)
        val (main, mine) = mine()
        assertEquals("登录/注册", mine.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tvCopyId).visibility)
        tap(mine.findViewById(R.id.llBody))
        // Logged out, both the body and settings taps open login instead.
        next(main, WxLoginActivity::class.java)
        tap(mine.findViewById(R.id.clSeting))
        next(main, WxLoginActivity::class.java)
    }
}
