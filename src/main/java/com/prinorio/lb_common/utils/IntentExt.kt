package com.prinorio.lb_common.utils

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/** An intent for [clazz], with each pair put in as an extra. */
fun createIntent(context: Context, clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent =
    Intent(context, clazz).putExtras(bundleOf(*extras))
