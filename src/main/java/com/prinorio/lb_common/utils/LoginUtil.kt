/*
 * Keeps login state in Hawk storage behind properties. Gold and balance queries reach LcNetHelper
 * only in login mode and otherwise report "0". logout waits for LcNetHelper.logout's callback,
 * then clears the user id and stored values and posts a "logout" LcEvent on EventBus.
 */
package com.prinorio.lb_common.utils

import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.LbCommon
import app.login.model.NewMember
import com.prinorio.lb_common.eventbus.LcEvent
import com.prinorio.lb_common.net.LcNetHelper
import org.greenrobot.eventbus.EventBus

object LoginUtil {
    const val USER_ID = "user_id"
    private var LOGIN_MODE: String = "login_mode"
    private var MEMBER: String = "member"
    private var USER_PHONE: String = "user_phone"

    var loginMode: Boolean
        set(value) {
            Hawk.put(LOGIN_MODE, value)
        }
        get() {
            // Defaults to false, so nothing stored means logged out.
            return Hawk.get(LOGIN_MODE, false)
        }

    var member: NewMember?
        set(value) {
            Hawk.put(MEMBER, value)
        }
        get() {
            return Hawk.get(MEMBER)
        }
    var userPhone: String
        set(value) {
            Hawk.put(USER_PHONE, value)
        }
        get() {
            return Hawk.get(USER_PHONE, "")
        }

    fun getGold(status: (String) -> Unit) {
        if (loginMode)
            LcNetHelper.getGold(status)
        else status("0")
    }
    fun getBalance(status: (String) -> Unit) {
        if (loginMode)
            LcNetHelper.getBalance(status)
        else status("0")
    }

    val allBalance: String
        get() = Hawk.get("user_all_money", "0")

    fun logout() {
        LcNetHelper.logout {
            LbCommon.setUserId("")
            userPhone = ""
            member = null
            loginMode = false
            // Resets the money keys to "0", the same value allBalance defaults to and the
            // logged-out queries report.
            Hawk.put("user_all_money", "0")
            Hawk.put("balance", "0")
            Hawk.put("gold", "0")
            EventBus.getDefault().post(LcEvent("logout", ""))
        }
    }

}
