package com.prinorio.lb_common.utils

import android.media.AudioAttributes
import android.media.SoundPool
import com.prinorio.lb_common.LbCommon

object MediaUtils {
    // raw resource id -> SoundPool sound id
    private val sounds = HashMap<Int, Int>()

    private val pool: SoundPool by lazy {
        SoundPool.Builder().setMaxStreams(2)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
            .build().apply {
                // a sound is played once its first load completes
                setOnLoadCompleteListener { p, soundId, status -> if (status == 0) p.play(soundId, 1f, 1f, 1, 0, 1f) }
            }
    }

    fun playSound(rawResId: Int) {
        val soundId = sounds[rawResId]
        if (soundId != null) pool.play(soundId, 1f, 1f, 1, 0, 1f)
        else sounds[rawResId] = pool.load(LbCommon.getContext(), rawResId, 1)
    }
}
