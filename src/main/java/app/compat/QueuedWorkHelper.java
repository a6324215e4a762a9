/*
 * Forwards to QueuedWorkFixer.clearPendingWork, so callers depend only on this class.
 */
package app.compat;

import android.annotation.SuppressLint;

import org.jetbrains.annotations.NotNull;

public final class QueuedWorkHelper {

    @NotNull
    public static final QueuedWorkHelper INSTANCE = new QueuedWorkHelper();

    /**
     * Delegates entirely to QueuedWorkFixer.
     */
    @SuppressLint("DiscouragedPrivateApi")
    public void clearQueuedWork() {
        QueuedWorkFixer.INSTANCE.clearPendingWork();
    }

}
