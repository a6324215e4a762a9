/*
 * Holds typed references to the four child views of the record_view_home_recent_view layout and to
 * its JBUIRoundConstraintLayout root. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up the children by ID in a fixed order and builds the binding only once
 * all four are found. A missing child becomes a NullPointerException naming its ID, so a layout
 * change that drops one fails here rather than at first use.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRecentViewBinding implements ViewBinding {

  /**
   * bind casts the view it receives to this type, so a root of any other class throws
   * ClassCastException.
   */
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final TextView homeRecentEmptyView;

  @NonNull
  public final JBUIAlphaTextView homeRecentMoreView;

  @NonNull
  public final RecyclerView homeRecentRecyclerView;

  @NonNull
  public final TextView homeRecentTitleView;

  public HomeRecentViewBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull TextView homeRecentEmptyView, @NonNull JBUIAlphaTextView homeRecentMoreView,
      @NonNull RecyclerView homeRecentRecyclerView, @NonNull TextView homeRecentTitleView) {
    this.rootView = rootView;
    this.homeRecentEmptyView = homeRecentEmptyView;
    this.homeRecentMoreView = homeRecentMoreView;
    this.homeRecentRecyclerView = homeRecentRecyclerView;
    this.homeRecentTitleView = homeRecentTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach means the root's layout_ attributes are not turned into layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so bind always gets the
    // inflated root and never the parent. The parent here only supplies layout params. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.record_view_home_recent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.home_recent_empty_view;
      TextView homeRecentEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeRecentEmptyView == null) {
        break missingId;
      }

      id = R.id.home_recent_more_view;
      JBUIAlphaTextView homeRecentMoreView = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (homeRecentMoreView == null) {
        break missingId;
      }

      id = R.id.home_recent_recycler_view;
      RecyclerView homeRecentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeRecentRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_recent_title_view;
      TextView homeRecentTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeRecentTitleView == null) {
        break missingId;
      }

      // Reached only after all four lookups have returned non-null views.
      return new HomeRecentViewBinding((JBUIRoundConstraintLayout) rootView, homeRecentEmptyView,
          homeRecentMoreView, homeRecentRecyclerView, homeRecentTitleView);
    }
    // Example: if only the recycler view is absent, the first two lookups succeed and the third
    // breaks out. The message then carries the resource name of R.id.home_recent_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
