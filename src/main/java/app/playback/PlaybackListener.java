/*
 * Callbacks for playback becoming prepared or failing with an error.
 */
package app.playback;

public interface PlaybackListener {

    /**
     * 准备好
     */
    void onPlaybackPrepared();

    /**
     * 播放出错
     */
    void onPlaybackError();
}
