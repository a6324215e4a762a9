/*
 * Wraps an inflated banner layout so callers get its root ConstraintLayout and its banner
 * ImageView as typed fields. Callers use inflate, which delegates to bind, or call bind directly
 * on an existing view; bind looks up the image view by ID and fails if it is absent.
 */
package com.zalnevan.recording.databinding;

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

public final class RecordItemVipChargeTopBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView vipChargeBannerImageView;

  public RecordItemVipChargeTopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vipChargeBannerImageView) {
    this.rootView = rootView;
    this.vipChargeBannerImageView = vipChargeBannerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemVipChargeTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemVipChargeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below, so attachToParent true needs
    // a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.record_item_vip_charge_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemVipChargeTopBannerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.vip_charge_banner_image_view;
      ImageView vipChargeBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBannerImageView == null) {
        break missingId;
      }

      // The cast needs the given root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new RecordItemVipChargeTopBannerBinding((ConstraintLayout) rootView,
          vipChargeBannerImageView);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
