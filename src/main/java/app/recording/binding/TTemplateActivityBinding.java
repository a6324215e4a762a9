/*
 * Wraps the template screen layout: a LinearLayout root and eight child views held as final
 * fields. These include a tab strip, a ViewPager2, a content container, empty and loading views, a
 * title text and a back button. Inflation in either overload ends in bind, which searches the
 * root's descendants by ID in a fixed order. bind either builds the binding from all eight or
 * throws naming the first missing ID. Because lookups search the whole subtree, the views can be
 * nested at any depth in the layout.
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
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class TTemplateActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout ttemplateContentView;

  @NonNull
  public final RecordCommonEmptyView ttemplateEmptyView;

  @NonNull
  public final RecordCommonLoadingView ttemplateLoadingView;

  @NonNull
  public final View ttemplateStatusBar;

  @NonNull
  public final TabLayout ttemplateTabView;

  @NonNull
  public final JBUIAlphaImageView ttemplateTitleBack;

  @NonNull
  public final TextView ttemplateTitleView;

  @NonNull
  public final ViewPager2 ttemplateViewPager;

  /**
   * Assigns each reference once; the fields are final, so a binding always points at the views it
   * was built with, though the views themselves stay mutable.
   */
  public TTemplateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ttemplateContentView,
      @NonNull RecordCommonEmptyView ttemplateEmptyView,
      @NonNull RecordCommonLoadingView ttemplateLoadingView, @NonNull View ttemplateStatusBar,
      @NonNull TabLayout ttemplateTabView, @NonNull JBUIAlphaImageView ttemplateTitleBack,
      @NonNull TextView ttemplateTitleView, @NonNull ViewPager2 ttemplateViewPager) {
    this.rootView = rootView;
    this.ttemplateContentView = ttemplateContentView;
    this.ttemplateEmptyView = ttemplateEmptyView;
    this.ttemplateLoadingView = ttemplateLoadingView;
    this.ttemplateStatusBar = ttemplateStatusBar;
    this.ttemplateTabView = ttemplateTabView;
    this.ttemplateTitleBack = ttemplateTitleBack;
    this.ttemplateTitleView = ttemplateTitleView;
    this.ttemplateViewPager = ttemplateViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TTemplateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the detached case: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TTemplateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends only its layout params; passing false keeps the return value
    // as the layout root, which bind casts below.
    View root = inflater.inflate(R.layout.record_activity_t_template, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; a true flag with null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TTemplateActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view not found.
    int id;
    missingId: {
      // Content view is checked first, so when several views are absent the error names this one.
      id = R.id.ttemplate_content_view;
      LinearLayout ttemplateContentView = ViewBindings.findChildViewById(rootView, id);
      if (ttemplateContentView == null) {
        break missingId;
      }

      id = R.id.ttemplate_empty_view;
      RecordCommonEmptyView ttemplateEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ttemplateEmptyView == null) {
        break missingId;
      }

      id = R.id.ttemplate_loading_view;
      RecordCommonLoadingView ttemplateLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (ttemplateLoadingView == null) {
        break missingId;
      }

      id = R.id.ttemplate_status_bar;
      View ttemplateStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ttemplateStatusBar == null) {
        break missingId;
      }

      id = R.id.ttemplate_tab_view;
      // The lookup's result type comes from the assignment; if the view with this ID is some other
      // class, this line throws ClassCastException instead of taking the missing-view path.
      TabLayout ttemplateTabView = ViewBindings.findChildViewById(rootView, id);
      if (ttemplateTabView == null) {
        break missingId;
      }

      id = R.id.ttemplate_title_back;
      JBUIAlphaImageView ttemplateTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ttemplateTitleBack == null) {
        break missingId;
      }

      id = R.id.ttemplate_title_view;
      TextView ttemplateTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ttemplateTitleView == null) {
        break missingId;
      }

      id = R.id.ttemplate_view_pager;
      ViewPager2 ttemplateViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ttemplateViewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root type throws ClassCastException.
      return new TTemplateActivityBinding((LinearLayout) rootView, ttemplateContentView,
          ttemplateEmptyView, ttemplateLoadingView, ttemplateStatusBar, ttemplateTabView,
          ttemplateTitleBack, ttemplateTitleView, ttemplateViewPager);
    }
    // Resolves the failing ID to its resource name, for example package:id/ttemplate_view_pager
    // when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
