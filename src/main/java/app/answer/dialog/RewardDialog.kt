/*
 * Shows a non-cancelable, undimmed result dialog for an answer, with correct or wrong art, the
 * reward earned and a next-question button. That button also fires by itself after a three-second
 * countdown. Type, reward and listener come from chained setters that are read in init. A clicked
 * flag shared by the button handler and the timer keeps the automatic step from running after a
 * manual click.
 */
package app.answer.dialog

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.ClickListener
import com.priromex.yigua.R
import com.prinorio.lb_common.base.BaseDialog

class RewardDialog(mContext: Context) : BaseDialog(mContext) {

    private var listener: ClickListener? = null

    private var type: String = ""
    private var reward: String = ""
    private var clicked: Boolean = false

    fun setListener(onclick: ClickListener): RewardDialog {
        listener = onclick
        return this
    }

    fun setType(type: String): RewardDialog {
        this.type = type
        return this
    }

    fun setReward(reward: String): RewardDialog {
        this.reward = reward
        return this
    }

    override fun getLayoutRes(): Int = R.layout.dialog_reward

    override fun init(v: View) {
        window?.setDimAmount(0f)
        setCancelable(false)

        // Only the exact string "correct" picks the correct art; any other type, including an
        // empty one, shows the wrong variant.
        if (type == "correct") {
            v.findViewById<ImageView>(R.id.ivTypeImg).setBackgroundResource(R.drawable.reward_correct)
            v.findViewById<TextView>(R.id.tvTypeContent).text = mContext.getString(R.string.answer_reward_correct)
        } else {
            v.findViewById<ImageView>(R.id.ivTypeImg).setBackgroundResource(R.drawable.reward_wrong)
            v.findViewById<TextView>(R.id.tvTypeContent).text = mContext.getString(R.string.answer_reward_wrong)
        }

        // An empty reward shows the label plus "+0"; otherwise the reward follows the plus sign,
        // so "5" gives label + "+5".
        if (!TextUtils.isEmpty(reward))
            v.findViewById<TextView>(R.id.tvReward).text =
                mContext.getString(R.string.answer_reward_label) + "+" + reward
        else
            v.findViewById<TextView>(R.id.tvReward).text =
                mContext.getString(R.string.answer_reward_label) + "+0"

        // The text starts at 3 to match the timer's 3000 ms total until the first tick updates it.
        v.findViewById<TextView>(R.id.tvNextQuestion).text =
            String.format(mContext.getString(R.string.answer_next_question), 3)

        v.findViewById<TextView>(R.id.tvNextQuestion).setOnClickListener { onNextQuestionClick(this, it) }

        // Counts down and moves on by itself unless the user already clicked
        object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
                if (!clicked) {
                    v.findViewById<TextView>(R.id.tvNextQuestion).performClick()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2400 ms left shows 2; ticks arrive every 1000 ms.
                val s: Int = (millisUntilFinished / 1000).toInt()
                v.findViewById<TextView>(R.id.tvNextQuestion).text =
                    String.format(mContext.getString(R.string.answer_next_question), s)
            }
        }.start()
    }

    private fun onNextQuestionClick(dialog: RewardDialog, view: View) {
        with(dialog) {
            clicked = true
            listener?.onClick()
            cancel()
        }
    }
}
