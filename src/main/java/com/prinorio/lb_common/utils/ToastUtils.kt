package com.prinorio.lb_common.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.prinorio.lb_common.LbCommon

object ToastUtils {
    /**
     * Touched only inside onMain, on the main thread.
     */
    private var singleToast: Toast? = null

    private fun onMain(block: () -> Unit) {
        // Callable from any thread. Off the main thread the toast is posted and shows later.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    fun showToast(msg: String?) {
        onMain { Toast.makeText(LbCommon.getContext(), msg, Toast.LENGTH_SHORT).show() }
    }

    // one toast at a time: a new message replaces the one on screen
    fun showSingleToast(msg: String?) {
        onMain {
            // The old toast is cancelled first, so only the newest message stays.
            singleToast?.cancel()
            singleToast = Toast.makeText(LbCommon.getContext(), msg, Toast.LENGTH_SHORT).also { it.show() }
        }
    }
}
