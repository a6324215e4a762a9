/*
 * Binds the record_item_import_tips_view layout, a FrameLayout root with one child ImageView.
 * inflate builds the layout and passes its root to bind, which looks the image view up by id and
 * throws if it is absent.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

public final class RecordItemImportTipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView importTipsImageView;

  /**
   * Stores both views without checks; bind is the path that guarantees they are present.
   */
  public RecordItemImportTipsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView importTipsImageView) {
    this.rootView = rootView;
    this.importTipsImageView = importTipsImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemImportTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemImportTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value on the layout root; with attachToParent true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.record_item_import_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, a failure can only ever report import_tips_image_view.
   */
  @NonNull
  public static RecordItemImportTipsBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing so that its id can be reported.
    int id;
    missingId: {
      id = R.id.import_tips_image_view;
      ImageView importTipsImageView = ViewBindings.findChildViewById(rootView, id);
      if (importTipsImageView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the given view is a FrameLayout.
      return new RecordItemImportTipsBinding((FrameLayout) rootView, importTipsImageView);
    }
    // The message gives the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
