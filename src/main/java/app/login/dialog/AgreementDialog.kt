/*
 * Shows a dialog asking the user to accept the service agreement and privacy policy, filling
 * BaseDialog's getLayoutRes and init hooks. init first builds the message from several string
 * resources, with two clickable segments that open the privacy and service documents in
 * WebViewActivity, and then wires the buttons. The caller's ClickListener runs only when the user
 * confirms.
 */
package app.login.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.brimeto.commonui.R
import com.brimeto.commonui.views.web.WebViewActivity
import com.prinorio.lb_common.base.BaseDialog
import app.dialog.ClickListener
import com.prinorio.lb_common.utils.SpanUtils

/**
 * description 同意服务协议和隐私保护的弹框
 */
class AgreementDialog(
    context: Context,
) : BaseDialog(context) {
    /**
     * Checked when the confirm button is clicked, not when it is bound, so it may be set after the
     * dialog is built.
     */
    var clickListener: ClickListener? = null
    override fun getLayoutRes(): Int {
        return R.layout.dialog_agreement_unselect_tip // 默认的弹框布局文件
    }

    override fun init(v: View) {
        bindAgreementText(v)
        bindButtons(v)
    }

    private fun bindButtons(v: View) {
        v.findViewById<TextView>(R.id.tvAgreementConfirm).setOnClickListener {
            // run only executes on a non-null listener, so with no listener set, confirming
            // neither calls back nor dismisses; tvClose always dismisses.
            clickListener?.run {
                this.onClick()
                dismiss()
            }
        }
        v.findViewById<TextView>(R.id.tvClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that builds the dialog.
     */
    fun setClickListener(listener: ClickListener): AgreementDialog {
        clickListener = listener
        return this
    }

    private fun bindAgreementText(v: View) {
        // Each setClickSpan applies to the segment appended just before it, so only the privacy
        // name and the service name are clickable.
        val content: SpannableStringBuilder = SpanUtils()
            .append(mContext.getString(R.string.login_agreement_dialog_content))
            .append(mContext.getString(R.string.app_name))
            .append(
                mContext.getString(R.string.login_agreement_dialog_content1)
            )
            .append(mContext.getString(R.string.ysxy))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        mContext,
                        mContext.getString(com.brimeto.commonui.R.string.ysxy),
                        "http://agreements.example/privacy.html"
                    )
                }

                // Replaces the default link look with a fixed colour and no underline; the second
                // span repeats this.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FF5C5D")
                    ds.isUnderlineText = false
                }
            })
            .append(mContext.getString(R.string.login_agreement_dialog_content2))
            .append(mContext.getString(com.brimeto.commonui.R.string.fwxy))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        mContext,
                        mContext.getString(com.brimeto.commonui.R.string.fwxy),
                        "http://agreements.example/terms.html"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FF5C5D")
                    ds.isUnderlineText = false
                }
            }).create()
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the links would show but do nothing.
        v.findViewById<TextView>(R.id.tvAgreementContent).movementMethod =
            LinkMovementMethod.getInstance()
        v.findViewById<TextView>(R.id.tvAgreementContent).text = content
    }
}
