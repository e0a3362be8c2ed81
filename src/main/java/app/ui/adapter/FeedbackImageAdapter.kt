package app.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priromex.yigua.R
import com.prinorio.lb_common.utils.StringUtils

class FeedbackImageAdapter(list: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_upload, list) {
    init {
        //增加对图片的点击、删除事件
        // Both ids are registered, so the host's child-click listener must branch on
        // the view id to tell open from delete.
        addChildClickViewIds(R.id.image, R.id.iv_close)
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val ivImage = helper.getView<ImageView>(R.id.image)
        val ivClose = helper.getView<ImageView>(R.id.iv_close)
        // An item that parses as an integer is loaded as a drawable resource id and gets no close
        // button, so it cannot be removed; any other item is a path or URL and is removable.
        if (StringUtils.isInteger(item)) {
            ivClose.visibility = View.GONE
            Glide.with(context).load(item.toInt()).into(ivImage)
        } else {
            ivClose.visibility = View.VISIBLE
            Glide.with(context).load(item).into(ivImage)
        }
    }
}
