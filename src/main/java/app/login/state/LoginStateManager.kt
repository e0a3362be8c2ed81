/*
 * Caches login status and the member in memory, backed by Hawk; setters write both, getters read
 * Hawk only when memory is empty.
 */
package app.login.state

import app.login.model.NewMember
import com.orhanobut.hawk.Hawk
import com.brimeto.commonui.views.login.api.LoginNetHelper

// 简单本地登录状态与会员缓存
object LoginStateManager {
    private const val KEY_LOGIN_STATUS = "login_status"
    private const val KEY_MEMBER = "member"

    // 登录状态缓存：-1 未读取，1 已登录，2 未登录
    private var loginStatus = -1
    private var member: NewMember? = null
    /**
     * The first call reads Hawk and sets the cache to 1 or 2; later calls use the cache.
     */
    fun isLoggedIn(): Boolean {
        if (loginStatus == -1) {
            val flag: Boolean = Hawk.get(KEY_LOGIN_STATUS, false)
            loginStatus = if (flag) 1 else 2
            return Hawk.get(KEY_LOGIN_STATUS, false)
        }
        return loginStatus == 1
    }

    fun setLoggedIn(v: Boolean) {
        loginStatus = if (v) 1 else 2
        Hawk.put(KEY_LOGIN_STATUS, v)
    }

    fun setMember(m: NewMember?) {
        member = m; Hawk.put(KEY_MEMBER, m)
    }

    fun getMember(): NewMember? {
        // A stored null keeps member null, so Hawk is re-read on each call.
        if (member == null) member = Hawk.get<NewMember?>(KEY_MEMBER, null)
        return member
    }

    fun logout() {
        LoginNetHelper.logout()
    }
}
