/*
 * Wraps Glide's RequestBuilder so that every chained call keeps the static type
 * GlideRequestBuilder instead of dropping back to the base class. Each override passes its
 * arguments unchanged to the same method in RequestBuilder and casts the returned value. Options,
 * models, listeners and thumbnails are therefore stored and checked by the base class alone. A
 * caller can start from a GlideRequestBuilder, chain any mix of these methods and reach a terminal
 * call without writing a cast. Only m1 builds a new builder itself, and it switches the result
 * type to File.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.Transformation;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * TranscodeType is the class of resource the finished request delivers, for example Bitmap,
 * Drawable or File. Cloneable is declared alongside the base class to match the public clone
 * override further down.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * GlideRequests.as uses this constructor to start a fresh builder bound to one Glide instance,
     * request manager and context. Every option starts at whatever the base constructor sets.
     */
    public GlideRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Starts a builder for transcodeClass from another builder's state, using the base copy
     * constructor. The other builder may have any resource type, which lets m1 turn a builder of
     * TranscodeType into one typed on File.
     */
    public GlideRequestBuilder(
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> u0(boolean sizeReadyEnabled) {
        // The cast converts nothing. It succeeds when the base method returns this object or
        // another GlideRequestBuilder, and throws ClassCastException otherwise. Every override
        // below follows the same pattern and adds no behaviour of its own.
        return (GlideRequestBuilder<TranscodeType>) super.u0(sizeReadyEnabled);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> v0() {
        return (GlideRequestBuilder<TranscodeType>) super.v0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> w0() {
        return (GlideRequestBuilder<TranscodeType>) super.w0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> x0() {
        return (GlideRequestBuilder<TranscodeType>) super.x0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> y0() {
        return (GlideRequestBuilder<TranscodeType>) super.y0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> B0(
            @NonNull Transformation<Bitmap> transformation) {
        // Accepts only a Bitmap transformation. The generic C0 below covers other resource
        // classes.
        return (GlideRequestBuilder<TranscodeType>) super.B0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> C0(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Y ties resourceClass to the transformation's type, so a pair such as Drawable.class with
        // a Transformation<Bitmap> fails to compile.
        return (GlideRequestBuilder<TranscodeType>) super.C0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> D0(int maxConcurrency) {
        // maxConcurrency carries no range annotation here, so zero or a negative int is forwarded
        // to the base method exactly as given.
        return (GlideRequestBuilder<TranscodeType>) super.D0(maxConcurrency);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Width and height go straight through to the base method, and any check on their values
        // happens there.
        return (GlideRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> F0(@DrawableRes int placeholderId) {
        return (GlideRequestBuilder<TranscodeType>) super.F0(placeholderId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> G0(@Nullable Drawable placeholderDrawable) {
        // A null drawable is allowed, as the annotation marks, and is forwarded unchanged.
        return (GlideRequestBuilder<TranscodeType>) super.G0(placeholderDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Y links the option to its value type, so an Option<Integer> cannot be given a String
        // without a compile error.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> O0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The 0.0 to 1.0 range is a lint hint only. A value such as 1.5 is not rejected here and
        // reaches the base method unchanged.
        return (GlideRequestBuilder<TranscodeType>) super.O0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> P0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.P0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b1(@Nullable RequestListener<TranscodeType> requestListener) {
        // The listener is typed on TranscodeType, so it must accept the same resource class this
        // builder produces.
        return (GlideRequestBuilder<TranscodeType>) super.b1(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(
            @NonNull BaseRequestOptions<?> requestOptions) {
        // requestOptions may be any BaseRequestOptions subtype. The base method merges its
        // settings, and the result is cast back to this type.
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> L1(
            float sizeMultiplier) {
        // Unlike O0, this multiplier has no FloatRange annotation, so lint gives no warning for
        // out-of-range literals passed here.
        return (GlideRequestBuilder<TranscodeType>) super.L1(sizeMultiplier);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> g() {
        // This method lacks CheckResult, so lint does not flag a call that ignores the returned
        // builder.
        return (GlideRequestBuilder<TranscodeType>) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> M1(
            @Nullable RequestBuilder<TranscodeType> thumbRequestBuilder) {
        // Null is accepted. A thumbnail builder must produce the same TranscodeType as this
        // builder.
        return (GlideRequestBuilder<TranscodeType>) super.M1(thumbRequestBuilder);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> j() {
        return (GlideRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> thumbnail(
            @Nullable List<RequestBuilder<TranscodeType>> requests) {
        // This list form and the varargs form below both pass a group of thumbnail builders to the
        // base class, and the list itself may be null.
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> k() {
        return (GlideRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    @SuppressWarnings({"unchecked", "varargs"})
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... requests) {
        // @SafeVarargs is legal here because the method is final, which also stops subclasses from
        // overriding this overload. The suppressions cover the generic array that the varargs
        // parameter creates.
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> l() {
        return (GlideRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> R0(@IntRange(from = 0) int ttl) {
        // IntRange marks ttl as non-negative for lint only, and no runtime check is added.
        return (GlideRequestBuilder<TranscodeType>) super.R0(ttl);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // The CheckResult suppression silences lint's unused-result check inside this method. The
        // cast holds when the base copy keeps this object's runtime class, as a copy made through
        // Object.clone does.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> T0(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.T0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(
            @NonNull Class<?> transformationClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(transformationClass);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> V0(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.V0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> r() {
        return (GlideRequestBuilder<TranscodeType>) super.r();
    }

    @Override
    @SuppressWarnings({"unchecked", "varargs"})
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> X0(
            @NonNull Transformation<Bitmap>... transformations) {
        // This method is not final, so @SafeVarargs cannot be applied. The suppression handles the
        // generic-array warning instead. A call with no arguments passes a zero-length array
        // through.
        return (GlideRequestBuilder<TranscodeType>) super.X0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Deprecated
    @Override
    @SuppressWarnings({"unchecked", "varargs"})
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Y0(
            @NonNull Transformation<Bitmap>... transformations) {
        // Deprecated, so callers get a compile-time warning, yet it still forwards the same Bitmap
        // varargs as X0.
        return (GlideRequestBuilder<TranscodeType>) super.Y0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> t() {
        return (GlideRequestBuilder<TranscodeType>) super.t();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The wildcard ? super TranscodeType lets options written for a supertype apply here, for
        // example Drawable transition options on a builder of a Drawable subclass.
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> v() {
        return (GlideRequestBuilder<TranscodeType>) super.v();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Z0(boolean isRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.Z0(isRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy sampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(sampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a1(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequestBuilder<TranscodeType>) super.a1(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequestBuilder<TranscodeType>) super.encodeFormat(compressFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> y(@IntRange(from = 0, to = 100) int quality) {
        // The range 0 to 100 is a lint hint only, so a quality of 101 would be forwarded
        // unchanged.
        return (GlideRequestBuilder<TranscodeType>) super.y(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> z(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.z(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> A(
            @Nullable Drawable errorDrawable) {
        return (GlideRequestBuilder<TranscodeType>) super.A(errorDrawable);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> k1(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Like g and t0, this method carries no CheckResult, so discarding its result raises no
        // lint warning.
        return (GlideRequestBuilder<TranscodeType>) super.k1(thumbnailRequest);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> l1(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.l1(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> B(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.B(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> C(
            @Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.C(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> D() {
        return (GlideRequestBuilder<TranscodeType>) super.D();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequestBuilder<TranscodeType>) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // The time is a long in microseconds, marked non-negative for lint. A frame two seconds in
        // is passed as 2000000.
        return (GlideRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> m1() {
        // This builds a new GlideRequestBuilder typed on File from this builder's state and then
        // applies RequestBuilder.r1 to it. Because apply is overridden above to return
        // GlideRequestBuilder, the result needs no cast.
        return new GlideRequestBuilder<>(File.class, this).apply(RequestBuilder
                .r1);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> v1(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return(GlideRequestBuilder<TranscodeType>) super.v1(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Each load overload takes one kind of model, and that model may be null. A bare null
        // literal matches several overloads and will not compile, so it must be cast, as in
        // load((String) null).
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> e(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.e(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @Nullable @RawRes @DrawableRes Integer resourceId) {
        // The boxed Integer may be null and is marked as either a raw or a drawable resource id.
        // An int argument autoboxes to this overload.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> m(
            @Nullable Object model) {
        // Takes any Object as the model, which covers types that have no dedicated load overload.
        return (GlideRequestBuilder<TranscodeType>) super.m(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Deprecated
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable URL url) {
        // Deprecated and, unlike the other load overloads, not marked NonNull, although it returns
        // the same cast builder.
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> t0() {
        return (GlideRequestBuilder<TranscodeType>) super.t0();
    }
}
