/*
 * Shows a tips dialog whose title, content and buttons come from fields set by the chained
 * setters; init copies those fields into the views of R.layout.dialog_tips, so a setter changes
 * the display only if it is called before init runs. Content comes from htmlContent when it is
 * non-empty, otherwise from spannedContent, or contentText when spannedContent is null. A button
 * stays hidden when its text is empty, and a tap on it runs its listener and then cancel().
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.brimeto.commonui.R
import com.prinorio.lb_common.base.BaseDialog

class TipsDialog(mContext: Context) : BaseDialog(mContext) {

    /**
     * When the matching button is tapped, the listener runs before cancel(); a null listener
     * leaves only the dismissal.
     */
    var cancelListener: ClickListener? = null
    var confirmListener: ClickListener? = null

    var title: String = ""; private set
    var contentText: String = ""; private set
    var htmlContent:String=""; private set
    var cancelText: String = ""; private set
    var confirmText: String = ""; private set
    /**
     * Copied to mContent's gravity in init; it stays CENTER unless setContentGravity changes it.
     */
    var gravity: Int = Gravity.CENTER; private set
    /**
     * When non-null, this is shown instead of contentText, but only if htmlContent is empty.
     */
    var spannedContent: SpannableStringBuilder? = null; private set
    var cancelable = false; private set
    var videoMode = false; private set

    /** 链式设置：标题 */
    fun setTitleText(t: String) = apply { title = t }

    /** 链式设置：内容 */
    fun setContentText(t: String) = apply { contentText = t }

    /** 也可以用 SpannableStringBuilder 传富文本 */
    fun setSpannedContent(text: SpannableStringBuilder?) = apply { spannedContent = text }

    /** 取消按钮 */
    fun setCancel(txt: String, listener: ClickListener?) = apply {
        cancelText = txt
        cancelListener = listener
    }

    /** 确认按钮 */
    fun setConfirm(txt: String, listener: ClickListener?) = apply {
        confirmText = txt
        confirmListener = listener
    }

    /** 内容对齐方式, 默认居中 */
    fun setContentGravity(g: Int) = apply { gravity = g }

    override fun getLayoutRes() = R.layout.dialog_tips

    override fun init(v: View) {
        setCancelable(cancelable)

        // With an empty title, the title and both side views keep whatever visibility the layout
        // gives them.
        if (!TextUtils.isEmpty(title)) {
            v.findViewById<View>(R.id.id_title_left).visibility = View.VISIBLE
            v.findViewById<View>(R.id.id_title_right).visibility = View.VISIBLE
            v.findViewById<TextView>(R.id.id_title).visibility = View.VISIBLE
            v.findViewById<TextView>(R.id.id_title).text = title
        }

        v.findViewById<TextView>(R.id.mContent).gravity = gravity
        // On the plain-text path, LinkMovementMethod lets link spans in the text respond to taps;
        // the HTML path does not set it.
        if(TextUtils.isEmpty(htmlContent)){
            v.findViewById<TextView>(R.id.mContent).movementMethod = LinkMovementMethod.getInstance()
            v.findViewById<TextView>(R.id.mContent).text = spannedContent ?: contentText
        }else{
            // The overload that takes FROM_HTML_MODE_LEGACY exists from API 24 (N) on, so older
            // devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                v.findViewById<TextView>(R.id.mContent).text = Html.fromHtml(htmlContent,
                    Html.FROM_HTML_MODE_LEGACY)
            } else {
                v.findViewById<TextView>(R.id.mContent).text= Html.fromHtml(htmlContent)
            }
        }

        // GONE removes the cancel button from the layout, so it takes up no space.
        if (TextUtils.isEmpty(cancelText)) {
            v.findViewById<TextView>(R.id.mCancel).visibility = View.GONE
        } else {
            v.findViewById<TextView>(R.id.mCancel).visibility = View.VISIBLE
            v.findViewById<TextView>(R.id.mCancel).text = cancelText
            v.findViewById<TextView>(R.id.mCancel).setOnClickListener {
                cancelListener?.onClick(); cancel()
            }
        }

        // In video mode the background view takes the confirm tap, and mConfirm becomes INVISIBLE,
        // so it still holds its space but is never drawn.
        if (videoMode && !TextUtils.isEmpty(confirmText)) {
            v.findViewById<View>(R.id.view_video_bg).visibility = View.VISIBLE
            v.findViewById<TextView>(R.id.mConfirm).visibility = View.INVISIBLE
            v.findViewById<View>(R.id.view_video_bg).setOnClickListener {
                confirmListener?.onClick(); cancel()
            }
        } else if (TextUtils.isEmpty(confirmText)) {
            v.findViewById<TextView>(R.id.mConfirm).visibility = View.GONE
        } else {
            v.findViewById<TextView>(R.id.mConfirm).visibility = View.VISIBLE

            if (!TextUtils.isEmpty(confirmText)) {
                v.findViewById<TextView>(R.id.mConfirm).gravity = Gravity.CENTER
                v.findViewById<TextView>(R.id.mConfirm).text = confirmText
            }
            // A touch listener is used instead of a click listener. DOWN scales the button to 90%
            // and UP restores it and confirms. Returning true consumes every event, so no separate
            // click is delivered.
            v.findViewById<TextView>(R.id.mConfirm).setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        v.findViewById<TextView>(R.id.mConfirm).scaleX = 0.9f
                        v.findViewById<TextView>(R.id.mConfirm).scaleY = 0.9f
                    }
                    MotionEvent.ACTION_UP -> {
                        v.findViewById<TextView>(R.id.mConfirm).scaleX = 1f
                        v.findViewById<TextView>(R.id.mConfirm).scaleY = 1f
                        confirmListener?.onClick(); cancel()
                    }
                }
                true
            }
        }
    }
}
