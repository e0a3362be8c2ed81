package com.prinorio.lb_common.net

import android.os.Looper
import android.provider.Settings
import app.login.api.LoginApi
import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.eventbus.LcEvent
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.utils.DeviceIdUtils
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class RetrofitFactoryTest {

    /**
     * Server state is cleared in setUp, so each test starts from an empty server.
     */
    private val server = StubServer.start()
    /**
     * A copy-on-write list lets events be added from other threads while the test thread reads
     * them.
     */
    private val events = CopyOnWriteArrayList<LcEvent>()

    @Subscribe
    fun onEvent(event: LcEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        server.reset()
        // Registered before each test and unregistered after, so a test never sees events posted
        // during another test.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Polls up to 200 times with a 25 ms sleep, about 5 seconds, draining the main looper each
     * round. A null result means not yet.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer from the server")
    }

    private fun event(action: String) = await { events.firstOrNull { it.type == action } }

    @Test
    fun signedRequestsCarryTheTokenTheServerSends() {
        server.setDictionary("im_sdkappid", "1400999")
        var value: String? = null
        LcNetHelper.getCommonDictionary("im_sdkappid") { value = it }
        assertEquals("1400999", await { value })

        server.addMember("13800000001", "secret1")
        RetrofitFactory.getInstance().create(LoginApi::class.java)
            .loginByPassword("13800000001", "secret1").blockingFirst()
        val token = server.token("13800000001")
        assertEquals(token, Hawk.get("le_sdk_token", ""))

        var loggedOut = false
        LcNetHelper.logout { loggedOut = true }
        await { loggedOut.takeIf { it } }
        assertNull(server.token("13800000001"))
        // A normal login and logout post no LcEvent at all.
        assertTrue(events.isEmpty())
    }

    @Test
    fun serverStatusesBecomeEvents() {
        // A token the server does not know makes it ask for re-login. That request becomes a
        // re_login event with a non-empty message.
        Hawk.put("le_sdk_token", "unknown")
        RetrofitFactory.getInstance().create(LoginApi::class.java).getMemberInfo().blockingFirst()
        assertNotEquals("", event("re_login").msg)

        // Raising the server's minimum version makes a later response post low_version.
        server.setMinVersion(101)
        var value: String? = null
        LcNetHelper.getCommonDictionary("im_sdkappid") { value = it }
        await { value }
        event("low_version")

        var balance: String? = null
        LcNetHelper.getBalance { balance = it }
        // A 404 for the balance still gives the callback "0.00", and it posts response_code_error
        // with "404" as its message.
        assertEquals("0.00", await { balance })
        assertEquals("404", event("response_code_error").msg)
    }

    @Test
    fun aHostUpdateWithAPathTakesOverTheRequestsOfTheFirstHost() {
        Hawk.put("host_update", "http://localhost/v1/")
        val request = Request.Builder().url("http://member.service.example/wangzhuan/advertisement/api/appconfig/getinfo?key=k").build()
        // response.request() is the request after the interceptors ran, so its URL is the one
        // actually sent.
        val sent = RetrofitFactory.getInstance().callFactory().newCall(request).execute().use { it.request().url() }
        assertEquals("localhost", sent.host())
    }

    @Test
    fun withConsentAndNoOaidTheDeviceIdFallsBackToTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // Once consent is given, the device id comes from DeviceIdUtils and is never empty.
        LbCommon.setAllowDevice(true)
        assertEquals(DeviceIdUtils.getDeviceId(app), LbCommon.getImei())
        assertNotEquals("", LbCommon.getImei())
    }
}
