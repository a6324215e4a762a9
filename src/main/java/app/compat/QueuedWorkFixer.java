/*
 * Uses reflection on Android framework internals, only below API 26 (Android O); on newer releases
 * both reflective methods return at once. One method stores QueuedWork's static
 * sPendingWorkFinishers queue in a static field. The other replaces the mCallback of
 * ActivityThread's mH handler with a MessageDispatcher. clearPendingWork chains them: it captures
 * the queue on the first call and then empties it. Reflection failures are swallowed and leave the
 * stored queue null, so clearing then does nothing.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 通过反射处理 QueuedWork.sPendingWorkFinishers 及 ActivityThread 的 mH 回调
 */
public final class QueuedWorkFixer {

    @NotNull
    public static final String QUEUED_WORK_CLASS_NAME    = "android.app.QueuedWork";
    @NotNull
    public static final String PENDING_FINISHERS_FIELD_NAME = "sPendingWorkFinishers";

    /**
     * Set after the first lookup whether or not it succeeded, so a failed reflection is never
     * retried.
     */
    public static boolean pendingFinishersCleared;
    /**
     * Holds the object read from the framework field itself, so clearing it removes entries from
     * QueuedWork's own queue.
     */
    @Nullable
    public static ConcurrentLinkedQueue<?> pendingWorkFinishers;

    @NotNull
    public static final String ACTIVITY_THREAD_CLASS_NAME = "android.app.ActivityThread";
    @NotNull
    public static final String CURRENT_ACTIVITY_THREAD_METHOD     = "currentActivityThread";
    @NotNull
    public static final String MH_FIELD_NAME            = "mH";
    @NotNull
    public static final String CALLBACK_FIELD_NAME      = "mCallback";

    @NotNull
    public static final QueuedWorkFixer INSTANCE = new QueuedWorkFixer();

    public void clearPendingWork() {
        this.clearQueuedWorkFinishers();
        if (pendingWorkFinishers != null) {
            pendingWorkFinishers.clear();
        }
    }

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public void installHandlerCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }

        try {
            Class<?> atClass = Class.forName(ACTIVITY_THREAD_CLASS_NAME);
            Method atMethod = atClass.getDeclaredMethod(CURRENT_ACTIVITY_THREAD_METHOD);
            // A static method, hence the null receiver; the returned ActivityThread is the object
            // whose mH field is read next.
            Object at = atMethod.invoke(null);

            Field mhField = atClass.getDeclaredField(MH_FIELD_NAME);
            mhField.setAccessible(true);
            Handler mh = (Handler) mhField.get(at);
            // mCallback is declared on Handler, so the field is looked up on Handler.class instead
            // of the handler's runtime class.
            Field callbackField = Handler.class.getDeclaredField(CALLBACK_FIELD_NAME);
            callbackField.setAccessible(true);
            // Overwrites any callback already set on mH.
            callbackField.set(mh, new MessageDispatcher());
        } catch(Throwable ignore) {
            // ignore
        }
    }

    @SuppressLint("PrivateApi")
    public void clearQueuedWorkFinishers() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        if (pendingFinishersCleared) {
            return;
        }

        try {
            Class<?> qwClass = Class.forName(QUEUED_WORK_CLASS_NAME);
            Field pendingFinishersField = qwClass.getDeclaredField(PENDING_FINISHERS_FIELD_NAME);
            pendingFinishersField.setAccessible(true);
            pendingWorkFinishers = (ConcurrentLinkedQueue<?>) pendingFinishersField.get(null);
        } catch (Throwable ignore) {
            // ignore
        }

        pendingFinishersCleared = true;
    }

}
