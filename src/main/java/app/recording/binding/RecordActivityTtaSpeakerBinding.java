/*
 * Binds the record_activity_tta_speaker layout, rooted at a LinearLayout, to seven typed child
 * views. inflate creates the tree and passes its root to bind. bind resolves each required id in
 * turn and returns a binding only when all are present; otherwise it throws with the name of the
 * first missing id.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class RecordActivityTtaSpeakerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout ttaSpeakerContentView;

  /**
   * The view under tta_speaker_loading_view must be a RecordCommonLoadingView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecordCommonLoadingView ttaSpeakerLoadingView;

  /**
   * This field is declared as plain View, so a view of any class satisfies this id.
   */
  @NonNull
  public final View ttaSpeakerStatusBar;

  @NonNull
  public final TabLayout ttaSpeakerTabView;

  @NonNull
  public final JBUIAlphaImageView ttaSpeakerTitleBack;

  @NonNull
  public final TextView ttaSpeakerTitleView;

  @NonNull
  public final ViewPager2 ttaSpeakerViewPager;

  public RecordActivityTtaSpeakerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ttaSpeakerContentView,
      @NonNull RecordCommonLoadingView ttaSpeakerLoadingView, @NonNull View ttaSpeakerStatusBar,
      @NonNull TabLayout ttaSpeakerTabView, @NonNull JBUIAlphaImageView ttaSpeakerTitleBack,
      @NonNull TextView ttaSpeakerTitleView, @NonNull ViewPager2 ttaSpeakerViewPager) {
    this.rootView = rootView;
    this.ttaSpeakerContentView = ttaSpeakerContentView;
    this.ttaSpeakerLoadingView = ttaSpeakerLoadingView;
    this.ttaSpeakerStatusBar = ttaSpeakerStatusBar;
    this.ttaSpeakerTabView = ttaSpeakerTabView;
    this.ttaSpeakerTitleBack = ttaSpeakerTitleBack;
    this.ttaSpeakerTitleView = ttaSpeakerTitleView;
    this.ttaSpeakerViewPager = ttaSpeakerViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityTtaSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityTtaSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so that the returned view is the layout root bind
    // expects. Attaching happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.record_activity_tta_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityTtaSpeakerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search so that, on a break, it names the missing view. For
    // example, if tta_speaker_tab_view is absent, the content, loading and status bar lookups
    // succeed, id holds R.id.tta_speaker_tab_view, and the three later lookups are skipped.
    missingId: {
      id = R.id.tta_speaker_content_view;
      LinearLayout ttaSpeakerContentView = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerContentView == null) {
        break missingId;
      }

      id = R.id.tta_speaker_loading_view;
      RecordCommonLoadingView ttaSpeakerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerLoadingView == null) {
        break missingId;
      }

      id = R.id.tta_speaker_status_bar;
      View ttaSpeakerStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerStatusBar == null) {
        break missingId;
      }

      id = R.id.tta_speaker_tab_view;
      TabLayout ttaSpeakerTabView = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerTabView == null) {
        break missingId;
      }

      id = R.id.tta_speaker_title_back;
      JBUIAlphaImageView ttaSpeakerTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerTitleBack == null) {
        break missingId;
      }

      id = R.id.tta_speaker_title_view;
      TextView ttaSpeakerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerTitleView == null) {
        break missingId;
      }

      id = R.id.tta_speaker_view_pager;
      // The ViewPager2 and TabLayout are only located here; nothing in this binding connects the
      // tabs to the pager.
      ViewPager2 ttaSpeakerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerViewPager == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other root type throws ClassCastException
      // before a binding exists.
      return new RecordActivityTtaSpeakerBinding((LinearLayout) rootView, ttaSpeakerContentView,
          ttaSpeakerLoadingView, ttaSpeakerStatusBar, ttaSpeakerTabView, ttaSpeakerTitleBack,
          ttaSpeakerTitleView, ttaSpeakerViewPager);
    }
    // The message reads "Missing required view with ID: " followed by the full resource name, for
    // example one ending in id/tta_speaker_tab_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
