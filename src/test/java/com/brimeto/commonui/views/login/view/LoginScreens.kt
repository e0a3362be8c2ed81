package com.brimeto.commonui.views.login.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.audio.PermissionManager
import app.event.CommonEvent
import app.login.state.LoginNavigator
import app.login.state.LoginStateManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.util.concurrent.CopyOnWriteArrayList

/** The login screens as a user meets them: opened as the app opens them, closed when they finish. */
abstract class LoginScreens {

    val app = RuntimeEnvironment.getApplication()
    val server: StubServer = StubServer.start()
    /**
     * Events may be posted from background threads while the test reads them.
     */
    val events = CopyOnWriteArrayList<String>()
    private val open = mutableListOf<ActivityController<out Activity>>()

    @Subscribe
    fun onEvent(event: CommonEvent) {
        // A null type is kept as "".
        events.add(event.type ?: "")
    }

    @Before
    fun freshProcess() {
        server.reset()
        // process-wide objects start as in a fresh process
        for ((owner, name, value) in listOf(
            Triple(PermissionManager::class.java, "requestedOnce", false),
            Triple(PermissionManager::class.java, "rejectCount", 5),
            Triple(LoginStateManager::class.java, "loginStatus", -1),
            Triple(LoginStateManager::class.java, "member", null),
        )) owner.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        // The default EventBus is process-wide, so every test registers here and unregisters
        // after.
        EventBus.getDefault().register(this)
    }

    @After
    fun closeAll() {
        // Skips screens closeFinished already destroyed.
        open.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        EventBus.getDefault().unregister(this)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T> await(what: () -> T?): T {
        repeat(200) {
            idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer in time")
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { open.add(it) }.setup().get()

    /** The login guide, as the app's login opener opens it. */
    fun guide(): WxLoginActivity {
        // A bare Activity gives the navigator something to start the guide from.
        val host = open(Activity::class.java)
        LoginNavigator.launch(host)
        return next(host, WxLoginActivity::class.java)
    }

    /** The screen the last one started, opened. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no screen started from $from")
        // Fails with the component actually started when it is another screen.
        check(intent.component?.className == cls.name) { "started ${intent.component}" }
        return open(cls, intent)
    }

    /** Destroys the screens that finished, as the system does. */
    fun closeFinished() {
        open.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    fun finished(a: Activity) = a.isFinishing

    fun type(a: Activity, id: Int, text: String) {
        a.findViewById<EditText>(id).setText(text)
        idle()
    }

    private var toastsBeforeTap = 0

    fun tap(a: Activity, id: Int) = tap(a.findViewById<View>(id))

    fun tap(v: View) {
        // The count before the tap lets toasts() see only the toasts this tap caused.
        toastsBeforeTap = ShadowToast.shownToastCount()
        v.performClick()
        idle()
    }

    /**
     * ShadowToast keeps the text in a private field, read by reflection.
     */
    private val toastText = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }

    /** The texts of the toasts shown since the last tap (an SDK started in the background may show its own). */
    fun toasts(): List<String?> = shadowOf(app).shownToasts.drop(toastsBeforeTap).map { toastText.get(Shadow.extract<ShadowToast>(it)) as String? }

    fun assertToast(text: String) = assertTrue("toasts: ${toasts()}", text in toasts())

    /**
     * Null until the text appears, so await keeps polling.
     */
    fun awaitToast(text: String) = await { (text in toasts()).takeIf { it } }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()
}
