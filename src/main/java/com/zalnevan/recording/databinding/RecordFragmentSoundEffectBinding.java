/*
 * Gives typed access to the record_fragment_sound_effect layout: a FrameLayout root holding an
 * empty-state view and a RecyclerView. The inflate methods build the view tree and hand its root
 * to bind, which finds both children by ID and only then constructs the binding. bind can also be
 * called on its own for a view inflated elsewhere. The fields are final and set only in the
 * constructor.
 */
package com.zalnevan.recording.databinding;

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

public final class RecordFragmentSoundEffectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecordFragmentSoundEffectBinding(@NonNull FrameLayout rootView,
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
  public static RecordFragmentSoundEffectBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that failed. The
    // empty view is checked first, so if both children are absent only its name is reported.
    missingId: {
      id = R.id.sound_effect_empty_view;
      RecordCommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.sound_effect_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new RecordFragmentSoundEffectBinding((FrameLayout) rootView, emptyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordFragmentSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordFragmentSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root rather than parent; parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.record_fragment_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
