/*
 * Gives typed access to the scrolling root, the container and the text view of the
 * record_activity_audio_fullscreen layout. Both inflate overloads build a new view tree and then
 * hand it to bind. bind looks up each required child by id and either returns the holder or
 * throws, naming the first id it could not find.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FullscreenAudioBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout fullscreenContainerView;

  @NonNull
  public final TextView fullscreenTextView;

  /**
   * Stores the references exactly as given. Only bind checks that each view was found, so a direct
   * caller must supply views from the matching layout itself.
   */
  public FullscreenAudioBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout fullscreenContainerView, @NonNull TextView fullscreenTextView) {
    this.rootView = rootView;
    this.fullscreenContainerView = fullscreenContainerView;
    this.fullscreenTextView = fullscreenTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the inflated root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so the parent here only supplies layout
    // params. The addView below does the attaching, which means attachToParent true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.record_activity_audio_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fullscreen_container_view;
      LinearLayout fullscreenContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainerView == null) {
        break missingId;
      }

      id = R.id.fullscreen_text_view;
      TextView fullscreenTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTextView == null) {
        break missingId;
      }

      return new FullscreenAudioBinding((NestedScrollView) rootView, fullscreenContainerView,
          fullscreenTextView);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // the container is found but the text view is not, the message names fullscreen_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
