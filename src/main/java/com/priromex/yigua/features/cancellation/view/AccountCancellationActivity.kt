/*
 * Shows the account-cancellation conditions as a list and drives the first step of cancelling. On
 * start it fills the AnswerAdapter with three passing conditions. The listener method wires the
 * clicks and observes two LiveData values on the view model, so setupViewModel must assign mVm
 * before listener runs. When riskItems arrives non-empty, the list is replaced and the logoff
 * button is relabelled, and onLogOffClick reads that label back to pick its action. An approval
 * opens the reason page, and a finish_main_activity event closes this one.
 */
package com.priromex.yigua.features.cancellation.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.answer.adapter.AnswerAdapter
import app.answer.bean.ConditionItem
import app.answer.dialog2.ConfirmDialog
import app.databinding.LayoutBindingBase
import app.event.CommonEvent
import com.prinorio.lb_common.utils.createIntent
import com.priromex.yigua.R
import com.priromex.yigua.features.cancellation.viewmodel.AccountCancellationViewModel
import com.prinorio.lb_common.base.BaseVActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
    页面概述：问答列表，初始包含三条注销条件
 */
class AccountCancellationActivity : BaseVActivity<LayoutBindingBase>() {
    /**
     * Assigned only in setupViewModel; listener reads it, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVm: AccountCancellationViewModel
    private lateinit var adapter: AnswerAdapter //问答列表adapter

    override fun getLayoutId(): Int {
        return R.layout.activity_account_cancellation
    }

    //返回按钮点击判断
    fun onBackClick(view: View) {
        finish()
    }

    //注销结果
    fun onCancelApproved(success: Boolean?) {
        // Opens the reason page on every emission of cancelApproved, whatever value it carries.
        startActivity(
            createIntent(
                this@AccountCancellationActivity,
                UserCancelReasonActivity::class.java
            )
        )
    }


    //注销按钮点击判断
    fun onLogOffClick(view: View) {
        //初始状态：申请注销
        if (findViewById<Button>(R.id.mBtnLogOff).text == "申请注销") {
            // The button label acts as the page state: the first label submits the application
            // with an empty string. A label matching neither literal makes the click do nothing.
            mVm.applyCancel("")
        } else if (findViewById<Button>(R.id.mBtnLogOff).text == "立即验证") {
            startActivity(
                createIntent(
                    this@AccountCancellationActivity,
                    UserCancelCodeActivity::class.java
                )
            )  //进入验证页面
        }
    }


    //风险列表是否加载成功
    fun onRiskItemsLoaded(riskItems: MutableList<ConditionItem>) {
        // An empty list leaves the three default conditions and the button label as they were.
        if (riskItems.size > 0) {
            findViewById<TextView>(R.id.ivTitle).text =
                getString(R.string.cancel_conditions_title)
            findViewById<TextView>(R.id.ivContent).text =
                getString(R.string.cancel_conditions_content)
            // Every loaded item is forced to not passed before display, whatever the view model
            // sent.
            for (i in riskItems) i.isPass = false
            // Clearing first replaces the defaults instead of appending, e.g. two risk items leave
            // exactly two rows, not five.
            adapter.data.clear()
            adapter.data.addAll(riskItems)
            adapter.notifyDataSetChanged()
            // This new label is what onLogOffClick later compares with to decide whether to open
            // the code page.
            findViewById<Button>(R.id.mBtnLogOff).text =
                getString(R.string.cancel_verify_button)
        }
    }

    //提示点击，显示弹窗
    fun onTipClick(view: View) {
        ConfirmDialog(this).show()
    }


    override fun initData() {
        // The dialog opens each time data is initialised, as well as on each tip click.
        ConfirmDialog(this).show()
        //问答列表初始化
        adapter = AnswerAdapter(null)
        findViewById<RecyclerView>(R.id.mList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mList).adapter = adapter
        // All three default conditions are created with the passing flag true, unlike loaded risk
        // items.
        adapter.data.add(ConditionItem("账号处于安全状态", "常用设备登录", true))
        adapter.data.add(
            ConditionItem(
                "订单结清",
                "账号下无待审核任务、提现申请等记录", true
            )
        )
        adapter.data.add(
            ConditionItem("账号资金清零", "该账号下所有资金清零，且冻结该账号任务完成记录", true)
        )
        adapter.notifyDataSetChanged()
    }

    override fun listener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(::onBackClick)
        findViewById<Button>(R.id.mBtnLogOff).setOnClickListener(::onLogOffClick)
        mVm.cancelApproved.observe(this, ::onCancelApproved)
        mVm.riskItems.observe(this, ::onRiskItemsLoaded)
        findViewById<TextView>(R.id.mTip2).setOnClickListener(::onTipClick)
    }

    override fun setupViewModel() {
        mVm =
            ViewModelProvider(this).get(AccountCancellationViewModel::class.java) // 获取viewmodel实例
        initViewModeData(mVm)
    }

    /**
     * Runs on the main thread, so finish is called from the UI thread; any other event type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
        if (event.type == "finish_main_activity") {
            finish()
        }
    }
}
