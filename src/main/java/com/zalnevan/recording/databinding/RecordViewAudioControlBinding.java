/*
 * Holds typed references to the seek bar, play image and total-time text of the audio control
 * layout. inflateInto inflates the layout straight into a caller-supplied parent and then calls
 * bind on that same parent, so the binding's root is the parent rather than a view of its own.
 * bind looks up each child by id in a fixed order and throws on the first one it cannot find.
 */
package com.zalnevan.recording.databinding;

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

import java.util.Objects;

public final class RecordViewAudioControlBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatSeekBar playSeekbar;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final TextView totalTime;

  public RecordViewAudioControlBinding(@NonNull View rootView,
      @NonNull AppCompatSeekBar playSeekbar, @NonNull ImageView playView,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.playSeekbar = playSeekbar;
    this.playView = playView;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewAudioControlBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that failed; if the seek
    // bar and play view exist but total time does not, the message names audio_control_total_time.
    int id;
    missingId: {
      id = R.id.audio_control_play_seekbar;
      AppCompatSeekBar playSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_control_play_view;
      ImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.audio_control_total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      return new RecordViewAudioControlBinding(rootView, playSeekbar, playView, totalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordViewAudioControlBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the children are later searched for inside this parent, so there would
    // be nothing to bind without it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.record_view_audio_control, parent);
    return bind(parent);
  }
}
