// A stand-in for the header-signing library com.xmlb.utils.XgucnUtil (not available here): getSign is the lower-case hex SHA-256 of type + "|" + url + "|" + params + "|" + time (UTF-8), which a server recomputes from the same values.
package com.xmlb.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XgucnUtil {
    public static String getSign(String type, String url, String params, long time) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((type + "|" + url + "|" + params + "|" + time).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
