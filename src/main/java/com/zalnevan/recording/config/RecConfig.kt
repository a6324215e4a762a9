package com.zalnevan.recording.config

/**
 * Local playback settings. The audio player type is 0 for the system MediaPlayer and 1 for
 * ExoPlayer, as the remote switch "audioPlayerType" says (0 when it is not set).
 */
object RecConfig {

    /**
     * Read on each call, so a later switch update applies at once.
     */
    fun getAudioPlayerType(): Int = RemoteConfig.audioPlayerType
}
