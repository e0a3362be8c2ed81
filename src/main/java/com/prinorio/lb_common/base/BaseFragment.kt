package com.prinorio.lb_common.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prinorio.lb_common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/** A page inflated from [getResourceId], set up in [setupViewModel], [initData] and [initListener]. */
abstract class BaseFragment : Fragment() {

    /**
     * Read before onCreateView, this throws.
     */
    lateinit var mView: View
    /**
     * Read before onAttach, this throws.
     */
    lateinit var mContext: Context

    abstract fun getResourceId(): Int

    open fun setupViewModel() {}

    abstract fun initData()

    abstract fun initListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate to onDestroy, so subscribers can run while the view is
        // destroyed on the back stack.
        if (BaseActivity.hasSubscriber(this)) EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = createView(inflater, container)
        return mView
    }

    /**
     * The fragment manager attaches the view itself, so it is not attached to the container here.
     */
    open fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(getResourceId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is set up first so initData and initListener can use it.
        setupViewModel()
        initData()
        initListener()
    }

    fun showTips(msg: String?) {
        if (!TextUtils.isEmpty(msg)) ToastUtils.showToast(msg)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
