/*
 * Declares what each ad source gives callers: key handling, a name, a rank per key, and two
 * request methods that report through an AdvertiseListener, one into a ViewGroup holder and one
 * for an Activity. Every parameter is nullable, so implementations must cope with a missing
 * context, key, holder or callback. The nested helpers turn a bit mask into default values for
 * omitted trailing arguments, then call the real method.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdProvider {
    @Nullable
    String resolveKey(@Nullable final String dp);

    @NotNull
    String getName();

    int getRank(@Nullable final String key);

    void markDismissed(@Nullable final String key);

    void requestAdvertise(
            @Nullable final Context context,
            @Nullable final String key,
            @Nullable final ViewGroup adHolder,
            final float crossRatio,
            @Nullable final AdvertiseListener callback
    );


    void requestInteraction(@Nullable final Activity activity, @Nullable final String key, @Nullable final AdvertiseListener callback);

    /**
     * 默认参数调用入口：mask 中的位标记哪些参数使用默认值
     */
    final class DefaultImpls {
        /**
         * Each mask bit matches a parameter position counted from 0: only crossRatio at position 3
         * (value 8) and callback at position 4 (value 16) get defaults, 0.0F and null. So mask 24
         * calls requestAdvertise with 0.0F and null, while any other bit changes nothing.
         */
        public static void requestAdvertiseDefault(AdProvider provider, Context context, String key, ViewGroup adHolder, float crossRatio, AdvertiseListener callback, int mask, Object superMarker) {
            // A non-null marker throws before any default is applied, so the provider is not
            // called.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestAdvertise");
            }
            provider.requestAdvertise(context, key, adHolder, (mask & 8) != 0 ? 0.0F : crossRatio, (mask & 0x10) != 0 ? null : callback);
        }

        /**
         * Here callback sits at position 2, so mask 4 replaces it with null; activity and key
         * always pass through as given.
         */
        public static void requestInteractionDefault(AdProvider provider, Activity activity, String key, AdvertiseListener callback, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestInteraction");
            }
            provider.requestInteraction(activity, key, (mask & 4) != 0 ? null : callback);
        }
    }
}
