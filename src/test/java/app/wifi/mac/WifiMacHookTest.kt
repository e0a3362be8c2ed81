package app.wifi.mac

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WifiMacHookTest {

    @Test
    fun afterTheAppStartsTheWifiServiceHandsOutNoMac() {
        val app = RuntimeEnvironment.getApplication()
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val service = WifiManager::class.java.getDeclaredField("mService").apply { isAccessible = true }.get(wifi)!!
        // At app start mService was replaced by a proxy.
        assertTrue(Proxy.isProxyClass(service.javaClass))
        val getConnectionInfo = service.javaClass.interfaces.single().methods.first { it.name == "getConnectionInfo" }
        // Passing nulls sized to parameterCount fits the method whatever its parameter list is.
        val info = getConnectionInfo.invoke(service, *arrayOfNulls<Any>(getConnectionInfo.parameterCount)) as WifiInfo
        assertEquals("", info.macAddress)
        // a call with nothing to return goes through to the real service
        val releaseMulticastLock = service.javaClass.interfaces.single().methods.first { it.name == "releaseMulticastLock" }
        assertNull(releaseMulticastLock.invoke(service, "lock"))
    }
}
