/*
 * Plays the text of one selectable item at a time through a player from PlayerFactory, and turns
 * that player's callbacks into item-level listener events. The presenter registers itself as the
 * player's PlayerControls receiver when built, so onPause, onEnd, onPrepare and onError arrive
 * here. Those callbacks read the item that play stored as currentItem. Playing the same text again
 * while it is playing stops it, and playing different text replaces the current item.
 */
package app.common.select

class PlaybackPresenter<T : PlaybackPresenter.PlayableItem> : PlayerControls {

    interface PlayableItem {
        fun getId(): String?
        fun getText(): String?
    }

    /**
     * 播放监听：完成、暂停
     */
    interface PlaybackListener<T> {
        fun onItemFinished(item: T?)
        fun onItemPaused(item: T?)
    }

    private var currentItem: T? = null
    private var listener: PlaybackListener<T>? = null
    /**
     * The player behind every public method. The init block makes this presenter its callback
     * target.
     */
    private val onPlaybackEnded = PlayerFactory.createPlayer()

    init {
        onPlaybackEnded.setListener(this)
    }

    fun setListener(listener: PlaybackListener<T>?) {
        this.listener = listener
    }

    fun stopPlayback() {
        onPlaybackEnded.stop()
    }

    fun isPlaying(): Boolean {
        return onPlaybackEnded.isPlaying()
    }

    fun pausePlayback() {
        if (onPlaybackEnded.isPlaying()) {
            // Pausing resets the player instead of pausing it, and does so only while it is
            // playing.
            onPlaybackEnded.reset()
        }
    }

    fun isCurrent(item: T?): Boolean {
        if (item == null) return false
        // When no item is current, an item whose id is null still matches, because both sides are
        // then null.
        return item.getId() == currentItem?.getId()
    }

    fun play(item: T?) {
        if (item == null) return
        val text = item.getText()
        if (text == null || text.isEmpty()) return

        if (onPlaybackEnded.isPlaying()) {
            // Matching here is by text, not by id. A second play of the same text while playing
            // acts as a stop toggle, and currentItem is left unchanged.
            if (item.getText() == currentItem?.getText()) {
                pausePlayback()
                return
            }
        }
        // currentItem is set before playback starts so that callbacks from this playback report
        // the new item.
        currentItem = item
        onPlaybackEnded.playNormalFile(text, true)
    }

    /**
     * onPause and onEnd both report the item as finished and drop it; only onPrepare reports it as
     * paused and keeps it current.
     */
    override fun onPause() {
        val item = currentItem ?: return
        listener?.onItemFinished(item)
        clearCurrent()
    }

    override fun onEnd() {
        val item = currentItem ?: return
        listener?.onItemFinished(item)
        clearCurrent()
    }

    override fun onPrepare() {
        val item = currentItem ?: return
        listener?.onItemPaused(item)
    }

    override fun onError() {
        val item = currentItem ?: return
        // An error is reported to the listener in the same way as a normal end.
        listener?.onItemFinished(item)
        clearCurrent()
    }

    private fun clearCurrent() {
        currentItem = null
    }

}
