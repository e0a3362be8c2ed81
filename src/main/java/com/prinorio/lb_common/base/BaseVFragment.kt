package com.prinorio.lb_common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** A page whose view comes through data binding from [getResourceId]. */
abstract class BaseVFragment<B : ViewDataBinding> : BaseFragment() {

    var vdBinding: B? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        vdBinding = DataBindingUtil.inflate(inflater, getResourceId(), container, false)
        vdBinding?.lifecycleOwner = this
        // When inflate yields no binding, the layout is inflated plainly and vdBinding stays null.
        return vdBinding?.root ?: super.createView(inflater, container)
    }

    fun initViewModeData(viewModel: BaseViewMode) {
        // Tied to the view, so observers go away with it and are not doubled when the view is
        // rebuilt.
        viewModel.mTipMessage.observe(viewLifecycleOwner) { showTips(it) }
        viewModel.mProgressMessage.observe(viewLifecycleOwner) {
            // Progress uses the host screen's dialog. Under any other host it is ignored.
            val screen = activity as? BaseActivity ?: return@observe
            if (it == "show") screen.showNetDialog() else screen.dismissNetDialog()
        }
    }
}
