/*
 * Binds the record_activity_recording_local layout: a LinearLayout root with twelve required child
 * views. These are cancel and save round text views, denoise and start image views, hour, minute
 * and second time text views, hour and minute Ind text views, a status-bar view, and the title
 * back button and title. Construction ends in bind, which checks ids one by one in a fixed order
 * and either builds the binding or throws, naming the first absent id. Since every field is final
 * and @NonNull, no further lookups happen after bind.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordActivityRecordingLocalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Cancel and save share the JBUIRoundTextView type. Replacing either in the layout with another
   * class breaks the typed assignment in bind.
   */
  @NonNull
  public final JBUIRoundTextView recordingLocalCancelView;

  @NonNull
  public final JBUIAlphaImageView recordingLocalDenoiseView;

  /**
   * recordingLocalHourInd and recordingLocalMinuteInd are distinct from the hour, minute and
   * second time fields. bind requires all five text views.
   */
  @NonNull
  public final TextView recordingLocalHourInd;

  @NonNull
  public final TextView recordingLocalMinuteInd;

  @NonNull
  public final JBUIRoundTextView recordingLocalSaveView;

  @NonNull
  public final JBUIAlphaImageView recordingLocalStartView;

  @NonNull
  public final View recordingLocalStatusBar;

  /**
   * Hour, minute and second are three distinct views. bind only checks that each exists and sets
   * no text on them.
   */
  @NonNull
  public final TextView recordingLocalTimeHour;

  @NonNull
  public final TextView recordingLocalTimeMinute;

  @NonNull
  public final TextView recordingLocalTimeSecond;

  @NonNull
  public final JBUIAlphaImageView recordingLocalTitleBack;

  @NonNull
  public final TextView recordingLocalTitleView;

  /**
   * Copies the twelve views and the root without checks. Only bind ties them to the layout and
   * guarantees they are non-null.
   */
  public RecordActivityRecordingLocalBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIRoundTextView recordingLocalCancelView,
      @NonNull JBUIAlphaImageView recordingLocalDenoiseView, @NonNull TextView recordingLocalHourInd,
      @NonNull TextView recordingLocalMinuteInd,
      @NonNull JBUIRoundTextView recordingLocalSaveView,
      @NonNull JBUIAlphaImageView recordingLocalStartView, @NonNull View recordingLocalStatusBar,
      @NonNull TextView recordingLocalTimeHour, @NonNull TextView recordingLocalTimeMinute,
      @NonNull TextView recordingLocalTimeSecond,
      @NonNull JBUIAlphaImageView recordingLocalTitleBack,
      @NonNull TextView recordingLocalTitleView) {
    this.rootView = rootView;
    this.recordingLocalCancelView = recordingLocalCancelView;
    this.recordingLocalDenoiseView = recordingLocalDenoiseView;
    this.recordingLocalHourInd = recordingLocalHourInd;
    this.recordingLocalMinuteInd = recordingLocalMinuteInd;
    this.recordingLocalSaveView = recordingLocalSaveView;
    this.recordingLocalStartView = recordingLocalStartView;
    this.recordingLocalStatusBar = recordingLocalStatusBar;
    this.recordingLocalTimeHour = recordingLocalTimeHour;
    this.recordingLocalTimeMinute = recordingLocalTimeMinute;
    this.recordingLocalTimeSecond = recordingLocalTimeSecond;
    this.recordingLocalTitleBack = recordingLocalTitleBack;
    this.recordingLocalTitleView = recordingLocalTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same root object bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static RecordActivityRecordingLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are resolved from a container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityRecordingLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent is used only for layout params. The view joins
    // parent only through the addView below.
    View root = inflater.inflate(R.layout.record_activity_recording_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityRecordingLocalBinding bind(@NonNull View rootView) {
    // Holds the last id searched, which the error path reports after a break.
    int id;
    // Any null lookup breaks out of this block. Code after it runs only on failure.
    missingId: {
      id = R.id.recording_local_cancel_view;
      JBUIRoundTextView recordingLocalCancelView = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalCancelView == null) {
        break missingId;
      }

      id = R.id.recording_local_denoise_view;
      // Denoise, start and title back share JBUIAlphaImageView. A view of another class at any of
      // these ids fails with ClassCastException, not the missing-view error.
      JBUIAlphaImageView recordingLocalDenoiseView = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalDenoiseView == null) {
        break missingId;
      }

      id = R.id.recording_local_hour_ind;
      TextView recordingLocalHourInd = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalHourInd == null) {
        break missingId;
      }

      id = R.id.recording_local_minute_ind;
      TextView recordingLocalMinuteInd = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalMinuteInd == null) {
        break missingId;
      }

      id = R.id.recording_local_save_view;
      JBUIRoundTextView recordingLocalSaveView = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalSaveView == null) {
        break missingId;
      }

      id = R.id.recording_local_start_view;
      JBUIAlphaImageView recordingLocalStartView = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalStartView == null) {
        break missingId;
      }

      id = R.id.recording_local_status_bar;
      View recordingLocalStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalStatusBar == null) {
        break missingId;
      }

      id = R.id.recording_local_time_hour;
      TextView recordingLocalTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalTimeHour == null) {
        break missingId;
      }

      id = R.id.recording_local_time_minute;
      TextView recordingLocalTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalTimeMinute == null) {
        break missingId;
      }

      id = R.id.recording_local_time_second;
      TextView recordingLocalTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalTimeSecond == null) {
        break missingId;
      }

      id = R.id.recording_local_title_back;
      JBUIAlphaImageView recordingLocalTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalTitleBack == null) {
        break missingId;
      }

      id = R.id.recording_local_title_view;
      TextView recordingLocalTitleView = ViewBindings.findChildViewById(rootView, id);
      if (recordingLocalTitleView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new RecordActivityRecordingLocalBinding((LinearLayout) rootView,
          recordingLocalCancelView, recordingLocalDenoiseView, recordingLocalHourInd,
          recordingLocalMinuteInd, recordingLocalSaveView, recordingLocalStartView,
          recordingLocalStatusBar, recordingLocalTimeHour, recordingLocalTimeMinute,
          recordingLocalTimeSecond, recordingLocalTitleBack, recordingLocalTitleView);
    }
    // Example: if every view through recording_local_time_minute is found but
    // recording_local_time_second is not, id holds the second's id and the message ends with
    // package:id/recording_local_time_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
