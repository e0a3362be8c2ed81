/*
 * On run, parses a cookie header string and, when a cookie monitor exists, copies the first cookie
 * whose name matches the monitor's cookieName into it and commits. Parse or commit errors are
 * logged and not rethrown.
 */
package app.net.cookie;

import anet.channel.util.ALog;

import java.net.HttpCookie;
import java.util.List;

public final class CookieSaveTask implements Runnable {
    public final String cookieString;

    public CookieSaveTask(String cookieString) {
        this.cookieString = cookieString;
    }

    @Override
    public void run() {
        if (CookieHelper.getCookieMonitor() == null) {
            return;
        }
        try {
            List<HttpCookie> list = HttpCookie.parse(cookieString);
            for (HttpCookie cookie : list) {
                // Stops at the first matching name, so later cookies with the same name in the
                // string are not stored.
                if (cookie.getName().equals(CookieHelper.getCookieMonitor().cookieName)) {
                    CookieHelper.getCookieMonitor().cookieText = cookie.toString();
                    CookieHelper.getCookieMonitor().domain = cookie.getDomain();
                    CookieHelper.getCookieMonitor().rawCookies = cookieString;
                    CookieHelper.getCookieMonitor().commit();
                    return;
                }
            }
        } catch (Exception e) {
            ALog.e("anet.CookieManager", "cookieMonitorSave error.", null, e, new Object[0]);
        }
    }
}
