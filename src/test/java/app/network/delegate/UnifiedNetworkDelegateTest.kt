package app.network.delegate

import android.os.Handler
import android.os.Looper.getMainLooper
import android.os.RemoteException
import anetwork.channel.NetworkCallBack
import anetwork.channel.NetworkEvent
import anetwork.channel.aidl.ParcelableRequest
import anetwork.channel.entity.RequestImpl
import app.net.dispatch.ParcelableListenerWrapper
import netchannel.listener.HeadersCallback
import netchannel.listener.ResponseCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class UnifiedNetworkDelegateTest {

    private val server = StubServer.start().also { it.reset() }
    private val delegate = UnifiedNetworkDelegate(RuntimeEnvironment.getApplication())

    private class Listener : ResponseCallback, HeadersCallback, NetworkCallBack.ProgressListener {
        var code = 0
        var headers: Map<String, List<String>>? = null
        val body = ByteArrayOutputStream()
        // Volatile because onResult may run on a network thread while the test thread polls it.
        @Volatile var finish: NetworkEvent.FinishEvent? = null
        var context: Any? = null

        override fun onHeadersReceived(statusCode: Int, headers: Map<String, List<String>>, context: Any?): Boolean {
            code = statusCode
            this.headers = headers
            return false
        }

        override fun onDataReceived(event: NetworkEvent.ProgressEvent, context: Any?) {
            // Only the first event.size bytes of bytedata belong to this chunk.
            body.write(event.bytedata, 0, event.size)
        }

        override fun onResult(response: NetworkEvent.FinishEvent, context: Any?) {
            this.context = context
            finish = response
        }
    }

    private fun request(url: String) = ParcelableRequest(RequestImpl(url))

    private fun send(url: String, context: Any? = null, handler: Handler? = null) = Listener().also {
        delegate.asyncSendWithListener(request(url), ParcelableListenerWrapper(it, handler, context))
    }

    private fun <T> await(what: () -> T?): T {
        repeat(200) {
            shadowOf(getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    /**
     * Binding port 0 picks a free port, and closing it leaves nothing listening there.
     */
    private fun freePort() = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

    @Test
    fun requestReachesTheServerAndTheAnswerComesBack() {
        server.setDictionary("im_sdkappid", "1400999")
        val url = "http://member.service.example/wangzhuan/advertisement/api/appconfig/getinfo?key=im_sdkappid"

        val response = delegate.syncSend(request(url))
        assertEquals(200, response.statusCode)
        assertEquals(listOf("application/json; charset=utf-8"), response.connHeadFields["Content-type"])
        assertTrue(String(response.bytedata).contains("\"data\":\"1400999\""))

        val listener = send(url, "ctx")
        val finish = await { listener.finish }
        assertEquals(200, finish.httpCode)
        assertEquals("ctx", listener.context)
        assertEquals(200, listener.code)
        assertEquals(listOf("application/json; charset=utf-8"), listener.headers!!["Content-type"])
        assertTrue(listener.body.toString("UTF-8").contains("\"data\":\"1400999\""))

        // with a handler every callback runs on its thread, the answer too
        val posted = send(url, "posted", Handler(getMainLooper()))
        assertEquals(200, await { posted.finish }.httpCode)
        assertEquals("posted", posted.context)
    }

    @Test
    fun aPortWhereNothingListensGivesMinus406AndNoAnswer() {
        val url = "http://localhost:${freePort()}/wangzhuan/advertisement/api/appconfig/getinfo"

        val response = delegate.syncSend(request(url))
        // A refused connection gives -406, with neither body nor headers.
        assertEquals(-406, response.statusCode)
        assertNull(response.bytedata)
        assertNull(response.connHeadFields)

        val listener = send(url)
        assertEquals(-406, await { listener.finish }.httpCode)
        assertNull(listener.headers)
        assertEquals(0, listener.body.size())
    }

    @Test
    fun anInvalidUrlFailsBeforeAnythingIsSent() {
        val response = delegate.syncSend(request("not a url"))
        assertEquals(-103, response.statusCode)
        assertTrue(response.desc.contains("url is invalid"))

        // Unlike syncSend, which returns -103, the async send throws at once for an invalid url.
        try {
            send("not a url")
            fail("no RemoteException")
        } catch (e: RemoteException) {
            assertTrue(e.message!!.contains("url is invalid"))
        }
    }

    @Test
    fun cancellingARequestFinishesItWithMinus204() {
        // Bound but never accepting, so the request hangs until it is cancelled.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            val listener = Listener()
            val future = delegate.asyncSendWithListener(
                request("http://localhost:${silent.localPort}/wangzhuan/advertisement/api/appconfig/getinfo"),
                ParcelableListenerWrapper(listener, null, null))
            future.cancel(true)
            assertEquals(-204, await { listener.finish }.httpCode)
        }
    }
}
