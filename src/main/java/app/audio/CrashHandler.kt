package app.audio

import android.content.Context
import android.util.Log
import com.prinorio.lb_common.utils.LogFileMan

object CrashHandler {
    // writes an uncaught exception to the log file, then hands it to the handler that was there before
    fun init(context: Context) {
        // The handler present before is kept so the crash still reaches it; when there was none,
        // only the log is written.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            LogFileMan.writeToSDCard("crash", Log.getStackTraceString(e))
            previous?.uncaughtException(thread, e)
        }
    }
}
