package com.brimeto.commonui.views.img

import android.widget.ImageView
import com.brimeto.commonui.R
import com.bumptech.glide.Glide
import com.prinorio.lb_common.base.BaseActivity

/**
 * 图片预览：显示 "uri" 传入的本地路径或网络地址
 */
class ShowImgActivity : BaseActivity() {

    override fun setLayoutView() {
        setContentView(R.layout.activity_show_img)
    }

    override fun initData() {
        Glide.with(this).load(intent.getStringExtra("uri")).into(findViewById<ImageView>(R.id.image))
    }

    override fun listener() {
    }
}
