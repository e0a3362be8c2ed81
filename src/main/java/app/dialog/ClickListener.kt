package app.dialog

/** A click with no arguments, as the app's dialogs report their buttons. */
fun interface ClickListener {
    /**
     * A fun interface, so a Kotlin lambda converts to it directly.
     */
    fun onClick()
}
