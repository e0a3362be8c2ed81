package com.priromex.yigua.features.answer.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * Draws exactly like HomeAnimProgressBar and adds nothing.
 */
class MineAnimProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HomeAnimProgressBar(context, attrs)
