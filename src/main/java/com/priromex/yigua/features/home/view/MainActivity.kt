/*
 * Hosts two pages, AnswerFragment at index 0 and MineFragment at index 1, in a ViewPagerSlide
 * driven by two bottom tabs. highlightTab is the one place that restyles the tabs and moves the
 * pager. Login and permission banners are recomputed from LoginStateManager and LbCommon on every
 * resume. A "re_login" LcEvent clears the session and offers a way back to login. Back presses ask
 * for confirmation before the whole process exits.
 */
package com.priromex.yigua.features.home.view

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.ClickListener
import app.dialog.TipsDialog
import app.event.CommonEvent
import app.audio.PermissionManager
import app.login.state.LoginNavigator
import app.login.state.LoginStateManager
import com.prinorio.lb_common.utils.createIntent
import app.databinding.PlayerBindingBase
import app.answer.view.AnswerFragment
import app.ui.pager.MainPagerAdapter
import app.home.ui.MineFragment
import com.priromex.yigua.R
import com.priromex.yigua.widgets.ViewPagerSlide
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.base.BaseFragment
import com.prinorio.lb_common.base.BaseVActivity
import com.prinorio.lb_common.eventbus.LcEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseVActivity<PlayerBindingBase>() {

    override fun getLayoutId(): Int = R.layout.activity_main

    private lateinit var adapter: MainPagerAdapter
    private val homeTag = "home"
    private val myTag = "my"

    override fun setupViewModel() {}

    override fun initData() {
        val fragments: MutableList<BaseFragment> = ArrayList()
        fragments.add(AnswerFragment())
        fragments.add(MineFragment())

        adapter = MainPagerAdapter(supportFragmentManager, fragments)

        // Setting the limit to the fragment count (2) keeps both pages alive, so switching tabs
        // does not rebuild either fragment.
        findViewById<ViewPagerSlide>(R.id.vp).offscreenPageLimit = fragments.size
        findViewById<ViewPagerSlide>(R.id.vp).setAdapter(adapter)

        // Starts on the home tab, which selects page 0.
        highlightTab(homeTag)
    }

    override fun listener() {

        // Each clickable view is disabled for one second after a tap to ignore repeated taps
        findViewById<LinearLayout>(R.id.llHome).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<View>(R.id.llHome).isEnabled = false
                // highlightTab also switches the pager, so the tab row and the visible page change
                // together.
                highlightTab(homeTag)
                (findViewById<View>(R.id.llHome).handler ?: Handler()).postDelayed(
                    object : Runnable {
                        override fun run() {
                            findViewById<View>(R.id.llHome).isEnabled = true
                        }
                    },
                    1000
                )
            }
        })
        findViewById<LinearLayout>(R.id.llMy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<View>(R.id.llMy).isEnabled = false
                highlightTab(myTag)
                (findViewById<View>(R.id.llMy).handler ?: Handler()).postDelayed(
                    object : Runnable {
                        override fun run() {
                            findViewById<View>(R.id.llMy).isEnabled = true
                        }
                    },
                    1000
                )
            }
        })

        findViewById<View>(R.id.viewPermission).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<View>(R.id.viewPermission).isEnabled = false
                // Only result code 0 hides the banner; any other code leaves it visible. The view
                // is re-enabled after one second whether or not this callback has run yet.
                PermissionManager.checkAllowDevice(
                    this@MainActivity
                ) { resultCode ->
                    if (resultCode == 0) {
                        findViewById<View>(R.id.viewPermission).visibility = View.GONE
                    }
                }
                (findViewById<View>(R.id.viewPermission).handler ?: Handler()).postDelayed(
                    object : Runnable {
                        override fun run() {
                            findViewById<View>(R.id.viewPermission).isEnabled = true
                        }
                    },
                    1000
                )
            }
        })
    }

    /**
     * super is not called, so back never simply finishes the activity. Confirming ends the process
     * with System.exit(0). Cancel has no listener.
     */
    override fun onBackPressed() {

        val dialog = TipsDialog(this)
        dialog.setContentText("是否退出应用？")
        dialog.setConfirm("退出", object : ClickListener {
            override fun onClick() {
                System.exit(0)
            }
        })
        dialog.setCancel("取消", null)
        dialog.show()
    }

    /**
     * MAIN delivery means the view, dialog and startActivity calls below run on the main thread
     * even when the event is posted from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LcEvent) {
        if ("re_login" == event.type) {
            // Nothing happens unless a user is logged in, so a repeated "re_login" after the
            // session is cleared shows no second dialog.
            if (LoginStateManager.isLoggedIn()) {
                LoginStateManager.logout()
                LoginStateManager.setMember(null)
                LoginStateManager.setLoggedIn(false)
                // The session is cleared before CommonEvent("logout") is posted, so its
                // subscribers already see the logged-out state.
                LbCommon.setUserId("")
                EventBus.getDefault().post(CommonEvent("logout"))
                startActivity(createIntent(this, MainActivity::class.java))

                val dialog = TipsDialog(this)
                // The dialog text comes from the event, and confirming opens login through
                // LoginNavigator.
                dialog.setContentText(event.msg)
                dialog.setConfirm("重新登录", object : ClickListener {
                    override fun onClick() {
                        LoginNavigator.launch(this@MainActivity)
                    }
                })
                dialog.setCancel("取消", null)
                dialog.show()
            }
        }
    }

    /**
     * Shows the permission banner only for a logged-in user whose device is not allowed. Logged
     * out gives GONE, logged in and allowed gives GONE, and logged in but not allowed gives
     * VISIBLE.
     */
    fun updatePermissionView() {
        if (!LoginStateManager.isLoggedIn()) {
            findViewById<View>(R.id.viewPermission).visibility = View.GONE
        } else {
            if (LbCommon.isAllowDevice()) {
                findViewById<View>(R.id.viewPermission).visibility = View.GONE
            } else {
                findViewById<View>(R.id.viewPermission).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The login banner is visible exactly when no user is logged in.
     */
    fun updateLoginView() {
        if (LoginStateManager.isLoggedIn()) {
            findViewById<View>(R.id.viewLogin).visibility = View.GONE
        } else {
            findViewById<View>(R.id.viewLogin).visibility = View.VISIBLE
        }
    }

    /**
     * Every call first resets both tabs to grey #999999 with unselected icons, then marks the
     * chosen one #333333. "home" selects page 0 and "my" selects page 1. Any other tag leaves both
     * tabs unselected and the page unchanged.
     */
    private fun highlightTab(tag: String) {
        findViewById<TextView>(R.id.tVHome).setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.tVMy).setTextColor(Color.parseColor("#999999"))
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.mipmap.tab_home_n)
        findViewById<ImageView>(R.id.ivMy).setImageResource(R.mipmap.tab_my_n)
        if (tag == homeTag) {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.mipmap.tab_home_s)
            findViewById<TextView>(R.id.tVHome).setTextColor(Color.parseColor("#333333"))
            findViewById<ViewPagerSlide>(R.id.vp).setCurrentItem(0)
        } else if (tag == myTag) {
            findViewById<ImageView>(R.id.ivMy).setImageResource(R.mipmap.tab_my_s)
            findViewById<TextView>(R.id.tVMy).setTextColor(Color.parseColor("#333333"))
            findViewById<ViewPagerSlide>(R.id.vp).setCurrentItem(1)
        }
    }

    override fun onResume() {
        super.onResume()

        // Posting to the view runs the updates after the current main-thread work. Doing this on
        // each resume shows login or permission changes made on other screens when the user
        // returns.
        findViewById<View>(R.id.viewPermission).post {
            updateLoginView()
            updatePermissionView()
        }
    }


}
