package com.priromex.yigua.features.feedback.view

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ImageTitleAdapter
import com.brimeto.commonui.views.img.ShowImgActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.priromex.yigua.R
import com.priromex.yigua.features.answer.view.await
import com.priromex.yigua.features.answer.view.loggedInMember
import com.priromex.yigua.features.answer.view.text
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
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One server per test instance. setUp resets it, so each test starts with no uploads and no
     * feedback.
     */
    private val server = StubServer.start()

    @Before
    fun setUp() {
        server.reset()
        server.loggedInMember("13800000021")
        // Granted up front so that the add tile opens the picker and not the permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Clears the picker's double-tap guard so the first tap on the add tile is not dropped.
        resetPicker()
    }

    private fun images(activity: FeedbackActivity) = activity.findViewById<RecyclerView>(R.id.rlImg)

    /** Taps the "add image" placeholder, which is the last row. */
    private fun tapAdd(activity: FeedbackActivity) = images(activity).rowViews().last().findViewById<View>(R.id.image).performClick()

    @Test
    fun writesFeedbackWithTwoPicturesAndReadsItInTheRecords() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etContent).setText("答题页面卡住了")
        val files = listOf(picture(folder.root, "a.png", 40, 30), picture(folder.root, "b.png", 30, 40))
        for ((i, file) in files.withIndex()) {
            tapAdd(activity)
            // Only the picker's start is checked here; pickInGallery then hands the file back as
            // the gallery does.
            assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            pickInGallery(activity, file)
            // The count is the pictures plus the add tile, so after pick i (from 0) it is i + 2.
            await { images(activity).adapter!!.itemCount.takeIf { it == i + 2 } }
            // Without this, the second tap on the add tile falls inside the guard's window and is
            // dropped.
            resetPicker()
        }
        // The last entry is the add tile; the others are the uploaded URLs in pick order.
        val urls = activity.adapter.data.dropLast(1)
        // An upload is keyed by its URL's last path segment. Pictures this small are stored byte
        // for byte.
        assertEquals(files.map { it.readBytes().toList() }, urls.map { server.uploads()[it.substringAfterLast('/')]!!.toList() })
        images(activity).rowViews()[0].findViewById<View>(R.id.image).performClick()
        assertEquals(urls[0], shadowOf(activity).nextStartedActivity.getStringExtra("uri"))

        activity.findViewById<View>(R.id.tvSubmit).performClick()
        val record = await { shadowOf(activity).nextStartedActivity }
        assertEquals(FeedbackRecordActivity::class.java.name, record.component!!.className)
        val stored = server.feedback().single()
        assertEquals("答题页面卡住了", stored["content"])
        // Each URL is followed by a comma, including the last: "u1,u2,".
        assertEquals(urls.joinToString(",", postfix = ","), stored["picture"])

        val records = Robolectric.buildActivity(FeedbackRecordActivity::class.java, record).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.rlRecord)
        await { list.adapter!!.itemCount.takeIf { it == 1 } }
        val row = list.rowViews().single()
        assertEquals("答题页面卡住了", row.text(R.id.tv_content))
        // No reply yet, so the reply text is hidden.
        assertEquals(View.GONE, row.findViewById<View>(R.id.tv_result).visibility)
        val pictures = row.findViewById<RecyclerView>(R.id.rv)
        assertEquals(urls, (pictures.adapter as ImageTitleAdapter).data.map { it.image })

        pictures.rowViews()[1].performClick()
        val preview = shadowOf(records).nextStartedActivity
        assertEquals(ShowImgActivity::class.java.name, preview.component!!.className)
        assertEquals(urls[1], preview.getStringExtra("uri"))
        val shown = Robolectric.buildActivity(ShowImgActivity::class.java, preview).setup().get()
        // the preview shows the 30x40 picture that the server serves under that URL, fitted to the screen
        val drawable = await { shown.findViewById<ImageView>(R.id.image).drawable }
        // For the 30x40 picture: 30 = 40 * 3 / 4, at whatever size it is fitted to.
        assertEquals(drawable.intrinsicWidth, drawable.intrinsicHeight * 3 / 4)
    }

    @Test
    fun emptyTextGivesItsTip() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals(app.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(server.feedback().isEmpty())
    }

    @Test
    fun fourthPictureGivesItsTip() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        for (i in 1..3) {
            // Uploading through the view model fills the three allowed places without the picker.
            activity.mVm.uploadImage(picture(folder.root, "$i.png", 20, 20).path)
            await { images(activity).adapter!!.itemCount.takeIf { it == i + 1 } }
        }
        // With three pictures, the add tile refuses and starts nothing.
        tapAdd(activity)
        assertEquals(app.getString(R.string.feedback_image_max), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun userWithNoRecordsSeesTheEmptyText() {
        val activity = Robolectric.buildActivity(FeedbackRecordActivity::class.java).setup().get()
        // With no records, the empty text shows and the list is hidden.
        await { activity.findViewById<View>(R.id.tvEmpty).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rlRecord).visibility)
        assertEquals(app.getString(R.string.feedback_record_empty), activity.window.decorView.text(R.id.tvEmpty))
    }
}
