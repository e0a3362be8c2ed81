package com.priromex.yigua.features.answer.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

open class HomeAnimProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var trackColor = Color.parseColor("#33000000")
    private var startColor = Color.parseColor("#FA6A3E")
    /**
     * Equal start and end give a solid fill until setGradientColors runs.
     */
    private var endColor = startColor
    private var shown = 0f

    fun setBackgroundColor(color: String) {
        // parseColor throws IllegalArgumentException on a string it cannot read.
        trackColor = Color.parseColor(color)
        invalidate()
    }

    fun setGradientColors(start: String, end: String) {
        startColor = Color.parseColor(start)
        endColor = Color.parseColor(end)
        invalidate()
    }

    /**
     * value is a percentage. The bar animates from what is shown now to value over 500 ms.
     */
    fun setProgress(value: Int) {
        ValueAnimator.ofFloat(shown, value.toFloat()).apply {
            duration = 500
            addUpdateListener {
                shown = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        // The gradient from the last frame is cleared so the track uses the plain color.
        paint.shader = null
        paint.color = trackColor
        // A radius of half the height gives fully round ends.
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, paint)
        // E.g. width 300 and shown 40 fill 120 px.
        val w = width * shown / 100
        // At zero width no fill is drawn.
        if (w > 0) {
            // The gradient spans only the filled width, so both end colors show at any progress.
            paint.shader = LinearGradient(0f, 0f, w, 0f, startColor, endColor, Shader.TileMode.CLAMP)
            canvas.drawRoundRect(0f, 0f, w, h, h / 2, h / 2, paint)
        }
    }
}
