/*
 * Holds a typed reference to the single text view of the polyphone select item layout. bind finds
 * it either on a root the caller already has or on one that inflate has just built, and throws
 * with its resource name instead of returning if it is absent.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

public final class PolyphoneItemSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView polyphoneItemSelectTextView;

  public PolyphoneItemSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView polyphoneItemSelectTextView) {
    this.rootView = rootView;
    this.polyphoneItemSelectTextView = polyphoneItemSelectTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolyphoneItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolyphoneItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so attachment happens only through the explicit addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.record_item_polyphone_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolyphoneItemSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.polyphone_item_select_text_view;
      TextView polyphoneItemSelectTextView = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneItemSelectTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new PolyphoneItemSelectBinding((ConstraintLayout) rootView,
          polyphoneItemSelectTextView);
    }
    // Reached only by the break above; getResourceName turns the numeric id back into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
