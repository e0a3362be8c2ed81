package app.audio

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.brimeto.commonui.R
import com.prinorio.lb_common.LbCommon
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PermissionManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<Int>()

    @Before
    fun setUp() {
        // PermissionManager is a process-wide object: start each test as a fresh process would
        setField("requestedOnce", false)
        setField("rejectCount", 5)
    }

    private fun setField(name: String, value: Any) =
        PermissionManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Server answers arrive off the main thread, so this idles the looper and sleeps 25 ms between
     * tries, about 5 s in all before failing.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(200) {
            idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer from the server")
    }

    /**
     * Registers a launcher activity so the package counts as a launchable app. FLAG_SYSTEM marks a
     * system app, which the report leaves out.
     */
    private fun installApp(pkg: String, label: String, flags: Int) {
        val pm = shadowOf(app.packageManager)
        val info = ApplicationInfo().also { it.packageName = pkg; it.nonLocalizedLabel = label; it.flags = flags }
        pm.installPackage(PackageInfo().also { it.packageName = pkg; it.applicationInfo = info })
        val component = ComponentName(pkg, "$pkg.MainActivity")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).also { it.addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun ask(activity: ComponentActivity) {
        PermissionManager.checkAllowDevice(activity) { results.add(it) }
        idle()
    }

    // TipsDialog's confirm button answers a released touch
    private fun confirm(dialog: Dialog) {
        val now = SystemClock.uptimeMillis()
        dialog.findViewById<TextView>(R.id.mConfirm).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    // the user answers the system's permission screen, which hands its answer back as the system does
    private fun answerSystem(activity: ComponentActivity, grant: Boolean, mayAskAgain: Boolean) {
        // The permission request goes out as a started-for-result intent, and its names must be
        // READ_PHONE_STATE alone.
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), names.toList())
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // The rationale flag tells "may ask again" (true) from "refused for good" (false).
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, mayAskAgain)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // RESULT_OK with the names and results extras is the shape the permission result is read
        // from.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        idle()
    }

    @Test
    fun consentOnAndroid10GivenAtOnceStartsTheSdksOnceAndReportsTheApps() {
        val server = StubServer.start().apply { reset() }
        installApp("com.example.notes", "便签", 0)
        installApp("com.android.settings", "设置", ApplicationInfo.FLAG_SYSTEM)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // On this runtime (SDK 35) consent is given at once: answer 0, no dialog.
        ask(activity)
        assertEquals(listOf(0), results)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(LbCommon.isAllowDevice())

        // (the server is shared by every sandbox: only this device's reports count)
        fun reports() = server.packageReports().filter { it.contains("com.example.notes") }
        // The report is sent in the background, so it is awaited.
        val report = JSONArray(await { reports().firstOrNull() })
        val apps = (0 until report.length()).associate { report.getJSONObject(it).let { a -> a.getString("packageName") to a.getString("appName") } }
        assertEquals("便签", apps["com.example.notes"])
        assertFalse(apps.containsKey("com.android.settings"))

        // every later ask answers at once, and the SDKs are not started again
        ask(activity)
        PermissionManager.initIfAllowed(activity)
        assertEquals(listOf(0, 0), results)
        // Gives a second report about half a second to turn up before counting.
        repeat(10) { idle(); Thread.sleep(50) }
        assertEquals(1, reports().size)
    }

    // the device reports this SDK level to the app; PermissionManager keeps the Android 10 check it made once, so that is set too
    private fun reportSdk(sdk: Int) {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        val cached = ReflectionHelpers.getStaticField<Any>(PermissionManager::class.java, "isScopedStorageAvailable\$delegate")
        // _value is the lazy's cached result. Without this write, the value computed first would
        // stay for the whole process.
        ReflectionHelpers.setField(cached, "_value", sdk >= Build.VERSION_CODES.Q)
    }

    @After
    fun backToTheRuntimesSdk() = reportSdk(35)

    // Android 9, on SDK 35's runtime
    @Test
    fun belowAndroid10TheUserIsAskedAndRefusalsGiveTheirToasts() {
        reportSdk(28)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        PermissionManager.initIfAllowed(activity)
        assertNull(ShadowDialog.getLatestDialog())

        // explanation first, then the system dialog: refused, may ask again
        ask(activity)
        val explain = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.permission_less_than_10_title), explain.findViewById<TextView>(R.id.id_title).text.toString())
        assertTrue(results.isEmpty())
        confirm(explain)
        answerSystem(activity, grant = false, mayAskAgain = true)
        // Answers seen here: 0 granted, 1 refused but may ask again, 2 refused for good.
        assertEquals(listOf(1), results)
        assertEquals(app.getString(R.string.util_permission_allow_reject_toast_content_5), ShadowToast.getTextOfLatestToast())
        assertFalse(LbCommon.isAllowDevice())

        // refused for good: the toast says so and a dialog leads to the app's settings page
        ask(activity)
        confirm(ShadowDialog.getLatestDialog())
        answerSystem(activity, grant = false, mayAskAgain = false)
        assertEquals(listOf(1, 2), results)
        assertEquals(app.getString(R.string.util_permission_allow_reject_toast_content_6), ShadowToast.getTextOfLatestToast())
        val settings = ShadowDialog.getLatestDialog()
        assertTrue(settings.isShowing)
        assertTrue(settings.findViewById<TextView>(R.id.mContent).text.startsWith(app.getString(R.string.util_permission_reject_tips_1)))
        confirm(settings)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), opened.data)

        // on the yingyongbao channel the toast differs; the settings dialog waits for five more such refusals
        LbCommon.setChannel("yingyongbao")
        ask(activity)
        val explainAgain = ShadowDialog.getLatestDialog()
        confirm(explainAgain)
        answerSystem(activity, grant = false, mayAskAgain = false)
        assertEquals(listOf(1, 2, 2), results)
        assertEquals(app.getString(R.string.util_permission_allow_reject_toast_content_3), ShadowToast.getTextOfLatestToast())
        // The latest dialog is still the explanation, so no settings dialog followed this refusal.
        assertSame(explainAgain, ShadowDialog.getLatestDialog())

        // granted in the settings: the next ask gets it without the system dialog
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        ask(activity)
        // The permission is already held, so confirming the explanation gives 0 with no system
        // screen.
        confirm(ShadowDialog.getLatestDialog())
        assertEquals(listOf(1, 2, 2, 0), results)
        assertTrue(LbCommon.isAllowDevice())
    }
}
