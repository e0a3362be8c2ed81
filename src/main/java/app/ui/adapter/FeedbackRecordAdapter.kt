/*
 * Binds one feedback record per row: the reply block and its divider show only when a result
 * exists, and a non-empty picture string is turned into Img items in a horizontal nested list
 * whose taps open ShowImgActivity. The imageAdapter field is reassigned on every bind, so it only
 * refers to the adapter of the row bound most recently.
 */
package app.ui.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priromex.yigua.R
import com.brimeto.commonui.views.img.ShowImgActivity
import feedback.bean.FeedbackRecordBean
import feedback.bean.Img

class FeedbackRecordAdapter(list: MutableList<FeedbackRecordBean>?) :
    BaseQuickAdapter<FeedbackRecordBean, BaseViewHolder>(R.layout.item_feedback_record, list) {

    /**
     * Shared by all rows: set to null for a record without pictures and replaced for a record with
     * them.
     */
    private var imageAdapter: ImageTitleAdapter? = null

    override fun convert(holder: BaseViewHolder, item: FeedbackRecordBean) {
        val result = holder.getView<TextView>(R.id.result)
        val tvResult = holder.getView<TextView>(R.id.tv_result)
        val vDivider = holder.getView<View>(R.id.divider)
        val time = holder.getView<TextView>(R.id.tv_create_time)
        val content = holder.getView<TextView>(R.id.tv_content)
        val recyclerView = holder.getView<RecyclerView>(R.id.rv)

        // Both branches set every visibility because holders are recycled, so a row must not keep
        // the state of the record it showed before.
        if (TextUtils.isEmpty(item.result)) {
            result.visibility = View.GONE
            tvResult.visibility = View.GONE
            vDivider.visibility = View.GONE
        } else {
            result.visibility = View.VISIBLE
            tvResult.visibility = View.VISIBLE
            vDivider.visibility = View.VISIBLE
            tvResult.text = item.result
        }

        time.text = item.createTime
        content.text = item.content
        if (TextUtils.isEmpty(item.picture)) {
            recyclerView.visibility = View.GONE
            imageAdapter = null
        } else {
            val images =
                mutableListOf<Img>()
            recyclerView.visibility = View.VISIBLE
            // the picture field is a comma separated list ending with a trailing separator
            val imagesList = item.picture.substring(0, item.picture.length - 1).split(",")
            for (image in imagesList) {
                val img =
                    Img(image, "")
                images.add(img)
            }
            // A fresh horizontal layout manager and adapter are set on each bind, so a recycled
            // nested list never shows another record's images.
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.isNestedScrollingEnabled = false
            imageAdapter = ImageTitleAdapter(images)
            recyclerView.adapter = imageAdapter
            // The listener reads this row's own images list, so the position picks the tapped
            // path, which is passed under the "uri" extra.
            imageAdapter?.setOnItemClickListener { adapter, view, position ->
                val bundle = bundleOf("uri" to images[position].image)
                val intent = Intent(context, ShowImgActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }

    }
}
