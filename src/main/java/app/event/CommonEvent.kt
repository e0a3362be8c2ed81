/*
 * Carries a type, message and payload, each empty-string by default.
 */
package app.event

data class CommonEvent(
    var type: String? = "",
    var msg: String? = "",
    var data: Any? = ""
)
