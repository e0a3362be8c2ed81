/*
 * A two-button, non-cancelable confirm dialog set up through chained setters that store its text
 * and listeners. The views are filled from that stored state in init, so setters only take effect
 * if called before init reads them. Each button runs its listener, if any, and then cancels the
 * dialog.
 */
package app.answer.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.dialog.ClickListener
import com.priromex.yigua.R
import com.prinorio.lb_common.base.BaseDialog

class ConfirmDialog(mContext: Context) : BaseDialog(mContext) {

    private var leftText: String = ""
    private var rightText: String = ""
    private var content: String = ""

    private var leftListener: ClickListener? = null
    private var rightListener: ClickListener? = null

    fun setContent(content: String): ConfirmDialog {
        this.content = content
        return this
    }

    /**
     * This is the left button; if this is never called its label stays empty, and clicking it
     * still cancels the dialog.
     */
    fun setCancelButton(str:String,click: ClickListener):ConfirmDialog{
        leftText = str
        leftListener = click
        return this
    }

    fun setConfirmButton(str:String,click: ClickListener):ConfirmDialog{
        rightText = str
        rightListener = click
        return this
    }

    override fun getLayoutRes(): Int = R.layout.dialog_answer_confirm

    override fun init(v: View) {
        setCancelable(false)

        v.findViewById<TextView>(R.id.tvContent).text = content
        v.findViewById<TextView>(R.id.tvLeftBtn).text = leftText
        v.findViewById<TextView>(R.id.tvRightBtn).text = rightText

        v.findViewById<TextView>(R.id.tvLeftBtn).setOnClickListener { onLeftClick(this, it) }
        v.findViewById<TextView>(R.id.tvRightBtn).setOnClickListener { onRightClick(this, it) }
    }

    /**
     * The listener runs before cancel, so it acts while the dialog is still showing.
     */
    private fun onLeftClick(dialog: ConfirmDialog, view: View) {
        with(dialog) {
            leftListener?.onClick()
            cancel()
        }
    }

    private fun onRightClick(dialog: ConfirmDialog, view: View) {
        with(dialog){
            rightListener?.onClick()
            cancel()
        }
    }
}
