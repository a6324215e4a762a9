/*
 * Binds the record_view_audio_control layout, whose views go straight into a caller-supplied
 * parent, to typed fields. inflate adds the layout's views to parent and then binds parent itself,
 * so the binding's root is the container and not a view of its own.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

public final class ViewAudioControlBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view passed to bind; it may hold other children besides
   * the three found here.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatSeekBar audioControlPlaySeekbar;

  @NonNull
  public final ImageView audioControlPlayView;

  @NonNull
  public final TextView audioControlTotalTime;

  public ViewAudioControlBinding(@NonNull View rootView,
      @NonNull AppCompatSeekBar audioControlPlaySeekbar, @NonNull ImageView audioControlPlayView,
      @NonNull TextView audioControlTotalTime) {
    this.rootView = rootView;
    this.audioControlPlaySeekbar = audioControlPlaySeekbar;
    this.audioControlPlayView = audioControlPlayView;
    this.audioControlTotalTime = audioControlTotalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free overload because the inflated views are always added directly into
   * parent.
   */
  @NonNull
  public static ViewAudioControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check turns a null parent into an immediate
    // NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent and
    // returns parent.
    inflater.inflate(R.layout.record_view_audio_control, parent);
    // Binds against parent, since the inflated views now live inside it rather than under a
    // separate layout root.
    return bind(parent);
  }

  @NonNull
  public static ViewAudioControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audio_control_play_seekbar;
      AppCompatSeekBar audioControlPlaySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioControlPlaySeekbar == null) {
        break missingId;
      }

      id = R.id.audio_control_play_view;
      ImageView audioControlPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioControlPlayView == null) {
        break missingId;
      }

      id = R.id.audio_control_total_time;
      TextView audioControlTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (audioControlTotalTime == null) {
        break missingId;
      }

      // Unlike the other bindings, no cast is applied, so rootView may be any View that contains
      // these three children.
      return new ViewAudioControlBinding(rootView, audioControlPlaySeekbar, audioControlPlayView,
          audioControlTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
