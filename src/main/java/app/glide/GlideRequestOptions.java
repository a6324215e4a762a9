/*
 * Supplies Glide request options of this app's own type, either as shared, lazily built instances
 * or as fresh ones from static factories. Six cached factories each build an instance on their
 * first call, call one inherited method and then g() on it, and keep the result in a public static
 * field that they return on every later call. The remaining factories build a new instance per
 * call and pass their argument unchanged to one inherited method. Every override casts the
 * superclass result, so chained calls keep the GlideRequestOptions type.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Backing fields for the six cached factories; null means not built yet, and because they are
     * public and not final, setting one back to null elsewhere makes the next factory call build
     * it again.
     */
    public static GlideRequestOptions cachedCenterCrop;
    public static GlideRequestOptions cachedCenterInside;
    public static GlideRequestOptions cachedFitCenter;
    public static GlideRequestOptions cachedDontAnimate;
    public static GlideRequestOptions cachedNoTransform;
    public static GlideRequestOptions cachedCircleCrop;

    @CheckResult
    @NonNull
    public static GlideRequestOptions noTransformOptions() {
        // The first call creates an instance, calls v() and then g() on it, and stores the result;
        // later calls skip this, so any two calls return the identical object.
        if (cachedNoTransform == null) {
            cachedNoTransform = new GlideRequestOptions().v().g();
        }
        return cachedNoTransform;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions noAnimationOptions() {
        // Same lazy pattern, with D() before g(); all callers share the stored result.
        if (cachedDontAnimate == null) {
            cachedDontAnimate = new GlideRequestOptions().D().g();
        }
        return cachedDontAnimate;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCropOptions() {
        // Same lazy pattern, with t() before g().
        if (cachedCircleCrop == null) {
            cachedCircleCrop = new GlideRequestOptions().t().g();
        }
        return cachedCircleCrop;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCropOptions() {
        // Same lazy pattern, with j() before g().
        if (cachedCenterCrop == null) {
            cachedCenterCrop = new GlideRequestOptions().j().g();
        }
        return cachedCenterCrop;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInsideOptions() {
        // Same lazy pattern, with k() before g().
        if (cachedCenterInside == null) {
            cachedCenterInside = new GlideRequestOptions().k().g();
        }
        return cachedCenterInside;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenterOptions() {
        // Same lazy pattern, with l() before g().
        if (cachedFitCenter == null) {
            cachedFitCenter = new GlideRequestOptions().l().g();
        }
        return cachedFitCenter;
    }

    // 静态方法作为工厂方法...

    @CheckResult
    @NonNull
    public static GlideRequestOptions diskCacheStrategyOf(@NonNull final DiskCacheStrategy strategy) {
        // Unlike the cached factories, this factory and every factory below build a new instance
        // per call, so their results are never shared; each passes its argument through unchanged
        // and checks nothing itself.
        return new GlideRequestOptions().s(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions downsampleOf(@NonNull final DownsampleStrategy strategy) {
        return new GlideRequestOptions().w(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideOf(final int width, final int height) {
        // The two-argument form hands width and height as given to E0, while the single-size
        // overload below uses D0 instead.
        return new GlideRequestOptions().E0(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideOf(final int size) {
        return new GlideRequestOptions().D0(size);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderOf(@DrawableRes final int id) {
        return new GlideRequestOptions().F0(id);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderOf(@Nullable final Drawable drawable) {
        // Chosen for a Drawable argument or a literal null, since null cannot bind to the int
        // overload above; the Nullable mark lets null reach G0.
        return new GlideRequestOptions().G0(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions priorityOf(@NonNull final Priority priority) {
        return new GlideRequestOptions().H0(priority);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions errorOf(@DrawableRes final int id) {
        return new GlideRequestOptions().z(id);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions errorOf(@Nullable final Drawable drawable) {
        // Same overload split as placeholderOf: int ids go to z, and Drawables or null go to A.
        return new GlideRequestOptions().A(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions skipMemoryCacheOf(final boolean skipMemoryCache) {
        return new GlideRequestOptions().P0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeFormatOf(@NonNull final Bitmap.CompressFormat format) {
        return new GlideRequestOptions().x(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeQualityOf(@IntRange(from = 0L, to = 100L) final int quality) {
        // The 0 to 100 range exists only as an IntRange annotation that lint checks at call sites;
        // a value of 150 or -1 still reaches y unchanged at run time.
        return new GlideRequestOptions().y(quality);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions frameOf(@IntRange(from = 0L) final int value) {
        // The lower bound of 0 is a lint hint only; a negative frame value is forwarded to R0 as
        // given.
        return new GlideRequestOptions().R0(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions formatOf(@NonNull final DecodeFormat format) {
        return new GlideRequestOptions().E(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions signatureOf(@NonNull final Key signature) {
        return new GlideRequestOptions().N0(signature);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions timeoutOf(@IntRange(from = 0L) final long value) {
        // As with frameOf, a negative value is not rejected here and reaches F unchanged.
        return new GlideRequestOptions().F(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions sizeMultiplierOf(@FloatRange(from = 0.0D, to = 1.0D) final float sizeMultiplier) {
        // The 0.0 to 1.0 range is a lint hint only; 1.5 would still be passed to O0.
        return new GlideRequestOptions().O0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions decodeTypeOf(@NonNull final Class<?> decodeClass) {
        return new GlideRequestOptions().o(decodeClass);
    }

    @CheckResult
    @NonNull
    public static <T> GlideRequestOptions setOptionOf(@NonNull final Option<T> option, @NonNull final T value) {
        // The shared type parameter T makes the compiler reject a value whose type differs from
        // the option's, such as an Integer for an Option<Boolean>.
        return new GlideRequestOptions().M0(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions transformOf(@NonNull final Transformation<Bitmap> transformation) {
        // Takes a Bitmap transformation only; other resource types need the overrides that also
        // take a resource class, C0 or V0.
        return new GlideRequestOptions().T0(transformation);
    }

    /**
     * From here on, each override only calls the superclass method and casts its result, so new
     * GlideRequestOptions().s(a).w(b) stays typed as this class. The cast holds only when the
     * superclass returns an instance of this class; any other type would throw ClassCastException.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions f(@NonNull final BaseRequestOptions<?> requestOptions) {
        // Accepts options of any BaseRequestOptions subtype, not only this class, yet the result
        // is still cast back to GlideRequestOptions.
        return (GlideRequestOptions) super.f(requestOptions);
    }

    /**
     * Unlike most overrides here, this one and t0() carry no CheckResult, so lint does not flag a
     * call whose return value is dropped.
     */
    @Override
    @NonNull
    public GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions t() {
        return (GlideRequestOptions) super.t();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions v() {
        return (GlideRequestOptions) super.v();
    }

    @Override
    @NonNull
    public GlideRequestOptions t0() {
        return (GlideRequestOptions) super.t0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions u0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.u0(isTransformationRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions v0() {
        return (GlideRequestOptions) super.v0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions w0() {
        return (GlideRequestOptions) super.w0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions x0() {
        return (GlideRequestOptions) super.x0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions y0() {
        return (GlideRequestOptions) super.y0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions B0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.B0(transformation);
    }

    /**
     * The type parameter Y ties resourceClass to the transformation's type, so a
     * Transformation<Bitmap> can only be paired with Bitmap.class.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions C0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.C0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions D0(int size) {
        return (GlideRequestOptions) super.D0(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions E0(int width, int height) {
        return (GlideRequestOptions) super.E0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions F0(@DrawableRes int id) {
        return (GlideRequestOptions) super.F0(id);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions G0(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.G0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions H0(@NonNull Priority priority) {
        return (GlideRequestOptions) super.H0(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions M0(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.M0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions N0(@NonNull Key signature) {
        return (GlideRequestOptions) super.N0(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions O0(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (GlideRequestOptions) super.O0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions P0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.P0(skipMemoryCache);
    }

    /**
     * The Nullable mark allows a null theme, which is forwarded to the superclass unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions Q0(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.Q0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions o(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.o(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions R0(@IntRange(from = 0L) int value) {
        return (GlideRequestOptions) super.R0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions s(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.s(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions T0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.T0(transformation);
    }

    /**
     * Same binding of class and transformation through Y as C0.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions V0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.V0(resourceClass, transformation);
    }

    /**
     * Final because Java permits SafeVarargs only on methods that cannot be overridden; the
     * varargs array goes to the superclass as is.
     */
    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions X0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.X0(transformations);
    }

    /**
     * Final for the same SafeVarargs reason and deprecated; its signature matches X0, and it
     * forwards the array unchanged.
     */
    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions Y0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.Y0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions Z0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.Z0(isTransformationRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a1(boolean isTransformationAllowed) {
        return (GlideRequestOptions) super.a1(isTransformationAllowed);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions w(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.w(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions x(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.x(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions y(@IntRange(from = 0L, to = 100L) int value) {
        return (GlideRequestOptions) super.y(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions z(@DrawableRes int id) {
        return (GlideRequestOptions) super.z(id);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions A(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.A(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions B(@DrawableRes int id) {
        return (GlideRequestOptions) super.B(id);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions C(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.C(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions D() {
        return (GlideRequestOptions) super.D();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions E(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.E(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions F(@IntRange(from = 0L) long value) {
        return (GlideRequestOptions) super.F(value);
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
}
