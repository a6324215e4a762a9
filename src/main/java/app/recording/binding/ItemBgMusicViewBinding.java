/*
 * Binds the record_item_bg_music_view layout, a ConstraintLayout root holding four child views, to
 * typed fields. inflate builds the tree and bind finds the four children by ID, throwing with the
 * resource name of the first one it cannot find, so a returned binding has every field set.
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

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class ItemBgMusicViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIAlphaTextView bgmItemChooseView;

  @NonNull
  public final TextView bgmItemDescView;

  @NonNull
  public final TextView bgmItemNameView;

  @NonNull
  public final JBUIRoundTextView bgmItemPlayView;

  /**
   * Stores the views unchecked; bind verifies them first.
   */
  public ItemBgMusicViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIAlphaTextView bgmItemChooseView, @NonNull TextView bgmItemDescView,
      @NonNull TextView bgmItemNameView, @NonNull JBUIRoundTextView bgmItemPlayView) {
    this.rootView = rootView;
    this.bgmItemChooseView = bgmItemChooseView;
    this.bgmItemDescView = bgmItemDescView;
    this.bgmItemNameView = bgmItemNameView;
    this.bgmItemPlayView = bgmItemPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgMusicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgMusicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind always receives the inflated root and
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.record_item_bg_music_view, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgMusicViewBinding bind(@NonNull View rootView) {
    // Retains the ID of the current lookup so the error after the block can name the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.bgm_item_choose_view;
      JBUIAlphaTextView bgmItemChooseView = ViewBindings.findChildViewById(rootView, id);
      if (bgmItemChooseView == null) {
        break missingId;
      }

      id = R.id.bgm_item_desc_view;
      TextView bgmItemDescView = ViewBindings.findChildViewById(rootView, id);
      if (bgmItemDescView == null) {
        break missingId;
      }

      id = R.id.bgm_item_name_view;
      TextView bgmItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (bgmItemNameView == null) {
        break missingId;
      }

      id = R.id.bgm_item_play_view;
      JBUIRoundTextView bgmItemPlayView = ViewBindings.findChildViewById(rootView, id);
      if (bgmItemPlayView == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemBgMusicViewBinding((ConstraintLayout) rootView, bgmItemChooseView,
          bgmItemDescView, bgmItemNameView, bgmItemPlayView);
    }
    // Gives the readable resource name of the missing view, for example one ending in
    // id/bgm_item_play_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
