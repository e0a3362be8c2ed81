// A stand-in for the Kuaishou ad SDK's KsAdSDK (not available here): the SDK is never initialised.
package com.kwad.sdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public class KsAdSDK {
    public static final AtomicBoolean sHasInit = new AtomicBoolean(false);
}
