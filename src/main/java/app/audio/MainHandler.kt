/*
 * Lazily creates one shared Handler that posts work onto the main looper.
 */
package app.audio

import android.os.Handler
import android.os.Looper

object MainHandler {
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
}
