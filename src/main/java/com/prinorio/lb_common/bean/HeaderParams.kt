/*
 * Holds the header values (app code, version, device IDs, user agent, user ID, store) as one
 * mutable record.
 */
package com.prinorio.lb_common.bean

data class HeaderParams(
    var appCode: String,
    var servername: String,
    var version: String,
    var imei: String,
    var oaid: String,
    var ua: String,
    var userid: String,
    var appStore: String,
)
