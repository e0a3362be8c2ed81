package com.prinorio.lb_common.widget

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

// crops the image to a circle
class CircleTransformation(context: Context) : BitmapTransformation() {
    /**
     * Glide's circle crop, sized to the requested output.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key is the class name alone, so every cached result of this transformation
        // shares it.
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
    }

    /**
     * Instances hold no state, so all are equal. Glide's memory cache relies on equals and
     * hashCode agreeing with the key.
     */
    override fun equals(other: Any?) = other is CircleTransformation

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "com.prinorio.lb_common.widget.CircleTransformation"
    }
}
