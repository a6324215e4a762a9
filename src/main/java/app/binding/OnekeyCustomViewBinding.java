/*
 * Gives typed access to the onekey custom view layout: a relative layout root holding a close
 * image, two linear layouts and two alpha text views for the phone and wechat type entries. The
 * inflate overloads turn the layout into a view tree and pass it to bind. bind can also wrap a
 * tree built elsewhere. It resolves the five children in order and either returns a fully set
 * holder or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.uc.R;

/**
 * Every field is final and checked in bind before construction, so callers can use each one
 * without null checks.
 */
public final class OnekeyCustomViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView jbuserOnekeyCloseView;

  @NonNull
  public final LinearLayout jbuserOnekeyOtherContainer;

  @NonNull
  public final LinearLayout jbuserOnekeyOtherTitle;

  @NonNull
  public final JBUIAlphaTextView jbuserOnekeyTypePhoneView;

  @NonNull
  public final JBUIAlphaTextView jbuserOnekeyTypeWechatView;

  public OnekeyCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView jbuserOnekeyCloseView,
      @NonNull LinearLayout jbuserOnekeyOtherContainer, @NonNull LinearLayout jbuserOnekeyOtherTitle,
      @NonNull JBUIAlphaTextView jbuserOnekeyTypePhoneView,
      @NonNull JBUIAlphaTextView jbuserOnekeyTypeWechatView) {
    this.rootView = rootView;
    this.jbuserOnekeyCloseView = jbuserOnekeyCloseView;
    this.jbuserOnekeyOtherContainer = jbuserOnekeyOtherContainer;
    this.jbuserOnekeyOtherTitle = jbuserOnekeyOtherTitle;
    this.jbuserOnekeyTypePhoneView = jbuserOnekeyTypePhoneView;
    this.jbuserOnekeyTypeWechatView = jbuserOnekeyTypeWechatView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnekeyCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnekeyCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent but
    // leaves it detached, so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.jbuser_onekey_custom_view, parent, false);
    // Needs a non-null parent when true; the single-argument overload passes null and false, so it
    // cannot reach this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnekeyCustomViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with id still holding its resource id.
    int id;
    // The lookups run in field order. If both the other container and the phone view were missing,
    // the container id would be reported, because the block exits at the first failure.
    missingId: {
      id = R.id.jbuser_onekey_close_view;
      ImageView jbuserOnekeyCloseView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserOnekeyCloseView == null) {
        break missingId;
      }

      id = R.id.jbuser_onekey_other_container;
      LinearLayout jbuserOnekeyOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserOnekeyOtherContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_onekey_other_title;
      LinearLayout jbuserOnekeyOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (jbuserOnekeyOtherTitle == null) {
        break missingId;
      }

      id = R.id.jbuser_onekey_type_phone_view;
      JBUIAlphaTextView jbuserOnekeyTypePhoneView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserOnekeyTypePhoneView == null) {
        break missingId;
      }

      id = R.id.jbuser_onekey_type_wechat_view;
      JBUIAlphaTextView jbuserOnekeyTypeWechatView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserOnekeyTypeWechatView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root has another type throws a
      // ClassCastException here after all children were found.
      return new OnekeyCustomViewBinding((RelativeLayout) rootView, jbuserOnekeyCloseView,
          jbuserOnekeyOtherContainer, jbuserOnekeyOtherTitle, jbuserOnekeyTypePhoneView,
          jbuserOnekeyTypeWechatView);
    }
    // Only reached through a break, so id is always one of the five child ids and never left
    // unassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
