/*
 * Binds the record_item_vip_start_banner layout, whose ConstraintLayout root must contain an
 * ImageView with id vip_start_banner_image_view. The inflate overloads inflate the layout and hand
 * its root to bind. bind finds that single child and wraps both views, or throws a
 * NullPointerException naming the id when the child is absent.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

/**
 * 会员首页 - 顶部 banner
 */
public final class VipStartBannerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bannerImageView;

    public VipStartBannerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView bannerImageView
    ) {
        this.rootView = rootView;
        this.bannerImageView = bannerImageView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipStartBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipStartBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passes false and attaches by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.record_item_vip_start_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipStartBannerBinding bind(@NonNull View rootView) {
        int id = R.id.vip_start_banner_image_view;
        ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
        // With only one required child no labelled block is needed: a non-null result goes
        // straight to the constructor, and the cast there requires a ConstraintLayout root.
        if (bannerImageView != null) {
            return new VipStartBannerBinding((ConstraintLayout) rootView, bannerImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
