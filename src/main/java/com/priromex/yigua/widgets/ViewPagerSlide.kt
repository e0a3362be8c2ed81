package com.priromex.yigua.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose paging by swipe can be switched on and off; pages change through the tabs by default. */
class ViewPagerSlide(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /**
     * Off by default: swiping does not change pages.
     */
    var isSlide = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = isSlide && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isSlide && super.onInterceptTouchEvent(ev)
}
