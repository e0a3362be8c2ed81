/*
 * Queues dialogs so only one shows at a time. Each added dialog gets a dismiss listener that
 * clears isShowing and shows the next queued dialog after 300 ms. The list and flag are singleton
 * state, and the Handler is built on first use with that thread's Looper.
 */
package com.prinorio.lb_common.utils

import android.app.Dialog
import android.os.Handler
import android.util.Log

object DialogUtil {
    private val activityDialogs = mutableListOf<Dialog>()
    private var isShowing = false
    private val handler by lazy { Handler() }
    fun addActivityDialog(dialog: Dialog) {

        // when a queued dialog is dismissed, show the next one after a short delay
        dialog.setOnDismissListener {
            isShowing = false
            showDialog(true)
        }
        activityDialogs.add(dialog)
        showDialog()
    }

    fun resetActivityDialog() {
        activityDialogs.clear()
    }


    fun showDialog(delayed: Boolean = false) {
        if (activityDialogs.size > 0 && !isShowing) {
            val dialog = activityDialogs[0]
            // The delayed path removes by object rather than index, since the list can change
            // during the wait.
            if (delayed) {
                handler.postDelayed({
                    dialog.show()
                    isShowing = true
                    activityDialogs.remove(dialog)
                }, 300)
            } else {
                dialog.show()
                isShowing = true
                activityDialogs.removeAt(0)
            }
        }
    }

    private fun showLog(log: String) {
        Log.e("custom_dialog", log)
    }
}
