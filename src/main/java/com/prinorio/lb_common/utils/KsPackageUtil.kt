/*
 * Checks once whether the class com.kwad.sdk.api.KsAdSDK can be loaded. It caches the answer in
 * isContainsKsAd so later calls skip reflection.
 */
package com.prinorio.lb_common.utils

object KsPackageUtil {
    // -1: not checked yet, 0: SDK absent, 1: SDK present
    var isContainsKsAd = -1

    fun isContainsKs(): Boolean {
        val ksAdSdkPath = "com.kwad.sdk.api.KsAdSDK"
        if (isContainsKsAd == -1) {
            var isContains = true
            try {
                Class.forName(ksAdSdkPath)
            } catch (e: Exception) {
                isContains = false
            }
            isContainsKsAd = if (isContains) 1 else 0
        }
        return isContainsKsAd == 1
    }
}
