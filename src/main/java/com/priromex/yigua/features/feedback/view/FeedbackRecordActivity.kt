/*
 * Shows the user's feedback records in a vertical RecyclerView, or an empty-state text when there
 * are none. setupViewModel creates FeedbackRecordViewModel. initData attaches the adapter and
 * starts loading. listener observes the view model's records and pushes each emitted list into the
 * adapter. mVm must be assigned in setupViewModel before initData or listener runs, or the
 * lateinit access throws.
 */
package com.priromex.yigua.features.feedback.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBindingBase
import app.ui.adapter.FeedbackRecordAdapter
import feedback.viewmodel.FeedbackRecordViewModel
import com.priromex.yigua.R
import com.prinorio.lb_common.base.BaseVActivity
import com.prinorio.lb_common.utils.BarUtils

class FeedbackRecordActivity : BaseVActivity<ItemBindingBase>() {

    override fun getLayoutId() = R.layout.activity_feedback_record

    private lateinit var mVm: FeedbackRecordViewModel
    private lateinit var adapter: FeedbackRecordAdapter

    override fun setupViewModel() {
        mVm = ViewModelProvider(this).get(FeedbackRecordViewModel::class.java)
        initViewModeData(mVm)
    }

    override fun initData() {
        BarUtils.setStatusBarLightMode(this, false)
        // The adapter starts with no data; rows arrive only through the records observer below.
        adapter = FeedbackRecordAdapter(null)
        findViewById<RecyclerView>(R.id.rlRecord).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlRecord).adapter = adapter
        // Results come back through mVm.records, not as a return value, so the observer set up in
        // listener shows them.
        mVm.loadRecords()
    }

    override fun listener() {
        findViewById<ImageView>(R.id.mBack).setOnClickListener {
            finish()
        }
        mVm.records.observe(this) { records ->
            if (records.size > 0) {
                // Clearing before addAll replaces the list on each emission instead of appending,
                // so a reload does not duplicate rows. An empty emission keeps the old adapter
                // data but hides the list.
                adapter.data.clear()
                adapter.data.addAll(records)
                adapter.notifyDataSetChanged()

                findViewById<RecyclerView>(R.id.rlRecord).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
            } else {
                findViewById<RecyclerView>(R.id.rlRecord).visibility = View.GONE
                findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
            }
        }
    }

}
