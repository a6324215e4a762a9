/*
 * Wraps Glide's static entry points in readable static methods, each passing its arguments
 * unchanged and returning the result. The getManagerFor overloads cast the returned manager to
 * GlideRequests, which works only when Glide returns an instance of that class; otherwise the cast
 * throws ClassCastException.
 */
package app.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public final class GlideUtils {
    /**
     * SuppressLint turns off lint's VisibleForTests check for this method, which the
     * VisibleForTesting mark also scopes to test use.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void checkBackgroundThread() {
        Glide.d();
    }

    @NonNull
    public static Glide getGlide(@NonNull final Context context) {
        return Glide.e(context);
    }

    @Nullable
    public static File getCacheDir(@NonNull final Context context) {
        return Glide.k(context);
    }

    @Nullable
    public static File getNamedCacheDir(@NonNull final Context context, @NonNull String name) {
        return Glide.l(context, name);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull final Context context, @NonNull final GlideBuilder builder) {
        Glide.p(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide(final Glide glide) {
        Glide.q(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearMemoryCache() {
        Glide.x();
    }

    @NonNull
    public static GlideRequests getManagerFor(@NonNull final Activity activity) {
        return (GlideRequests) Glide.B(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests getManagerFor(@NonNull final android.app.Fragment fragment) {
        return (GlideRequests) Glide.C(fragment);
    }
    /**
     * The overload is chosen by the argument's declared type at compile time, so an Activity held
     * in a Context variable goes through this overload and Glide.D, not the Activity one.
     */
    @NonNull
    public static GlideRequests getManagerFor(@NonNull final Context context) {
        return (GlideRequests) Glide.D(context);
    }
    @NonNull
    public static GlideRequests getManagerFor(@NonNull final View view) {
        return (GlideRequests) Glide.E(view);
    }
    /**
     * getManagerFor has no overload for an androidx Fragment, which is neither a Context nor a
     * View, so such calls must use this name.
     */
    @NonNull
    public static GlideRequests getManagerFor2(@NonNull final androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.F(fragment);
    }

    /**
     * For a FragmentActivity argument, this overload wins over the Activity one because it is the
     * more specific type.
     */
    @NonNull
    public static GlideRequests getManagerFor(@NonNull final FragmentActivity activity) {
        return (GlideRequests) Glide.G(activity);
    }
}
