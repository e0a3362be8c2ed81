/*
 * Shows a confirmation dialog built from the dialog_confirm layout. Its button only cancels the
 * dialog and passes no result back to the caller.
 */
package app.answer.dialog2

import android.content.Context
import android.view.View
import android.widget.TextView
import com.priromex.yigua.R
import com.prinorio.lb_common.base.BaseDialog

class ConfirmDialog(mContext: Context) : BaseDialog(mContext) {

    override fun init(v: View) {
        v.findViewById<TextView>(R.id.dialog_confirm_btn).setOnClickListener {
            cancel()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_confirm
    }
}
