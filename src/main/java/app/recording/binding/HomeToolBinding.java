/*
 * Gives typed access to the root FrameLayout and six required children of the
 * record_fragment_home_tool layout. Inflation goes through bind, which checks each child in a
 * fixed order and throws NullPointerException with the resource name of the first one absent.
 * Otherwise it returns a binding whose final fields never change. Three of the children share the
 * RecordHomeToolsView type and are told apart only by their IDs.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.home.module.tool.widget.RecordHomeToolsView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeToolBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so that view must be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView homeToolsTitleView;

  @NonNull
  public final View toolStatusViewHolder;

  @NonNull
  public final RecordHomeToolsView toolsAudioToolsView;

  @NonNull
  public final RecordHomeToolsView toolsOtherToolsView;

  @NonNull
  public final RecordHomeToolsView toolsRecordTextView;

  @NonNull
  public final JBUIAlphaConstraintLayout toolsTopBannerView;

  public HomeToolBinding(@NonNull FrameLayout rootView, @NonNull TextView homeToolsTitleView,
      @NonNull View toolStatusViewHolder, @NonNull RecordHomeToolsView toolsAudioToolsView,
      @NonNull RecordHomeToolsView toolsOtherToolsView,
      @NonNull RecordHomeToolsView toolsRecordTextView,
      @NonNull JBUIAlphaConstraintLayout toolsTopBannerView) {
    this.rootView = rootView;
    this.homeToolsTitleView = homeToolsTitleView;
    this.toolStatusViewHolder = toolStatusViewHolder;
    this.toolsAudioToolsView = toolsAudioToolsView;
    this.toolsOtherToolsView = toolsOtherToolsView;
    this.toolsRecordTextView = toolsRecordTextView;
    this.toolsTopBannerView = toolsTopBannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, which leaves the inflated root
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build layout params for
    // it, while the call returns the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.record_fragment_home_tool, parent, false);
    // A null parent with attachToParent true fails on addView, so a caller asking to attach must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // If tool_status_view_holder and tools_top_banner_view were both absent, the message would
    // name tool_status_view_holder, because it is checked second and the banner is checked last.
    missingId: {
      id = R.id.home_tools_title_view;
      TextView homeToolsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (homeToolsTitleView == null) {
        break missingId;
      }

      id = R.id.tool_status_view_holder;
      View toolStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.tools_audio_tools_view;
      RecordHomeToolsView toolsAudioToolsView = ViewBindings.findChildViewById(rootView, id);
      if (toolsAudioToolsView == null) {
        break missingId;
      }

      id = R.id.tools_other_tools_view;
      RecordHomeToolsView toolsOtherToolsView = ViewBindings.findChildViewById(rootView, id);
      if (toolsOtherToolsView == null) {
        break missingId;
      }

      id = R.id.tools_record_text_view;
      RecordHomeToolsView toolsRecordTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolsRecordTextView == null) {
        break missingId;
      }

      id = R.id.tools_top_banner_view;
      JBUIAlphaConstraintLayout toolsTopBannerView = ViewBindings.findChildViewById(rootView, id);
      if (toolsTopBannerView == null) {
        break missingId;
      }

      return new HomeToolBinding((FrameLayout) rootView, homeToolsTitleView, toolStatusViewHolder,
          toolsAudioToolsView, toolsOtherToolsView, toolsRecordTextView, toolsTopBannerView);
    }
    // The break leaves id holding the value from the failing lookup, so the message names that
    // child in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
