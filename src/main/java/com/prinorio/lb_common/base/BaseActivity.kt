package com.prinorio.lb_common.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.prinorio.lb_common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Screens set their content in [setLayoutView], then fill it in [initData] and wire it in [listener].
 * A screen with @Subscribe methods is registered on the EventBus while it lives.
 */
abstract class BaseActivity : AppCompatActivity() {

    val mContext: Context get() = this
    val handler = Handler(Looper.getMainLooper())
    private var netDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus refuses to register a class without public @Subscribe methods, so only screens
        // that declare one register. Registration comes before setup, so events posted from
        // initData already arrive.
        if (hasSubscriber(this)) EventBus.getDefault().register(this)
        setLayoutView()
        initData()
        listener()
    }

    abstract fun setLayoutView()

    abstract fun initData()

    abstract fun listener()

    fun showTips(msg: String?) {
        if (!TextUtils.isEmpty(msg)) ToastUtils.showToast(msg)
    }

    fun showNetDialog() {
        // Showing a dialog on a window that is going away can fail, so a finishing screen gets
        // none.
        if (isFinishing) return
        // One dialog is reused for the screen's life. The back key cannot close it; only
        // dismissNetDialog does.
        if (netDialog == null) netDialog = ProgressDialog(this).apply { setCancelable(false) }
        netDialog?.show()
    }

    fun dismissNetDialog() {
        netDialog?.dismiss()
    }

    override fun onDestroy() {
        // Closed before the window goes so it is not leaked.
        dismissNetDialog()
        // Drops every pending post, so none runs on a destroyed screen.
        handler.removeCallbacksAndMessages(null)
        // Only screens that onCreate registered are unregistered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        fun hasSubscriber(target: Any) = target.javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
    }
}
