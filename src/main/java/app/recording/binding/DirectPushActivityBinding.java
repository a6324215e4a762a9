/*
 * Gives typed access to the children of the record_activity_direct_push layout under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind resolves each child by id
 * in a fixed order, then either returns a binding holding all of them or throws naming the first
 * id it could not find. Fields are final and set once in the constructor, so a binding always
 * refers to the views of a single inflated tree.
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

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class DirectPushActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed only as View, so any view class carrying direct_push_status_bar satisfies bind.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final SwitchButton switchView;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  public DirectPushActivityBinding(@NonNull LinearLayout rootView, @NonNull View directPushStatusBar,
      @NonNull SwitchButton directPushSwitchView,
      @NonNull JBUIAlphaImageView directPushTitleBack, @NonNull TextView directPushTitleView) {
    this.rootView = rootView;
    this.statusBar = directPushStatusBar;
    this.switchView = directPushSwitchView;
    this.titleBack = directPushTitleBack;
    this.titleView = directPushTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectPushActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to turn the root's layout attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectPushActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets its LayoutParams apply without adding
    // the view yet. attachToParent then decides whether addView runs, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.record_activity_direct_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectPushActivityBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run status bar, switch, back, then title. If the switch and the title are both
    // absent, the error names direct_push_switch_view and the title is never searched for.
    missingId: {
      id = R.id.direct_push_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.direct_push_switch_view;
      SwitchButton switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.direct_push_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.direct_push_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DirectPushActivityBinding((LinearLayout) rootView, statusBar, switchView,
          titleBack, titleView);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
