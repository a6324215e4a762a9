/*
 * Binds the more-options dialog layout to typed fields for its rounded root, a cancel text and a
 * list. Both inflate overloads lead into bind, which checks the cancel view before the list and
 * builds the binding only after both are found.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class AudioMoreDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView audioMoreCancelView;

  @NonNull
  public final RecyclerView audioMoreRecyclerView;

  /**
   * No checks happen here; the fields are final and keep whatever views are passed, so bind is the
   * route that ensures they come from one tree.
   */
  public AudioMoreDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIRoundTextView audioMoreCancelView, @NonNull RecyclerView audioMoreRecyclerView) {
    this.rootView = rootView;
    this.audioMoreCancelView = audioMoreCancelView;
    this.audioMoreRecyclerView = audioMoreRecyclerView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMoreDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.audio_more_cancel_view;
      JBUIRoundTextView audioMoreCancelView = ViewBindings.findChildViewById(rootView, id);
      if (audioMoreCancelView == null) {
        break missingId;
      }

      id = R.id.audio_more_recycler_view;
      RecyclerView audioMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioMoreRecyclerView == null) {
        break missingId;
      }

      return new AudioMoreDialogBinding((JBUIRoundLinearLayout) rootView, audioMoreCancelView,
          audioMoreRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; if the
    // cancel view is missing, the list is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
