/*
 * Extension that puts any Dialog into DialogUtil's one-at-a-time display queue.
 */
@file:JvmName("DialogUtilKt")

package com.prinorio.lb_common.utils

import android.app.Dialog

fun Dialog.showForQueue(){
    DialogUtil.addActivityDialog(this)
}
