/*
 * Holds typed references to the views of the R.layout.record_activity_sound_effect layout: a
 * content container, loading view, status bar spacer view, tab bar, back button, title and
 * ViewPager2. inflate builds the layout and passes its root to bind. bind resolves seven children
 * by id in a fixed order and throws for the first one absent. All fields are final, so each
 * reference stays tied to the one inflated hierarchy for the binding's lifetime.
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

public final class SoundEffectActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout seChooseContentView;

  @NonNull
  public final RecordCommonLoadingView seChooseLoadingView;

  @NonNull
  public final View seChooseStatusBar;

  @NonNull
  public final TabLayout seChooseTabView;

  @NonNull
  public final JBUIAlphaImageView seChooseTitleBack;

  @NonNull
  public final TextView seChooseTitleView;

  @NonNull
  public final ViewPager2 seChooseViewPager;

  /**
   * Assigns the references without checking them; the non-null guarantee comes from bind, which
   * rejects any missing child before calling here.
   */
  public SoundEffectActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout seChooseContentView,
      @NonNull RecordCommonLoadingView seChooseLoadingView, @NonNull View seChooseStatusBar,
      @NonNull TabLayout seChooseTabView, @NonNull JBUIAlphaImageView seChooseTitleBack,
      @NonNull TextView seChooseTitleView, @NonNull ViewPager2 seChooseViewPager) {
    this.rootView = rootView;
    this.seChooseContentView = seChooseContentView;
    this.seChooseLoadingView = seChooseLoadingView;
    this.seChooseStatusBar = seChooseStatusBar;
    this.seChooseTabView = seChooseTabView;
    this.seChooseTitleBack = seChooseTitleBack;
    this.seChooseTitleView = seChooseTitleView;
    this.seChooseViewPager = seChooseViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundEffectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and its layout_ attributes are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundEffectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is always the layout root;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.record_activity_sound_effect, parent, false);
    if (attachToParent) {
      // Attaching is done manually and needs a non-null parent whenever attachToParent is true;
      // otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundEffectActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The order of the lookups below decides which id is reported: with both the loading view and
    // the view pager absent, the message names se_choose_loading_view, because that lookup fails
    // first and the later ones never run.
    missingId: {
      id = R.id.se_choose_content_view;
      LinearLayout seChooseContentView = ViewBindings.findChildViewById(rootView, id);
      if (seChooseContentView == null) {
        break missingId;
      }

      id = R.id.se_choose_loading_view;
      RecordCommonLoadingView seChooseLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (seChooseLoadingView == null) {
        break missingId;
      }

      id = R.id.se_choose_status_bar;
      // Looked up as a plain View, so any view type that carries this id passes the check.
      View seChooseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (seChooseStatusBar == null) {
        break missingId;
      }

      id = R.id.se_choose_tab_view;
      TabLayout seChooseTabView = ViewBindings.findChildViewById(rootView, id);
      if (seChooseTabView == null) {
        break missingId;
      }

      id = R.id.se_choose_title_back;
      JBUIAlphaImageView seChooseTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (seChooseTitleBack == null) {
        break missingId;
      }

      id = R.id.se_choose_title_view;
      TextView seChooseTitleView = ViewBindings.findChildViewById(rootView, id);
      if (seChooseTitleView == null) {
        break missingId;
      }

      id = R.id.se_choose_view_pager;
      ViewPager2 seChooseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (seChooseViewPager == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new SoundEffectActivityBinding((LinearLayout) rootView, seChooseContentView,
          seChooseLoadingView, seChooseStatusBar, seChooseTabView, seChooseTitleBack,
          seChooseTitleView, seChooseViewPager);
    }
    // getResourceName yields the package:type/entry name of the failed id, so the message names
    // the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
