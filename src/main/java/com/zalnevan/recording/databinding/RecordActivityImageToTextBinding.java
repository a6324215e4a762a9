/*
 * Wraps the views of the record_activity_image_to_text layout in one object. Its final fields give
 * typed access to a crop image view, a scanning view with a cancel button, title views and four
 * tool buttons. Callers get an instance in one of two ways: an inflate overload inflates the
 * layout and calls bind, or they pass an already inflated root straight to bind. bind looks up all
 * ten child views by id before the constructor runs. As a result, an instance exists only when
 * every child was found and the root is a FrameLayout.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class RecordActivityImageToTextBinding implements ViewBinding {
  /**
   * The layout's root, kept with its FrameLayout type so getRoot can return it without a cast.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CropImageView imageToTextCropImageView;

  @NonNull
  public final JBUIRoundTextView imageToTextScanningCancel;

  @NonNull
  public final ConstraintLayout imageToTextScanningView;

  /**
   * Typed only as View, so any view class under that id satisfies the lookup.
   */
  @NonNull
  public final View imageToTextStatusBar;

  @NonNull
  public final JBUIAlphaImageView imageToTextTitleBack;

  @NonNull
  public final TextView imageToTextTitleView;

  @NonNull
  public final JBUIAlphaTextView imageToTextToolsAuto;

  @NonNull
  public final JBUIAlphaTextView imageToTextToolsScan;

  @NonNull
  public final JBUIAlphaTextView imageToTextToolsTurnLeft;

  @NonNull
  public final JBUIAlphaTextView imageToTextToolsTurnRight;

  /**
   * Stores the given views without checking them, so the non-null guarantees rest on the caller,
   * which within this class is bind.
   */
  public RecordActivityImageToTextBinding(@NonNull FrameLayout rootView,
      @NonNull CropImageView imageToTextCropImageView,
      @NonNull JBUIRoundTextView imageToTextScanningCancel,
      @NonNull ConstraintLayout imageToTextScanningView, @NonNull View imageToTextStatusBar,
      @NonNull JBUIAlphaImageView imageToTextTitleBack, @NonNull TextView imageToTextTitleView,
      @NonNull JBUIAlphaTextView imageToTextToolsAuto,
      @NonNull JBUIAlphaTextView imageToTextToolsScan,
      @NonNull JBUIAlphaTextView imageToTextToolsTurnLeft,
      @NonNull JBUIAlphaTextView imageToTextToolsTurnRight) {
    this.rootView = rootView;
    this.imageToTextCropImageView = imageToTextCropImageView;
    this.imageToTextScanningCancel = imageToTextScanningCancel;
    this.imageToTextScanningView = imageToTextScanningView;
    this.imageToTextStatusBar = imageToTextStatusBar;
    this.imageToTextTitleBack = imageToTextTitleBack;
    this.imageToTextTitleView = imageToTextTitleView;
    this.imageToTextToolsAuto = imageToTextToolsAuto;
    this.imageToTextToolsScan = imageToTextToolsScan;
    this.imageToTextToolsTurnLeft = imageToTextToolsTurnLeft;
    this.imageToTextToolsTurnRight = imageToTextToolsTurnRight;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static RecordActivityImageToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityImageToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs, rather than the parent; a parent, when given, only supplies fitting layout params.
    View root = inflater.inflate(R.layout.record_activity_image_to_text, parent, false);
    // Attaching is done by hand after inflation, and with attachToParent true the parent must be
    // non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityImageToTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup jumps straight out of this labeled block to the error path, with id still
    // naming that view; because the lookups run in a fixed order, only the first missing view is
    // reported.
    missingId: {
      id = R.id.image_to_text_crop_image_view;
      CropImageView imageToTextCropImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageToTextCropImageView == null) {
        break missingId;
      }

      id = R.id.image_to_text_scanning_cancel;
      JBUIRoundTextView imageToTextScanningCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageToTextScanningCancel == null) {
        break missingId;
      }

      id = R.id.image_to_text_scanning_view;
      ConstraintLayout imageToTextScanningView = ViewBindings.findChildViewById(rootView, id);
      if (imageToTextScanningView == null) {
        break missingId;
      }

      id = R.id.image_to_text_status_bar;
      View imageToTextStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (imageToTextStatusBar == null) {
        break missingId;
      }

      id = R.id.image_to_text_title_back;
      JBUIAlphaImageView imageToTextTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (imageToTextTitleBack == null) {
        break missingId;
      }

      id = R.id.image_to_text_title_view;
      TextView imageToTextTitleView = ViewBindings.findChildViewById(rootView, id);
      if (imageToTextTitleView == null) {
        break missingId;
      }

      id = R.id.image_to_text_tools_auto;
      JBUIAlphaTextView imageToTextToolsAuto = ViewBindings.findChildViewById(rootView, id);
      if (imageToTextToolsAuto == null) {
        break missingId;
      }

      id = R.id.image_to_text_tools_scan;
      JBUIAlphaTextView imageToTextToolsScan = ViewBindings.findChildViewById(rootView, id);
      if (imageToTextToolsScan == null) {
        break missingId;
      }

      id = R.id.image_to_text_tools_turn_left;
      JBUIAlphaTextView imageToTextToolsTurnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageToTextToolsTurnLeft == null) {
        break missingId;
      }

      id = R.id.image_to_text_tools_turn_right;
      JBUIAlphaTextView imageToTextToolsTurnRight = ViewBindings.findChildViewById(rootView, id);
      if (imageToTextToolsTurnRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout, even after all ten
      // lookups have passed.
      return new RecordActivityImageToTextBinding((FrameLayout) rootView, imageToTextCropImageView,
          imageToTextScanningCancel, imageToTextScanningView, imageToTextStatusBar,
          imageToTextTitleBack, imageToTextTitleView, imageToTextToolsAuto, imageToTextToolsScan,
          imageToTextToolsTurnLeft, imageToTextToolsTurnRight);
    }
    // Example: if the crop view and cancel button are found but image_to_text_scanning_view is
    // not, id holds that third id and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
