package app.compat;

import android.annotation.SuppressLint;

import com.dordenia.common.utils.QueuedWorkUtils;

import org.jetbrains.annotations.NotNull;

public final class QueuedWorkHelper {

    @NotNull
    public static final QueuedWorkHelper INSTANCE = new QueuedWorkHelper();

    /**
     * Delegates entirely to QueuedWorkUtils.
     */
    @SuppressLint("DiscouragedPrivateApi")
    public void clearQueuedWork() {
        QueuedWorkUtils.INSTANCE.clearQueuedWork();
    }

}
