/*
 * Gives typed, non-null access to the views of the record_activity_audio_fuc_merge layout. Besides
 * the shared title, list, empty, loading and import views, it also holds a second RecyclerView, a
 * ConstraintLayout container with its own title, arrow, divider and spacer views, and a start
 * button. Both inflate methods funnel into bind, which looks up fifteen child views by id in a
 * fixed order. bind returns a holder only when all fifteen are present and of the declared types;
 * otherwise it throws, and no partially filled holder is ever built. The fields are final, so each
 * holder refers to one view tree for its whole life.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class RecordActivityAudioFucMergeBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind accepts only a root that is a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final JBUIAlphaTextView importView;

  @NonNull
  public final RecordCommonLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as ImageView, so whatever view the layout gives this id must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView resortArrow;

  /**
   * Typed as ConstraintLayout, so the layout must use that class, or a subclass of it, for this
   * id.
   */
  @NonNull
  public final ConstraintLayout resortContainer;

  @NonNull
  public final View resortDividerView;

  @NonNull
  public final RecyclerView resortRecyclerView;

  @NonNull
  public final View resortSpaceView;

  @NonNull
  public final JBUIRoundTextView resortTitleView;

  @NonNull
  public final TextView resortView;

  @NonNull
  public final JBUIRoundTextView startButton;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Assigns the sixteen views as passed without any null or type check; callers that skip bind
   * take on that guarantee themselves.
   */
  public RecordActivityAudioFucMergeBinding(@NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView emptyView, @NonNull JBUIAlphaTextView importView,
      @NonNull RecordCommonLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView resortArrow, @NonNull ConstraintLayout resortContainer,
      @NonNull View resortDividerView, @NonNull RecyclerView resortRecyclerView,
      @NonNull View resortSpaceView, @NonNull JBUIRoundTextView resortTitleView,
      @NonNull TextView resortView, @NonNull JBUIRoundTextView startButton,
      @NonNull View statusBar, @NonNull JBUIAlphaImageView titleBack,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.importView = importView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.resortArrow = resortArrow;
    this.resortContainer = resortContainer;
    this.resortDividerView = resortDividerView;
    this.resortRecyclerView = resortRecyclerView;
    this.resortSpaceView = resortSpaceView;
    this.resortTitleView = resortTitleView;
    this.resortView = resortView;
    this.startButton = startButton;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioFucMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioFucMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the root get its layout
    // params from parent, and addView runs only on request; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.record_activity_audio_fuc_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioFucMergeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labeled block with id left on the failing lookup, so
    // only the first missing view in this order is named. For example, if the arrow and start
    // button are both absent, the message names audio_merge_resort_arrow, and the lookups after it
    // are never run.
    missingId: {
      id = R.id.audio_merge_empty_view;
      // findChildViewById searches below the root only and returns null for an id it cannot find.
      RecordCommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.audio_merge_import_view;
      JBUIAlphaTextView importView = ViewBindings.findChildViewById(rootView, id);
      if (importView == null) {
        break missingId;
      }

      id = R.id.audio_merge_loading_view;
      RecordCommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.audio_merge_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.audio_merge_resort_arrow;
      ImageView resortArrow = ViewBindings.findChildViewById(rootView, id);
      if (resortArrow == null) {
        break missingId;
      }

      id = R.id.audio_merge_resort_container;
      // The generic lookup is cast at this assignment, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout resortContainer = ViewBindings.findChildViewById(rootView, id);
      if (resortContainer == null) {
        break missingId;
      }

      id = R.id.audio_merge_resort_divider_view;
      View resortDividerView = ViewBindings.findChildViewById(rootView, id);
      if (resortDividerView == null) {
        break missingId;
      }

      id = R.id.audio_merge_resort_recycler_view;
      RecyclerView resortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resortRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_merge_resort_space_view;
      View resortSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (resortSpaceView == null) {
        break missingId;
      }

      id = R.id.audio_merge_resort_title_view;
      JBUIRoundTextView resortTitleView = ViewBindings.findChildViewById(rootView, id);
      if (resortTitleView == null) {
        break missingId;
      }

      id = R.id.audio_merge_resort_view;
      TextView resortView = ViewBindings.findChildViewById(rootView, id);
      if (resortView == null) {
        break missingId;
      }

      id = R.id.audio_merge_start_button;
      // Uses a different type from startButton's sibling text views; the assignment cast fails if
      // the layout puts a plain TextView here.
      JBUIRoundTextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.audio_merge_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.audio_merge_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.audio_merge_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException at this point.
      return new RecordActivityAudioFucMergeBinding((LinearLayout) rootView, emptyView, importView,
          loadingView, recyclerView, resortArrow, resortContainer, resortDividerView,
          resortRecyclerView, resortSpaceView, resortTitleView, resortView, startButton, statusBar,
          titleBack, titleView);
    }
    // Only a break leads here, so id is the one that failed; getResourceName renders it as
    // package:type/entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
