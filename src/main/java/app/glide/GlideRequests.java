/*
 * Supplies Glide's RequestManager with builders typed as GlideRequestBuilder and with default
 * options held as GlideRequestOptions. The as method creates each builder directly, bound to this
 * manager's glide and context. The other builder-returning methods call the base version and cast,
 * which holds when the base obtains its builder through as. X converts any RequestOptions it
 * receives before passing it to the base X. The s and V overrides keep synchronized locking on
 * this manager.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequests extends RequestManager {

    /**
     * Adds no state of its own, and lifecycle and treeNode go straight to RequestManager.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void X(@NonNull RequestOptions toSet) {
        // Options that are already GlideRequestOptions are passed on as the same object, with no
        // copy made.
        if (toSet instanceof GlideRequestOptions) {
            super.X(toSet);
        } else {
            // Any other RequestOptions is applied onto a new GlideRequestOptions, so the base X
            // receives options built from that class rather than the caller's object.
            super.X(new GlideRequestOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The cast holds when the base returns this manager, which lets calls keep chaining on
        // GlideRequests.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests s(@NonNull RequestOptions requestOptions) {
        // Overrides do not inherit synchronized, so the modifier is repeated here. Without it,
        // this call would run without holding this manager's lock.
        return (GlideRequests) super.s(requestOptions);
    }

    @NonNull
    @Override
    public synchronized GlideRequests V(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.V(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType>
                                                                          resourceClass) {
        // The builder is created here rather than in the base class, which is what makes this
        // manager's builders GlideRequestBuilder instances. The casts in the methods below rely on
        // that.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> u() {
        return (GlideRequestBuilder<Bitmap>) super.u();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> v() {
        return (GlideRequestBuilder<Drawable>) super.v();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<File> w() {
        return (GlideRequestBuilder<File>) super.w();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<GifDrawable> x() {
        return (GlideRequestBuilder<GifDrawable>) super.x();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<File> A(@Nullable Object model) {
        return (GlideRequestBuilder<File>) super.A(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<File> B() {
        return (GlideRequestBuilder<File>) super.B();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Every load overload here is typed Drawable, and the model passes through unchanged to
        // the base manager.
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> e(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.e(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(
            @Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> m(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.m(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Deprecated
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable URL url) {
        // Deprecated and not marked NonNull, unlike the other load overloads in this class.
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
}
