package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops rapid repeat taps: a click reaches {@link #onDebouncedClick(View)}
 * only when the previous one on this listener is at least {@link #MIN_INTERVAL_MS} old.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500L;

    /**
     * Starts one interval back, so the first click passes even right after boot.
     */
    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        // Only accepted clicks reset the timer; dropped taps do not extend the wait.
        lastClickTime = now;
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
