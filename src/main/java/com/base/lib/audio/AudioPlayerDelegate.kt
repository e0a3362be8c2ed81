package com.base.lib.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/** The app's one sound player, made when the app starts; short sounds play through it. */
object AudioPlayerDelegate {
    lateinit var player: SoundPool
        private set

    fun createPlayer(context: Context) {
        player = SoundPool.Builder().setMaxStreams(2)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
            .build().apply {
                // a sound is played once its first load completes
                setOnLoadCompleteListener { p, soundId, status -> if (status == 0) p.play(soundId, 1f, 1f, 1, 0, 1f) }
            }
    }
}
