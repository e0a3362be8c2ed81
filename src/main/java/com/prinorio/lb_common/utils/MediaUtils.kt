package com.prinorio.lb_common.utils

import com.base.lib.audio.AudioPlayerDelegate
import com.prinorio.lb_common.LbCommon

object MediaUtils {
    // raw resource id -> sound id in the app's player
    private val sounds = HashMap<Int, Int>()

    /**
     * The first call for a resource only loads it and keeps its id. Sound plays from the next call
     * on.
     */
    fun playSound(rawResId: Int) {
        val pool = AudioPlayerDelegate.player
        val soundId = sounds[rawResId]
        // Both channels play at full volume, priority 1, with no loop, at normal rate.
        if (soundId != null) pool.play(soundId, 1f, 1f, 1, 0, 1f)
        else sounds[rawResId] = pool.load(LbCommon.getContext(), rawResId, 1)
    }
}
