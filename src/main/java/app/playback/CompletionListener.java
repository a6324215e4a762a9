/*
 * Single callback signalling that some operation has completed.
 */
package app.playback;

public interface CompletionListener {
    void onCompleted();
}
