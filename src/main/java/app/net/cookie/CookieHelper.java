package app.net.cookie;

import anet.channel.thread.ThreadPoolExecutorFactory;

import anetwork.channel.cookie.CookieManager;

import java.util.List;
import java.util.Map;

/**
 * Cookie store of the network SDK (the served CookieManager) with an optional monitor that is
 * told about one cookie whenever a response sets it.
 */
public class CookieHelper {
    /**
     * volatile so a monitor set on one thread is seen by the network threads without locking.
     */
    private static volatile CookieMonitor cookieMonitor;

    public static void setCookieMonitor(CookieMonitor monitor) {
        cookieMonitor = monitor;
    }

    public static CookieMonitor getCookieMonitor() {
        return cookieMonitor;
    }

    public static String getCookie(String url) {
        return CookieManager.getCookie(url);
    }

    public static void setCookie(String url, Map<String, List<String>> headers) {
        CookieManager.setCookie(url, headers);
        // The SDK store is always updated first; the monitor is fed only when one is set and
        // headers exist.
        if (cookieMonitor == null || headers == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String key = entry.getKey();
            // Header names are compared ignoring case, as HTTP header names are case-insensitive.
            if (key != null && (key.equalsIgnoreCase("Set-Cookie") || key.equalsIgnoreCase("Set-Cookie2"))) {
                for (String cookie : entry.getValue()) {
                    // Each cookie value gets its own task on the SDK pool, off the response
                    // thread.
                    ThreadPoolExecutorFactory.submitScheduledTask(new CookieSaveTask(cookie));
                }
            }
        }
    }
}
