package com.prinorio.lb_common.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** A screen whose content view comes through data binding from [getLayoutId]. */
abstract class BaseVActivity<B : ViewDataBinding> : BaseActivity() {

    var vdBinding: B? = null

    abstract fun getLayoutId(): Int

    abstract fun setupViewModel()

    override fun setLayoutView() {
        // Runs inside BaseActivity.onCreate, so setupViewModel is done before initData.
        vdBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData bound in the layout update the views.
        vdBinding?.lifecycleOwner = this
        setupViewModel()
    }

    /** Shows the view model's tips as toasts, and its "show"/"hide" progress messages as the net dialog. */
    fun initViewModeData(viewModel: BaseViewMode) {
        viewModel.mTipMessage.observe(this) { showTips(it) }
        // Any value other than "show", null included, closes the dialog.
        viewModel.mProgressMessage.observe(this) { if (it == "show") showNetDialog() else dismissNetDialog() }
    }
}
