/*
 * Dialog that shows privacy text with two tappable links, each opening a web page in
 * WebViewActivity. It reports the user's choice to the caller's lambda and then closes. The lambda
 * receives 0 from the details button and 1 from the confirm button, and both buttons dismiss the
 * dialog right after the callback.
 */
package app.privacy.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.priromex.yigua.R
import com.brimeto.commonui.views.web.WebViewActivity
import com.prinorio.lb_common.base.BaseDialog
import com.prinorio.lb_common.utils.SpanUtils

class PrivacyDialog(mContext: Context, click:(which:Int)->Unit) : BaseDialog(mContext) {

    /**
     * Kept as a field so the private button handlers can report the choice after construction.
     */
    private val clickListener=click

    override fun init(v: View) {
        // Back presses and outside taps cannot close the dialog, so the user has to pick one of
        // the two buttons.
        setCancelable(false)
        with(v.findViewById<TextView>(R.id.dialog_content2)){
            // Without LinkMovementMethod the ClickableSpans would still be drawn but would ignore
            // taps.
            this.movementMethod=LinkMovementMethod.getInstance()
            this.text=SpanUtils().append(mContext.getString(R.string.dialog_privacy_intro))
                .append(mContext.getString(R.string.dialog_privacy_notice))
                .append(mContext.getString(R.string.dialog_privacy_policy_link))
                .setClickSpan(object :ClickableSpan(){
                    override fun onClick(v: View) {
                        WebViewActivity.start(mContext,mContext.getString(R.string.privacy_agreement),"http://policy.example/privacy.html")
                    }
                    // Replaces the default link look with a custom colour and no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#fd1919")
                        ds.isUnderlineText = false
                    }
                })
                .append(",")
                .append(mContext.getString(R.string.dialog_privacy_user_agreement_link))
                .setClickSpan(object :ClickableSpan(){
                    override fun onClick(v: View) {
                        WebViewActivity.start(mContext,mContext.getString(R.string.user_agreement),"http://policy.example/terms.html")
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#fd1919")
                        ds.isUnderlineText = false
                    }
                })
                .create()
        }
        v.findViewById<TextView>(R.id.dialog_details_btn).setOnClickListener{onDetailsClick(it)}
        v.findViewById<TextView>(R.id.dialog_confirm_btn).setOnClickListener{onConfirmClick(it)}
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_for_privacy
    }

    private fun onDetailsClick(view: View) {
        // 0 signals the details choice; the callback runs before the dialog is dismissed.
        clickListener(0)
        dismiss()
    }
    private fun onConfirmClick(view: View) {
        // 1 signals that the user confirmed.
        clickListener(1)
        dismiss()
    }
}
