/*
 * Supplies an optional ViewGroup plus a list of AdOverlayInfo entries.
 */
package app.download;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.AdOverlayInfo;
import com.google.common.collect.ImmutableList;

import java.util.List;

public interface ViewGroupProvider {
    @Nullable
    ViewGroup getViewGroup();

    /**
     * By default returns an empty immutable list. Implementations with entries override this
     * method.
     */
    default List<AdOverlayInfo> getListeners() {
        return ImmutableList.of();
    }
}
