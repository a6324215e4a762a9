/*
 * Abstract base for audio players that adds shared plumbing around the playback operations that
 * subclasses implement. It holds a main-thread Handler, an optional listener and an active flag.
 * Callers pass integer command codes to postCommand, which queues them on the main looper. There
 * dispatchCommand turns each code into one PlayerControls callback. The static
 * playNormalFile$default helper fills in a default autoPlay value before delegating to
 * playNormalFile.
 */
package app.common.select;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Player {

    /**
     * Bound to the main looper in the constructor, so every runnable posted through it runs on the
     * main thread, whatever thread calls postCommand.
     */
    public final @NotNull Handler mainHandler;

    /**
     * When null, dispatchCommand drops every command without effect.
     */
    public @Nullable PlayerControls listener;

    public boolean active;

    public Player() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public abstract boolean isPlaying();

    /**
     * Throws if extraData is non-null. When the bit with value 2 is set in maskValue, autoPlay is
     * forced to true. For example, maskValue 2 with autoPlay false calls playNormalFile(path,
     * true), while maskValue 0 passes autoPlay through unchanged.
     */
    public static boolean playNormalFile$default(Player player, String filePath, boolean autoPlay, int maskValue, Object extraData) {
        if (extraData != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playNormalFile");
        }

        if ((maskValue & 2) != 0) {
            autoPlay = true;
        }
        return player.playNormalFile(filePath, autoPlay);
    }

    public abstract void play();

    public abstract void pause();

    public abstract void stop();

    public abstract void seekTo(int position);

    public abstract void setSpeed(float speed);

    public abstract void release();

    public abstract void reset();

    public abstract boolean playNormalFile(@Nullable String filePath, boolean repeat);

    /** Maps a command code to the matching listener callback. */
    public static final void dispatchCommand(int type, Player playbackControl) {
        PlayerControls listener;
        // Code mapping: 1 prepare, 2 ready, 3 start, 4 end, 5 pause, 6 stop, 7 error, 8 release.
        // The listener is read inside each case, at dispatch time.
        switch (type) {
            case 5:
                listener = playbackControl.listener;
                if (listener != null) {
                    listener.onPause();
                }
                break;

            case 4:
                listener = playbackControl.listener;
                if (listener != null) {
                    listener.onEnd();
                }
                break;

            case 1:
                listener = playbackControl.listener;
                if (listener != null) {
                    listener.onPrepare();
                }
                break;

            case 2:
                listener = playbackControl.listener;
                if (listener != null) {
                    listener.onReady();
                }
                break;

            case 7:
                listener = playbackControl.listener;
                if (listener != null) {
                    listener.onError();
                }
                break;

            case 8:
                listener = playbackControl.listener;
                if (listener != null) {
                    listener.onRelease();
                }
                break;

            case 3:
                listener = playbackControl.listener;
                if (listener != null) {
                    listener.onStart();
                }
                break;

            case 6:
                listener = playbackControl.listener;
                if (listener != null) {
                    listener.onStop();
                }
                break;

            // Codes outside 1..8 are ignored without error.
            default:
                break;
        }
    }

    public final boolean getActive() {
        return active;
    }

    public final void postCommand(int command) {
        // The listener is read when the runnable runs, not when it is posted, so a listener set in
        // between receives the callback. The Handler runs posts in the order they were queued.
        mainHandler.post(() -> dispatchCommand(command, this));
    }

    public final void setListener(@Nullable PlayerControls listener) {
        this.listener = listener;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Has the same effect as setActive; both write the same field.
     */
    public final void setActiveFlag(boolean active) {
        this.active = active;
    }
}
