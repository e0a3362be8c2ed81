package com.prinorio.lb_common.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window

/** A dialog whose content is inflated from [getLayoutRes] and set up in [init]. */
abstract class BaseDialog(val mContext: Context) : Dialog(mContext) {

    abstract fun getLayoutRes(): Int

    abstract fun init(v: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With no parent, the root's layout params are dropped.
        val v = LayoutInflater.from(mContext).inflate(getLayoutRes(), null)
        setContentView(v)
        // Lets the layout's own background show instead of the default frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        init(v)
    }
}
