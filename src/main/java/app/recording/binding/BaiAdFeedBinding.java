/*
 * Wraps the record_view_bai_fn_adver layout so callers reach its close image and FeedNativeView
 * through typed fields instead of id lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind resolves both children by id, casts the root to RelativeLayout, and
 * throws if a child is absent. The binding only holds these references and keeps no other state.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.zalnevan.recording.R;

public final class BaiAdFeedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final FeedNativeView nativeView;

  public BaiAdFeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView baiAdFeedCloseView,
      @NonNull FeedNativeView baiAdFeedNativeView) {
    this.rootView = rootView;
    this.closeView = baiAdFeedCloseView;
    this.nativeView = baiAdFeedNativeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaiAdFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaiAdFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so parent only supplies layout params and the view
    // is added by hand below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.record_view_bai_fn_adver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaiAdFeedBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Ids are checked in field order, so if both views are missing, the close view's id is the one
    // reported.
    missingId: {
      id = R.id.bai_ad_feed_close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.bai_ad_feed_native_view;
      FeedNativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new BaiAdFeedBinding((RelativeLayout) rootView, closeView, nativeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
