/*
 * Single callback receiving a selected Uri, which may be null.
 */
package app.playback;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

public interface UriCallback {
    void onUriSelected(@Nullable Uri uri);
}
