package app.advertise;

/** Called when an ad the app showed is gone again (closed, or it failed to load). */
public interface AdCallback {
    /**
     * AdPrompt calls this once per ad, after the ad request is released.
     */
    void onAdFinished();
}
