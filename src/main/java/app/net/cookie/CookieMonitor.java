package app.net.cookie;

/**
 * Watches one cookie by name; CookieSaveTask fills the fields from a Set-Cookie header and calls
 * commit.
 */
public abstract class CookieMonitor {
    /**
     * Public so CookieSaveTask can fill them before commit; only cookieName is set here.
     */
    public String cookieName;
    public String cookieText;
    public String domain;
    public String rawCookies;

    public CookieMonitor(String cookieName) {
        this.cookieName = cookieName;
    }

    public abstract void commit();
}
