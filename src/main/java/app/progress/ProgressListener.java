/*
 * Callbacks reporting playback progress and buffered position, each with duration.
 */
package app.progress;

public interface ProgressListener {

    /**
     * 播放进度变化
     */
    void onProgressChanged(int progress, int duration);

    /**
     * 播缓存变化
     */
    void onBufferChanged(int position, int duration);
}
