package com.priromex.yigua.features.feedback.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.priromex.yigua.features.answer.view.idleFor
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

/** A PNG picture of the given size in dir, noisy so that its file is large. */
fun picture(dir: File, name: String, width: Int, height: Int): File {
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    // The seed comes from the size, so a given size always gives the same bytes: 20x20 gives seed
    // 640.
    val random = Random(width * 31L + height)
    // Random pixels defeat PNG compression, which puts 1600x1200 over one megabyte.
    for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, random.nextInt(0xFFFFFF))
    return File(dir, name).also { ImageIO.write(image, "png", it) }
}

/** The picker's state as a fresh process has it: its double-tap guard has seen no tap yet. */
fun resetPicker() {
    // The guard keeps its last tap time in a private static field, so it is zeroed by reflection.
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    idleFor(700)
}

/** What the gallery does when the user confirms a picture: copy it to the sandbox through the engine, then hand the result back. */
fun pickInGallery(context: Context, file: File) {
    val config = SelectorProviders.getInstance().selectorConfig
    val media = LocalMedia.generateLocalMedia(file.path, "image/png")
    // The sandbox path is set in the callback before the result is handed back, so the result
    // carries it.
    config.uriToFileTransformEngine.onUriToFileAsyncTransform(context, media.path, media.mimeType) { _, sandbox -> media.sandboxPath = sandbox }
    config.onResultCallListener.onResult(arrayListOf(media))
}

/** The row views of a list, laid out so they can be tapped. */
fun RecyclerView.rowViews(): List<View> {
    // The width is fixed at 480 and the height is at most 2000. Only rows inside that height get a
    // holder; a row beyond it would fail the !! below.
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
    layout(0, 0, measuredWidth, measuredHeight)
    return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
}
