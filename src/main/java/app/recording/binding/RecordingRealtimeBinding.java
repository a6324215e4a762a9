/*
 * Holds typed references to the twenty-four required child views of the realtime recording layout,
 * plus its root, so screen code can reach them directly. inflate builds the layout and passes its
 * root to bind, and bind can also be called on a root that already exists. bind looks each view up
 * by id in a fixed order, breaks out at the first missing one and throws a NullPointerException
 * naming it. Otherwise it passes all the views, in constructor order, to a new instance whose
 * fields are final and never reassigned.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundEditText;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordingRealtimeBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final JBUIRoundEditText contentView;

  @NonNull
  public final JBUIRoundTextView copyView;

  @NonNull
  public final ImageView crownView;

  @NonNull
  public final JBUIAlphaImageView denoiseView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView hourInd;

  @NonNull
  public final TextView minuteInd;

  @NonNull
  public final TextView noVipDesc1View;

  @NonNull
  public final TextView noVipDesc2View;

  @NonNull
  public final TextView noVipLeftTime;

  @NonNull
  public final JBUIRoundConstraintLayout novipTipsContainer;

  @NonNull
  public final JBUIAlphaImageView openvipView;

  @NonNull
  public final LottieAnimationView recordingLottieView;

  @NonNull
  public final JBUIRoundTextView saveView;

  @NonNull
  public final JBUIRoundTextView sceneView;

  @NonNull
  public final JBUIAlphaImageView startView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView timeHour;

  @NonNull
  public final TextView timeMinute;

  @NonNull
  public final TextView timeSecond;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView vipTipsContainer;

  /**
   * Arguments are stored in the order given with no null checks; many share a type, so a swapped
   * pair such as timeMinute and timeSecond would still compile and silently hold the wrong views.
   */
  public RecordingRealtimeBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView contentScrollView, @NonNull JBUIRoundEditText contentView,
      @NonNull JBUIRoundTextView copyView, @NonNull ImageView crownView,
      @NonNull JBUIAlphaImageView denoiseView, @NonNull LinearLayout emptyContainer,
      @NonNull TextView hourInd, @NonNull TextView minuteInd, @NonNull TextView noVipDesc1View,
      @NonNull TextView noVipDesc2View, @NonNull TextView noVipLeftTime,
      @NonNull JBUIRoundConstraintLayout novipTipsContainer, @NonNull JBUIAlphaImageView openvipView,
      @NonNull LottieAnimationView recordingLottieView, @NonNull JBUIRoundTextView saveView,
      @NonNull JBUIRoundTextView sceneView, @NonNull JBUIAlphaImageView startView,
      @NonNull View statusBar, @NonNull TextView timeHour, @NonNull TextView timeMinute,
      @NonNull TextView timeSecond, @NonNull JBUIAlphaImageView titleBack,
      @NonNull TextView titleView, @NonNull TextView vipTipsContainer) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.contentView = contentView;
    this.copyView = copyView;
    this.crownView = crownView;
    this.denoiseView = denoiseView;
    this.emptyContainer = emptyContainer;
    this.hourInd = hourInd;
    this.minuteInd = minuteInd;
    this.noVipDesc1View = noVipDesc1View;
    this.noVipDesc2View = noVipDesc2View;
    this.noVipLeftTime = noVipLeftTime;
    this.novipTipsContainer = novipTipsContainer;
    this.openvipView = openvipView;
    this.recordingLottieView = recordingLottieView;
    this.saveView = saveView;
    this.sceneView = sceneView;
    this.startView = startView;
    this.statusBar = statusBar;
    this.timeHour = timeHour;
    this.timeMinute = timeMinute;
    this.timeSecond = timeSecond;
    this.titleBack = titleBack;
    this.titleView = titleView;
    this.vipTipsContainer = vipTipsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The override narrows ViewBinding's View return type to LinearLayout, so callers get the
    // concrete type without a cast.
    return rootView;
  }

  @NonNull
  public static RecordingRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater's own call and done by addView below, which fails
    // with a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.record_activity_recording_realtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingRealtimeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The block is left either by the return at its end or by a break on the first null lookup, so
    // only one missing view is ever reported even when several are absent.
    missingId: {
      id = R.id.recording_realt_content_scroll_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to the declared variable type, so a view with this id but a
      // different class throws ClassCastException here rather than returning null.
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.recording_realt_content_view;
      JBUIRoundEditText contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.recording_realt_copy_view;
      JBUIRoundTextView copyView = ViewBindings.findChildViewById(rootView, id);
      if (copyView == null) {
        break missingId;
      }

      id = R.id.recording_realt_crown_view;
      ImageView crownView = ViewBindings.findChildViewById(rootView, id);
      if (crownView == null) {
        break missingId;
      }

      id = R.id.recording_realt_denoise_view;
      JBUIAlphaImageView denoiseView = ViewBindings.findChildViewById(rootView, id);
      if (denoiseView == null) {
        break missingId;
      }

      id = R.id.recording_realt_empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.recording_realt_hour_ind;
      TextView hourInd = ViewBindings.findChildViewById(rootView, id);
      if (hourInd == null) {
        break missingId;
      }

      id = R.id.recording_realt_minute_ind;
      TextView minuteInd = ViewBindings.findChildViewById(rootView, id);
      if (minuteInd == null) {
        break missingId;
      }

      id = R.id.recording_realt_no_vip_desc1_view;
      TextView noVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc1View == null) {
        break missingId;
      }

      id = R.id.recording_realt_no_vip_desc2_view;
      TextView noVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc2View == null) {
        break missingId;
      }

      id = R.id.recording_realt_no_vip_left_time;
      TextView noVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (noVipLeftTime == null) {
        break missingId;
      }

      id = R.id.recording_realt_novip_tips_container;
      JBUIRoundConstraintLayout novipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (novipTipsContainer == null) {
        break missingId;
      }

      id = R.id.recording_realt_openvip_view;
      JBUIAlphaImageView openvipView = ViewBindings.findChildViewById(rootView, id);
      if (openvipView == null) {
        break missingId;
      }

      id = R.id.recording_realt_recording_lottie_view;
      // The lookup only checks that the animation view exists; nothing here loads or starts an
      // animation.
      LottieAnimationView recordingLottieView = ViewBindings.findChildViewById(rootView, id);
      if (recordingLottieView == null) {
        break missingId;
      }

      id = R.id.recording_realt_save_view;
      JBUIRoundTextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.recording_realt_scene_view;
      JBUIRoundTextView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      id = R.id.recording_realt_start_view;
      JBUIAlphaImageView startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.recording_realt_status_bar;
      // Declared as plain View, so a view of any class with this id is accepted.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.recording_realt_time_hour;
      // The three time views are all TextView, so only their ids, not their types, tell them
      // apart.
      TextView timeHour = ViewBindings.findChildViewById(rootView, id);
      if (timeHour == null) {
        break missingId;
      }

      id = R.id.recording_realt_time_minute;
      TextView timeMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeMinute == null) {
        break missingId;
      }

      id = R.id.recording_realt_time_second;
      TextView timeSecond = ViewBindings.findChildViewById(rootView, id);
      if (timeSecond == null) {
        break missingId;
      }

      id = R.id.recording_realt_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.recording_realt_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.recording_realt_vip_tips_container;
      TextView vipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipTipsContainer == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order exactly; the compiler
      // catches a type mismatch but not two same-typed views swapped. The cast fails if the root
      // is not a LinearLayout.
      return new RecordingRealtimeBinding((LinearLayout) rootView, contentScrollView, contentView,
          copyView, crownView, denoiseView, emptyContainer, hourInd, minuteInd, noVipDesc1View,
          noVipDesc2View, noVipLeftTime, novipTipsContainer, openvipView, recordingLottieView,
          saveView, sceneView, startView, statusBar, timeHour, timeMinute, timeSecond, titleBack,
          titleView, vipTipsContainer);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null; for
    // example a missing save view yields a message ending in a name of the form
    // package:id/recording_realt_save_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
