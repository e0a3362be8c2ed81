package com.priromex.yigua.wxapi

import android.app.Activity
import android.os.Bundle
import app.event.CommonEvent
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调：授权成功时保存 code（"wx_code"）并发出 "wx_login_success"
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen only relays the result to onResp and closes at once, showing nothing.
        WXAPIFactory.createWXAPI(this, "", false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Cancelled or refused logins and other response types post nothing.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The code is stored before the event is posted, so subscribers can read it.
            Hawk.put("wx_code", resp.code)
            EventBus.getDefault().post(CommonEvent("wx_login_success"))
        }
    }
}
