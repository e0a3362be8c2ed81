/*
 * Plays short sound resources through one SoundPool cached per resource ID. The first call for an
 * ID builds a pool, loads the sound and plays it when loading completes. Later calls play straight
 * from the cached pool.
 */
package app.audio

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.prinorio.lb_common.LbCommon

object SoundPlayer {
    /**
     * Keyed by resource ID; entries are only ever added, so each pool stays for the life of the
     * object.
     */
    private val pools=HashMap<Int,SoundPool>()
    private val mMainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 播放音效
     *
     * @param resID    音效资源ID
     * @param progress 音效大小，范围0-100
     */
    fun play(resID: Int, progress: Int? = null) {
        var volume: Float
        if (pools.containsKey(resID)){
            // Progress maps linearly to volume, so 50 gives 0.5f; null means full volume.
            volume = if (progress==null) 1.0f else progress / 100.0f
            pools[resID]?.play(1,volume,volume,0,0,1f)
        }else{
            @Suppress("DEPRECATION")
            val pool=if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool(5, AudioManager.STREAM_MUSIC, 0)
            } else {
                SoundPool(1, AudioManager.STREAM_MUSIC, 5)
            }
            val mgr = LbCommon.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            volume = if (progress==null) mgr.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() else progress / 100.0f
            val soundId = pool.load(LbCommon.getContext(),resID,1)
            pool.setVolume(soundId,volume,volume)
            // On a first call, playback waits for this callback because the sound cannot play
            // before its load finishes.
            pool.setOnLoadCompleteListener{ soundPool, sampleId, status ->
                pool.play(1, volume, volume, 0, 0, 1f)
            }
            pools[resID]=pool
        }
    }

}
