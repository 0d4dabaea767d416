/*
 * Plays two short clips through one SoundPool that allows two streams at once and carries game and
 * sonification attributes. Both clips are loaded in the constructor, and the play methods use the
 * ids that load returned.
 */
package com.privevan

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * Short game sounds, loaded once and played over whatever else is playing.
 */
class GameSounds(context: Context) {
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(2)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    /**
     * load returns an id at once, while the clip is decoded in the background.
     */
    private val countDown = soundPool.load(context, R.raw.count_down, 1)
    private val diamondPicked = soundPool.load(context, R.raw.diamond_picked, 1)

    fun playCountDown() {
        // Full volume on both channels, priority 1, no loop (0) and normal rate (1f).
        soundPool.play(countDown, 1f, 1f, 1, 0, 1f)
    }

    fun playDiamondPicked() {
        soundPool.play(diamondPicked, 1f, 1f, 1, 0, 1f)
    }
}
