package com.prinorio.lb_common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A view model whose screen shows [mTipMessage] as a tip and [mProgressMessage] ("show"/"hide") as progress. */
open class BaseViewMode : ViewModel() {
    val mTipMessage = MutableLiveData<String>()
    val mProgressMessage = MutableLiveData<String>()
}
