/*
 * Collects a reason for cancelling the account and submits it. The user picks one of the preset
 * radio buttons, or picks mRb5 and types a custom reason in mEdit, which is capped at maxLength
 * characters with a live counter. On confirm, the checked button sets the reason string. An empty
 * reason shows a tip; otherwise a two-second throttle guards the submit through the view model. A
 * successful submit opens UserCancelResultActivity in the pending-review state with the returned
 * review id, then posts finish_main_activity, the event onEvent here answers by finishing.
 */
package com.priromex.yigua.features.cancellation.view

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.event.CommonEvent
import com.prinorio.lb_common.utils.createIntent
import com.priromex.yigua.R
import com.priromex.yigua.features.cancellation.viewmodel.AccountCancellationViewModel
import com.prinorio.lb_common.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCancelReasonActivity : BaseActivity() {

    private val maxLength = 50
    /**
     * Time of the last submit that got past validation. It starts at 0, so the first tap is never
     * throttled.
     */
    private var lastClickTime = 0L
    private lateinit var mVm: AccountCancellationViewModel

    override fun initData() {
        mVm = ViewModelProvider(this).get(AccountCancellationViewModel::class.java)
    }

    override fun listener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackClick(it) }
        findViewById<Button>(R.id.mConfirm).setOnClickListener { onConfirmClick(it) }

        findViewById<RadioGroup>(R.id.mRGReason).setOnCheckedChangeListener { _, checkedId ->
            onReasonChecked(checkedId)
        }

        findViewById<EditText>(R.id.mEdit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Deleting the overflow edits the Editable again, so this runs a second time and the
            // counter settles at the cap. Pasting up to 53 characters first shows 53/50; the trim
            // re-enters and shows 50/50.
            override fun afterTextChanged(s: Editable) {
                val input = s.length
                findViewById<TextView>(R.id.mEditCount).text = "$input/$maxLength"
                if (s.length > maxLength) s.delete(maxLength, s.length)
            }
        })

        // Tapping the field selects the custom-reason button, so typed text is what gets
        // submitted.
        findViewById<EditText>(R.id.mEdit).setOnClickListener { focusEditText(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
        if (event.type == "finish_main_activity") {
            finish()
        }
    }

    override fun setLayoutView() {
        setContentView(R.layout.activity_user_cancel_reason)
    }

    private fun onBackClick(view: View){

        finish()

    }

    private fun onConfirmClick(view: View){

        // Only the mRb5 branch reads the text field, and it trims it, so a blank or
        // whitespace-only custom reason becomes empty. No checked button also gives an empty
        // reason.
        val reason = when (findViewById<RadioGroup>(R.id.mRGReason).checkedRadioButtonId) {
            R.id.mRb1 -> findViewById<RadioButton>(R.id.mRb1).text.toString()
            R.id.mRb2 -> findViewById<RadioButton>(R.id.mRb2).text.toString()
            R.id.mRb3 -> findViewById<RadioButton>(R.id.mRb3).text.toString()
            R.id.mRb4 -> findViewById<RadioButton>(R.id.mRb4).text.toString()
            R.id.mRb5 -> findViewById<EditText>(R.id.mEdit).text.toString().trim()
            R.id.mRb6 -> findViewById<RadioButton>(R.id.mRb6).text.toString()
            else -> ""
        }
        if (TextUtils.isEmpty(reason)) {
            showTips("请填写注销原因")
            return
        }

        // ignore repeated submits within 2 seconds
        if (System.currentTimeMillis() - lastClickTime < 2000) {
            return
        }
        // lastClickTime is stamped only after validation, so a tap rejected for an empty reason
        // does not start the window. If it was stamped at 1000, a tap at 2500 is dropped and one
        // at 3100 submits. The dialog is dismissed in the callback on both success and failure.
        showNetDialog()
        lastClickTime = System.currentTimeMillis()

        mVm.submitCancelReason(reason) { isSuccess, msg, reviewId ->
            dismissNetDialog()
            if (isSuccess) {
                startResultActivity(reviewId)
            } else {
                showTips(msg)
            }
        }

    }

    /**
     * The field must be made focusable before focus is requested, because onReasonChecked turns
     * focus off for every other reason. Checking mRb5 then fires onReasonChecked, which repeats
     * the focus setup.
     */
    private fun focusEditText(view: View){
        findViewById<EditText>(R.id.mEdit).isFocusable = true
        findViewById<EditText>(R.id.mEdit).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.mEdit).requestFocus()
        findViewById<RadioGroup>(R.id.mRGReason).check(R.id.mRb5)
    }

    /**
     * The text field can take focus only while mRb5 is checked. Otherwise it gets a fixed ARGB
     * background and loses focusability.
     */
    private fun onReasonChecked(checkedId: Int) {
        if (checkedId == R.id.mRb5) {
            findViewById<EditText>(R.id.mEdit).setBackgroundResource(com.prinorio.lb_common.R.color.white)
            findViewById<EditText>(R.id.mEdit).isFocusable = true
            findViewById<EditText>(R.id.mEdit).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.mEdit).requestFocus()
        } else {
            findViewById<EditText>(R.id.mEdit).setBackgroundColor(Color.parseColor("#30cccccc"))
            findViewById<EditText>(R.id.mEdit).isFocusable = false
            findViewById<EditText>(R.id.mEdit).isFocusableInTouchMode = false
        }
    }

    /**
     * Passes the review id with the pending state and FROM_MAIN, so the result screen's Back sends
     * the user to MainActivity.
     */
    fun startResultActivity(reviewId: Int) {
        startActivity(createIntent(this, UserCancelResultActivity::class.java, *arrayOf(
            "type" to UserCancelResultActivity.STATE_REVIEW_PENDING,
            "id" to reviewId,
            "from" to UserCancelResultActivity.FROM_MAIN
        )))
        EventBus.getDefault().post(CommonEvent("finish_main_activity"))
    }

}
