package com.zalnevan.recording.module.audiofuc.detail.objects

import com.zalnevan.recording.R

/** Playback speeds of the detail player; index is the stop on the speed picker. */
enum class RecordAudioPlaySpeed(val index: Int, val speed: Float, private val imageRes: Int) {
    /**
     * index runs 0..5 in declaration order, the same as ordinal; 1.0x is stop 2.
     */
    SPEED_0_50(0, 0.5f, R.mipmap.audio_detail_play_speed_1),
    SPEED_0_75(1, 0.75f, R.mipmap.audio_detail_play_speed_2),
    SPEED_1_00(2, 1.0f, R.mipmap.audio_detail_play_speed_3),
    SPEED_1_25(3, 1.25f, R.mipmap.audio_detail_play_speed_4),
    SPEED_1_50(4, 1.5f, R.mipmap.audio_detail_play_speed_5),
    SPEED_2_00(5, 2.0f, R.mipmap.audio_detail_play_speed_6);

    fun getImageRes(): Int = imageRes
}
