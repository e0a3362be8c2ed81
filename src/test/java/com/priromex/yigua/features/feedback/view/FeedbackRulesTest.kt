package com.priromex.yigua.features.feedback.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.priromex.yigua.R
import com.priromex.yigua.features.answer.view.await
import com.priromex.yigua.features.answer.view.loggedInMember
import com.priromex.yigua.features.answer.view.text
import feedback.viewmodel.FeedbackViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.ByteArrayInputStream
import java.net.URL
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class FeedbackRulesTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start()

    @Before
    fun setUp() {
        server.reset()
        server.loggedInMember("13800000022")
    }

    private fun feedbackScreen() = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    /**
     * One picture at a time, each waited for in the adapter, so the data follows the order of
     * names.
     */
    private fun upload(activity: FeedbackActivity, vararg names: String) {
        for (name in names) {
            val count = activity.adapter.data.size
            activity.mVm.uploadImage(picture(folder.root, name, 20, 20).path)
            await { activity.adapter.data.size.takeIf { it == count + 1 } }
        }
    }

    private fun submit(activity: FeedbackActivity, text: String) {
        activity.findViewById<EditText>(R.id.etContent).setText(text)
        activity.findViewById<View>(R.id.tvSubmit).performClick()
    }

    @Test
    fun aPictureOverOneMegabyteIsScaledToJpegBeforeUploadAndItsUrlServesIt() {
        val big = picture(folder.root, "big.png", 1600, 1200)
        // Makes sure the picture is really over the one-megabyte threshold; its noise keeps the
        // PNG large.
        assertTrue(big.length() > 1024 * 1024)
        val vm = FeedbackViewModel()
        vm.uploadImage(big.path)
        val url = await { vm.uploadedImage.value }
        val stored = server.uploads()[url.substringAfterLast('/')]!!
        assertTrue(url.endsWith(".jpeg"))
        assertTrue(stored.size < big.length())
        val image = ImageIO.read(ByteArrayInputStream(stored))
        // 1600x1200 comes out as 720x540, keeping 4:3 (1600 / 720 = 1200 / 540).
        assertEquals(720 to 540, image.width to image.height)
        // The returned URL serves exactly the stored bytes.
        assertArrayEquals(stored, URL(url).readBytes())
    }

    @Test
    fun aClosedPictureIsLeftOutOfTheSubmissionAndThePlaceholderCannotBeClosed() {
        val activity = feedbackScreen()
        upload(activity, "1.png", "2.png")
        val (first, second) = activity.adapter.data
        val rows = activity.findViewById<RecyclerView>(R.id.rlImg).rowViews()
        // Row 2 is the add tile, which has no close button.
        assertEquals(View.GONE, rows[2].findViewById<View>(R.id.iv_close).visibility)
        rows[0].findViewById<View>(R.id.iv_close).performClick()
        // Only the second URL and the add tile's entry remain.
        assertEquals(listOf(second, "2131165319"), activity.adapter.data)
        // The URLs differ, so the check above really shows which picture was kept.
        assertTrue(first != second)

        submit(activity, "删掉一张图")
        await { shadowOf(activity).nextStartedActivity }
        // Only the remaining picture is sent, with its trailing comma.
        assertEquals("$second,", server.feedback().single()["picture"])
    }

    @Test
    fun recordsComeNewestFirstWithTheReplyAndNoPictureRowWithoutPictures() {
        val activity = feedbackScreen()
        submit(activity, "第一条")
        await { shadowOf(activity).nextStartedActivity }
        // This picture belongs to the second submission only.
        upload(activity, "1.png")
        submit(activity, "第二条")
        await { shadowOf(activity).nextStartedActivity }
        // The server lists feedback oldest first: entry 0 is the first submission, sent without a
        // picture.
        assertEquals("", server.feedback()[0]["picture"])
        server.replyFeedback((server.feedback()[0]["id"] as Number).toInt(), "已修复")

        val records = Robolectric.buildActivity(FeedbackRecordActivity::class.java).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.rlRecord)
        await { list.adapter!!.itemCount.takeIf { it == 2 } }
        val (newest, oldest) = list.rowViews()
        assertEquals("第二条", newest.text(R.id.tv_content))
        assertEquals(View.VISIBLE, newest.findViewById<View>(R.id.rv).visibility)
        assertEquals(View.GONE, newest.findViewById<View>(R.id.tv_result).visibility)
        assertEquals("第一条", oldest.text(R.id.tv_content))
        // A record without pictures hides its picture list; a replied one shows the reply.
        assertEquals(View.GONE, oldest.findViewById<View>(R.id.rv).visibility)
        assertEquals(View.VISIBLE, oldest.findViewById<View>(R.id.tv_result).visibility)
        assertEquals("已修复", oldest.text(R.id.tv_result))
    }

    @Test
    fun withoutStoragePermissionTheAddTileAsksForItBeforeThePickerOpens() {
        val activity = feedbackScreen()
        // With permissions not granted, the list holds only the add tile.
        activity.findViewById<RecyclerView>(R.id.rlImg).rowViews().single().findViewById<View>(R.id.image).performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("上传图片需获取存储权限", ask.findViewById<TextView>(R.id.mContent).text.toString())
        val now = SystemClock.uptimeMillis()
        // The dialog's confirm reacts to a released touch; performClick would not trigger it.
        ask.findViewById<View>(R.id.mConfirm).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // the system's permission screen opens, not the picker
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        // Nothing else was started: the picker never opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aSubmitThatCannotReachTheServerGivesTheNetworkTipAndStays() {
        val activity = feedbackScreen()
        // With the server stopped, the submit's request fails. The finally block restarts it for
        // the tests after.
        StubServer.stop()
        try {
            submit(activity, "断网了")
            await { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.network_request_fail) } }
            assertNull(shadowOf(activity).nextStartedActivity)
        } finally {
            StubServer.start()
        }
    }
}
