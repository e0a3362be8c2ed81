package com.brimeto.commonui.views.login.view

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.Group
import app.login.dialog.AgreementDialog
import app.login.dialog.WeChatBindDialog
import app.login.model.NewMember
import app.login.state.LoginStateManager
import com.brimeto.commonui.R
import com.brimeto.commonui.views.login.api.LoginNetHelper
import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.utils.createIntent
import com.priromex.yigua.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest : LoginScreens() {

    private val notInstalled get() = app.getString(R.string.wx_un_install)

    /** WeChat hands the authorisation code back to the app's WXEntryActivity, as its SDK sends it. */
    private fun weChatReturns(code: String) {
        val resp = SendAuth.Resp().apply { this.code = code; errCode = BaseResp.ErrCode.ERR_OK; state = "wechat_sdk_demo" }
        // MMessageActV2.send builds the intent WeChat would send and starts it on app. The
        // Robolectric shadow records it instead of launching it, and the next line takes it.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid="
            token = "com.tencent.mm.openapi.token"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // (WeChat also marks the intent as its own)
        val intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        val entry = open(WXEntryActivity::class.java, intent)
        // The entry activity finishes at once and leaves the code in Hawk under "wx_code".
        assertTrue(entry.isFinishing)
        assertEquals(code, Hawk.get("wx_code", ""))
    }

    /**
     * Asks the server for the member behind the stored token. A null member keeps await polling.
     */
    private fun memberFromServer(): NewMember {
        var member: NewMember? = null
        LoginNetHelper.getUserinfo { _, _, user -> member = user }
        return await { member }
    }

    @Test
    fun withoutTheWeChatAppTheTapSaysSo() {
        val guide = guide()
        tap(guide, R.id.cb)
        tap(guide, R.id.llWxLogin)
        assertToast(notInstalled)
        // Even without WeChat installed, the tap made with the agreement ticked records device
        // consent.
        assertTrue(LbCommon.isAllowDevice())
    }

    @Test
    fun withoutTheAgreementTheGuideShowsTheHintOrTheDialogByTheDictionary() {
        val guide = guide()
        tap(guide, R.id.llWxLogin)
        assertEquals(View.VISIBLE, guide.findViewById<Group>(R.id.agreementGroup).visibility)
        // The inline hint appears on its own, with no toast.
        assertTrue(toasts().isEmpty())

        server.setDictionary("login_unselected_agreement_tips_type", "1")
        // A fresh guide is opened after the dictionary change, and its field is polled until it
        // reads 1 before tapping.
        val second = guide()
        val type = WxLoginActivity::class.java.getDeclaredField("agreementTipsType").apply { isAccessible = true }
        await { (type.get(second) == 1).takeIf { it } }
        tap(second, R.id.llWxLogin)
        val dialog = dialog() as AgreementDialog
        tap(dialog.findViewById<View>(R.id.tvAgreementConfirm))
        assertTrue(second.findViewById<CheckBox>(R.id.cb).isChecked)
        // After consent, the tap goes on to the install check, so the not-installed toast follows.
        assertToast(notInstalled)
    }

    @Test
    fun aCodeDeliveredByWeChatLogsInThroughTheWeChatLogin() {
        val guide = guide()
        // Nothing is tapped here. A delivered code with the guide open is enough to log in.
        weChatReturns("wx-code-1")
        assertTrue("wx_login_success" in events)
        await { guide.takeIf { finished(it) } }
        assertToast("登录成功")
        assertTrue("login_success" in events)
        val member = LoginStateManager.getMember()!!
        // "1" marks WeChat as bound. "0" is the unbound state checked in the later tests.
        assertEquals("1", member.wxStatus)
        assertEquals(member.memberId, LbCommon.getUserId())
        // the stored token is the server's: it answers for this member
        assertEquals(member.memberId, memberFromServer().memberId)
    }

    @Test
    fun aCodeDeliveredOnTheCodeScreenBindsWeChatToTheMemberAndOffersTheBindDialog() {
        val phone = "13612345678"
        server.addMember(phone, "secret1")
        var loggedIn = false
        // Logs in by password first, so that the code arriving on the code screen is bound to this
        // member.
        LoginNetHelper.login(phone, "secret1") { ok, _ -> loggedIn = ok }
        await { loggedIn.takeIf { it } }
        assertEquals("0", memberFromServer().wxStatus)

        val codeScreen = open(CodeLoginActivity::class.java, createIntent(app, CodeLoginActivity::class.java, "phone" to phone))
        weChatReturns("wx-code-2")
        awaitToast("绑定成功")
        assertEquals("1", memberFromServer().wxStatus)
        val dialog = dialog() as WeChatBindDialog
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById<View>(R.id.tvCancel))
        assertTrue("login_success" in events)
        assertTrue(finished(codeScreen))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aWeChatBoundToAnotherMemberIsRefusedWithTheServersMessage() {
        val phone = "13612345678"
        server.addMember(phone, "secret1")
        // The first delivery of wx-code-3 logs in through WeChat on the guide. The second, made
        // for the phone member, meets a WeChat that is already bound.
        val guide = guide()
        weChatReturns("wx-code-3")
        await { guide.takeIf { finished(it) } }
        closeFinished()

        var loggedIn = false
        LoginNetHelper.login(phone, "secret1") { ok, _ -> loggedIn = ok }
        await { loggedIn.takeIf { it } }
        open(CodeLoginActivity::class.java, createIntent(app, CodeLoginActivity::class.java, "phone" to phone))
        weChatReturns("wx-code-3")
        awaitToast("该微信已绑定其他账号")
        // The refused binding leaves the phone member unbound.
        assertEquals("0", memberFromServer().wxStatus)
    }
}
