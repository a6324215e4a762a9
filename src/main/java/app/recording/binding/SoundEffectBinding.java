/*
 * Binds the sound effect fragment layout, a FrameLayout root with an empty view and a list, to
 * typed fields. inflate builds the tree and then calls bind. bind needs both children present and
 * throws on the first one that is not, naming it by its resource name.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;

public final class SoundEffectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public SoundEffectBinding(@NonNull FrameLayout rootView,
      @NonNull RecordCommonEmptyView soundEffectEmptyView,
      @NonNull RecyclerView soundEffectRecyclerView) {
    this.rootView = rootView;
    this.emptyView = soundEffectEmptyView;
    this.recyclerView = soundEffectRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the root is attached only below and
    // only on request.
    View root = inflater.inflate(R.layout.record_fragment_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundEffectBinding bind(@NonNull View rootView) {
    int id;
    // The empty view is checked first, so if both children are absent the message names
    // sound_effect_empty_view.
    missingId: {
      id = R.id.sound_effect_empty_view;
      RecordCommonEmptyView soundEffectEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (soundEffectEmptyView == null) {
        break missingId;
      }

      id = R.id.sound_effect_recycler_view;
      RecyclerView soundEffectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (soundEffectRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SoundEffectBinding((FrameLayout) rootView, soundEffectEmptyView,
          soundEffectRecyclerView);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
