/*
 * Screen where the user types feedback, attaches images and submits them through
 * FeedbackViewModel. The adapter's list holds image paths followed by a numeric placeholder entry;
 * tapping the placeholder starts the permission request and image picking, and tapping an image
 * opens a preview. Uploaded images arrive through uploadedImage and are inserted before the
 * placeholder, and a true uploadSuccess opens the record screen.
 */
package com.priromex.yigua.features.feedback.view

import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchBarBinding
import app.ui.adapter.FeedbackImageAdapter
import feedback.viewmodel.FeedbackViewModel
import com.priromex.yigua.R
import com.prinorio.lb_common.utils.createIntent
import app.audio.PermissionManager
import com.brimeto.commonui.views.img.ShowImgActivity
import com.prinorio.lb_common.base.BaseVActivity
import com.prinorio.lb_common.utils.BarUtils
import com.prinorio.lb_common.utils.StringUtils
import com.prinorio.lb_common.utils.ToastUtils

class FeedbackActivity : BaseVActivity<SearchBarBinding>() {

    /**
     * Assigned in setupViewModel; listener and the click handlers use it, so they need that
     * assignment to have happened first.
     */
    lateinit var mVm : FeedbackViewModel
    /**
     * Its data list keeps the placeholder as the last item, which the uploadedImage observer
     * relies on when it removes the last entry.
     */
    lateinit var adapter : FeedbackImageAdapter

    /**
     * Hands the tapped path to ShowImgActivity under the key uri.
     */
    fun previewImage(uri: String){
        val bun = bundleOf("uri" to uri)
        val intent = createIntent(this, ShowImgActivity::class.java)
        intent.putExtras(bun)
        startActivity(intent)
    }

    override fun setupViewModel() {
        mVm = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        initViewModeData(mVm)
    }

    override fun initData() {
        BarUtils.setStatusBarLightMode(this,false)
        // a numeric item is the "add image" placeholder kept at the end of the list
        val datalist  = mutableListOf("2131165319")
        adapter = FeedbackImageAdapter(datalist)
        findViewById<RecyclerView>(R.id.rlImg).layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.rlImg).adapter = adapter
        adapter.setOnItemChildClickListener { _, v, position: Int ->
            val itemData = adapter.data[position].toString()
            when(v.id){
                // Numeric entries are skipped, so the close button can never remove the
                // placeholder.
                R.id.iv_close->if (position >=0 && position < adapter.data.size && !StringUtils.isInteger(adapter.data[position].toString())){
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
                R.id.image->{
                    // The size counts the placeholder, so with three images plus the placeholder
                    // (size 4) every image tap shows the limit toast and returns.
                    if (adapter.data.size>3){
                        ToastUtils.showToast(getString(R.string.feedback_image_max))
                        return@setOnItemChildClickListener
                    }
                    if (StringUtils.isInteger(itemData)) {
                        // Result 0 opens the picker; 1 and 2 only show different refusal toasts.
                        PermissionManager.requestStoragePermission(this) {
                            when (it) {
                                0 -> mVm.pickImage(this)
                                1 -> ToastUtils.showToast(getString(R.string.permission_storage_refused))
                                2 -> ToastUtils.showToast(getString(R.string.permission_storage_never))
                            }
                        }
                    } else {
                        previewImage(itemData)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_feedback
    }

    override fun listener() {
        findViewById<ImageView>(R.id.mBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            val s = findViewById<EditText>(R.id.etContent).text.toString()
            // Empty text blocks submission even when images are attached.
            if(TextUtils.isEmpty(s)){
                ToastUtils.showToast(getString(R.string.feedback_content_empty))
                return@setOnClickListener
            }
            // Passes the adapter's own list, placeholder included.
            mVm.submitFeedback(s,adapter.data)
        }
        findViewById<TextView>(R.id.tvRecord).setOnClickListener {
            startActivity(createIntent(this,FeedbackRecordActivity::class.java))
        }
        mVm.uploadedImage.observe(this){
            // replace the placeholder with the uploaded image, then append a new placeholder
            adapter.data.removeAt(adapter.data.size-1)
            adapter.data.add(it)
            adapter.data.add("2131165319")
            // A full refresh is used because one item was removed and two were added.
            adapter.notifyDataSetChanged()
        }
        mVm.uploadSuccess.observe(this){
            // Clicking tvRecord reuses its listener to open FeedbackRecordActivity.
            if(it){
               findViewById<TextView>(R.id.tvRecord).performClick()
            }
        }
    }
}
