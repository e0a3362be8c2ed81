/*
 * Completion callback shared by both response observers; it only writes an error-level log entry.
 */
package com.priromex.yigua.features.feedback.api

import android.util.Log

object LogOnComplete : () -> Unit {
    override fun invoke() {
        Log.e("completed", "completed")
    }
}
