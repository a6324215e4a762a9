/*
 * Binds the record_view_home_tools_view layout's recycler view and title text through a parent the
 * caller supplies. There are no inflate overloads. inflateInto adds the layout's views straight
 * into the parent and then runs bind on that parent. The binding's root is therefore the caller's
 * own ViewGroup.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeToolsViewBinding implements ViewBinding {

  /**
   * A plain View with no cast in bind, because it is whatever parent inflateInto was given.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView homeToolsViewRecyclerView;

  @NonNull
  public final TextView homeToolsViewTitle;

  public HomeToolsViewBinding(@NonNull View rootView,
      @NonNull RecyclerView homeToolsViewRecyclerView, @NonNull TextView homeToolsViewTitle) {
    this.rootView = rootView;
    this.homeToolsViewRecyclerView = homeToolsViewRecyclerView;
    this.homeToolsViewTitle = homeToolsViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.home_tools_view_recycler_view;
      RecyclerView homeToolsViewRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeToolsViewRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_tools_view_title;
      TextView homeToolsViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeToolsViewTitle == null) {
        break missingId;
      }

      return new HomeToolsViewBinding(rootView, homeToolsViewRecyclerView, homeToolsViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeToolsViewBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails at once with a message naming it, instead of later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind can find them
    // by searching from parent.
    inflater.inflate(R.layout.record_view_home_tools_view, parent);
    // The inflater's return value is ignored; bind starts from parent, so getRoot returns the
    // caller's container.
    return bind(parent);
  }
}
