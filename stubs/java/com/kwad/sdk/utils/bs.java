// A stand-in for the Kuaishou ad SDK's device-id helper (not available here): it knows no device id.
package com.kwad.sdk.utils;

import android.content.Context;

public class bs {
    public static String w(Context context, boolean b) {
        return "";
    }
}
