/*
 * A non-cancelable end-of-group dialog that shows a correct-rate line and two buttons, next group
 * and back home. Each button runs its optional listener and then cancels the dialog. The rate and
 * listeners come from chained setters and are read in init.
 */
package app.answer.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.dialog.ClickListener
import com.priromex.yigua.R
import com.prinorio.lb_common.base.BaseDialog

class CorrectRateDialog(mContext: Context) : BaseDialog(mContext) {

    private var nextGroupListener: ClickListener? = null
    private var backHomeListener: ClickListener? = null
    private var rate: String = ""

    fun setBackHomeListener(onclick: ClickListener): CorrectRateDialog {
        this.backHomeListener = onclick
        return this
    }

    /**
     * The rate is appended verbatim after the label; an empty value makes init show the label plus
     * "0%" instead.
     */
    fun setRate(rate: String): CorrectRateDialog {
        this.rate = rate
        return this
    }

    fun setNextGroupListener(onclick: ClickListener): CorrectRateDialog {
        nextGroupListener = onclick
        return this
    }

    override fun getLayoutRes(): Int = R.layout.dialog_correct_rate

    override fun init(v: View) {
        setCancelable(false)

        // For example, rate "" gives label + "0%", while "75%" gives label + "75%"; no percent
        // sign is added to a non-empty rate.
        if (!TextUtils.isEmpty(rate))
            findViewById<TextView>(R.id.tvCorrectRate).text =
                mContext.getString(R.string.answer_correct_rate) + rate
        else
            findViewById<TextView>(R.id.tvCorrectRate).text =
                mContext.getString(R.string.answer_correct_rate) + rate + "0%"

        findViewById<TextView>(R.id.tvNextGroup).setOnClickListener { onNextGroupClick(this, it) }
        findViewById<TextView>(R.id.tvBackHome).setOnClickListener { onBackHomeClick(this, it) }
    }

    private fun onNextGroupClick(dialog: CorrectRateDialog, view: View) {
        with(dialog) {
            nextGroupListener?.onClick()
            cancel()
        }
    }

    /**
     * Back home works the same way as next group but with the other listener; neither listener is
     * required.
     */
    private fun onBackHomeClick(dialog: CorrectRateDialog, view: View) {
        with(dialog) {
            backHomeListener?.onClick()
            cancel()
        }
    }
}
