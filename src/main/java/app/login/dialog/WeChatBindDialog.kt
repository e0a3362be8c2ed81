/*
 * Offers WeChat login or cancel; the login callback receives the dialog so the caller decides when
 * to close it, while cancel runs its callback and then cancels the dialog.
 */
package app.login.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brimeto.commonui.R
import com.prinorio.lb_common.base.BaseDialog

class WeChatBindDialog(
    mContext: Context,
    val onWeChatLogin: (WeChatBindDialog) -> Unit,
    val onCancel:()->Unit
) : BaseDialog(mContext) {
    override fun getLayoutRes(): Int {
        return R.layout.dialog_wx_bind
    }

    override fun init(v: View) {
        v.findViewById<LinearLayout>(R.id.llWxLogin).setOnClickListener {
            onWeChatLogin(this)
        }
        v.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancel()
            cancel()
        }
    }
}
