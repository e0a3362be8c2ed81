/*
 * Shows the outcome of an account-cancellation request and lets the user either get the account
 * back or confirm the cancellation. The screen state lives in the type string, which comes from
 * the launching intent and is later replaced by server callbacks. updateStateView maps each of the
 * four state constants to one visible layout group and hides the rest. Reaching
 * STATE_CANCEL_SUCCESS, by the button or by a wx_login_success event, also clears the stored login
 * state. The from extra decides whether leaving goes to MainActivity or WelcomeActivity, and all
 * buttons share one two-second click throttle.
 */
package com.priromex.yigua.features.cancellation.view

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import app.event.CommonEvent
import com.prinorio.lb_common.utils.createIntent
import app.login.state.LoginStateManager
import com.orhanobut.hawk.Hawk
import com.priromex.yigua.R
import com.priromex.yigua.features.cancellation.viewmodel.AccountCancellationViewModel
import com.priromex.yigua.features.home.view.MainActivity
import com.priromex.yigua.features.welcome.view.WelcomeActivity
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCancelResultActivity : BaseActivity() {

    /**
     * Current screen state, one of the STATE_ constants. Any other value leaves group visibility
     * as the layout set it.
     */
    private var type: String = ""
    private var reviewId: Int = 0
    /**
     * Launch origin, FROM_MAIN or FROM_WELCOME. readIntentExtras falls back to FROM_WELCOME when
     * the extra is missing.
     */
    private var from: Int = -1
    /**
     * Shared by every button handler, so a tap on one button also blocks the others for two
     * seconds.
     */
    private var lastClickTime: Long = 0

    private lateinit var mVm: AccountCancellationViewModel

    override fun initData() {
        mVm = ViewModelProvider(this).get(AccountCancellationViewModel::class.java)
    }

    override fun listener() {
        findViewById<Button>(R.id.mReviewPendingGetBack).setOnClickListener { onReviewPendingGetBackClick(it) }
        findViewById<TextView>(R.id.mReviewedGetBack).setOnClickListener { onReviewedGetBackClick(it) }
        findViewById<Button>(R.id.mReviewedConfirmToCancel).setOnClickListener {onReviewedConfirmClick(it)  }
        findViewById<Button>(R.id.mBtnToHome).setOnClickListener { onBackToHomeClick(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
        // Confirms with the code kept in Hawk under wx_code, or an empty string if it is absent,
        // instead of the plain confirm call. No loading dialog is shown on this path.
        if (event.type == "wx_login_success") {
            val code = Hawk.get("wx_code","")
            mVm.confirmCancellationByWx(reviewId,code){ isSuccess, msg ->
                if(isSuccess){
                    type = STATE_CANCEL_SUCCESS
                    updateStateView()
                }else{
                    showTips(msg)
                }
            }
        }
    }

    /**
     * Back is consumed and always finishes this screen. After a get-back, it opens MainActivity or
     * WelcomeActivity according to from. In every other state, it opens MainActivity only when
     * from is FROM_MAIN, and it posts close_app.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == STATE_GET_BACKED) {
                if(from== FROM_MAIN){
                    startActivity(createIntent(this, MainActivity::class.java))
                }else{
                    startActivity(createIntent(this, WelcomeActivity::class.java))
                }
            } else {
                if(from== FROM_MAIN){
                    startActivity(createIntent(this, MainActivity::class.java))
                }
                EventBus.getDefault().post(CommonEvent("close_app"))
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setLayoutView() {
        setContentView(R.layout.activity_user_cancel_result)
        // This must follow setContentView, because updateStateView looks up the groups in the
        // inflated layout.
        readIntentExtras()
    }

    fun readIntentExtras() {
        // A missing type extra becomes the string "null", which matches no state, so no group is
        // toggled.
        type = intent.getStringExtra("type").toString()
        reviewId = intent.getIntExtra("id", 0)
        from = intent.getIntExtra("from", FROM_WELCOME)
        updateStateView()
    }

    /**
     * Called only from the cancel-success branch of updateStateView. After logout, it blanks the
     * user id, drops the member and marks the session logged out.
     */
    private fun clearLoginState() {

        LoginStateManager.logout()
        LbCommon.setUserId("")
        LoginStateManager.setMember(null)
        LoginStateManager.setLoggedIn(false)

    }

    /**
     * Both get-back buttons use this throttle-then-request flow. The stamp is set before the
     * request, so a failed request still blocks retries for two seconds.
     */
    private fun onReviewPendingGetBackClick(view: View){

        if (System.currentTimeMillis() - lastClickTime < 2000) return
        lastClickTime = System.currentTimeMillis()
        getBackAccount()

    }

    private fun onReviewedGetBackClick(view: View){

        if (System.currentTimeMillis() - lastClickTime < 2000) return
        lastClickTime = System.currentTimeMillis()
        getBackAccount()

    }

    private fun onReviewedConfirmClick(view: View){

        if (System.currentTimeMillis() - lastClickTime < 2000) return
        lastClickTime = System.currentTimeMillis()

        confirmCancellation()

    }

    /**
     * Leaves to the same screen that Back picks after a get-back: MainActivity for FROM_MAIN,
     * otherwise WelcomeActivity.
     */
    private fun onBackToHomeClick(view: View){

        if (System.currentTimeMillis() - lastClickTime < 2000) return
        lastClickTime = System.currentTimeMillis()

        if(from== FROM_MAIN){
            startActivity(createIntent(this, MainActivity::class.java))
        }else{
            startActivity(createIntent(this, WelcomeActivity::class.java))
        }
        finish()

    }

    /**
     * Success moves the screen to STATE_GET_BACKED. Failure keeps the current state and shows the
     * server message, and the dialog is dismissed either way.
     */
    fun getBackAccount(){

        showNetDialog()

        mVm.getBackAccount(reviewId) { isSuccess, msg ->
            dismissNetDialog()
            if (isSuccess) {
                type = STATE_GET_BACKED
                updateStateView()
            } else {
                showTips(msg)
            }
        }

    }

    /**
     * Follows the same pattern as getBackAccount, but success moves to STATE_CANCEL_SUCCESS, whose
     * branch in updateStateView also clears login state.
     */
    fun confirmCancellation() {
        showNetDialog()
        mVm.confirmCancellation(reviewId) { isSuccess, msg ->
            dismissNetDialog()
            if (isSuccess) {
                type = STATE_CANCEL_SUCCESS
                updateStateView()
            } else {
                showTips(msg)
            }
        }
    }

    /**
     * Each branch sets all four groups, so after a matching state exactly one group is visible,
     * whatever was shown before.
     */
    fun updateStateView(){
        when (type) {
            STATE_REVIEW_PENDING -> {
                findViewById<Group>(R.id.mReviewPendingGroup).visibility = View.VISIBLE
                findViewById<Group>(R.id.mReviewedGroup).visibility = View.GONE
                findViewById<Group>(R.id.mGetBackGroup).visibility = View.GONE
                findViewById<Group>(R.id.mCancelSuccessGroup).visibility = View.GONE
            }
            STATE_REVIEWED -> {
                findViewById<Group>(R.id.mReviewPendingGroup).visibility = View.GONE
                findViewById<Group>(R.id.mReviewedGroup).visibility = View.VISIBLE
                findViewById<Group>(R.id.mGetBackGroup).visibility = View.GONE
                findViewById<Group>(R.id.mCancelSuccessGroup).visibility = View.GONE
            }
            STATE_GET_BACKED -> {
                findViewById<Group>(R.id.mReviewPendingGroup).visibility = View.GONE
                findViewById<Group>(R.id.mReviewedGroup).visibility = View.GONE
                findViewById<Group>(R.id.mGetBackGroup).visibility = View.VISIBLE
                findViewById<Group>(R.id.mCancelSuccessGroup).visibility = View.GONE
            }
            STATE_CANCEL_SUCCESS -> {
                findViewById<Group>(R.id.mReviewPendingGroup).visibility = View.GONE
                findViewById<Group>(R.id.mReviewedGroup).visibility = View.GONE
                findViewById<Group>(R.id.mGetBackGroup).visibility = View.GONE
                findViewById<Group>(R.id.mCancelSuccessGroup).visibility = View.VISIBLE
                clearLoginState()
            }
        }
    }

    companion object{

        /**
         * These are passed as the type extra and compared by string value.
         */
        val STATE_REVIEW_PENDING = "review_pending"
        val STATE_REVIEWED = "reviewed"
        val STATE_GET_BACKED = "get_backed"
        val STATE_CANCEL_SUCCESS = "cancel_success"
        val FROM_WELCOME = 0
        val FROM_MAIN = 1

    }

}
