package com.brimeto.commonui.views.web

import android.content.Context
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.brimeto.commonui.R
import com.prinorio.lb_common.base.BaseActivity
import com.prinorio.lb_common.utils.createIntent

/**
 * 网页（协议）页面：标题取 "title"，地址取 "url"
 */
class WebViewActivity : BaseActivity() {

    override fun setLayoutView() {
        setContentView(R.layout.activity_web_view)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("title")
        findViewById<WebView>(R.id.wv).loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun listener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    companion object {
        fun start(context: Context, title: String, url: String) {
            context.startActivity(createIntent(context, WebViewActivity::class.java, "title" to title, "url" to url))
        }
    }
}
