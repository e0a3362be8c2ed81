package app.login.state

import android.content.Context
import com.brimeto.commonui.views.login.view.WxLoginActivity
import com.prinorio.lb_common.utils.createIntent

// 打开登录引导页
object LoginNavigator {
    /**
     * A null context is ignored: no activity starts and nothing is thrown.
     */
    fun launch(context: Context?) {
        context?.startActivity(createIntent(context, WxLoginActivity::class.java))
    }
}
