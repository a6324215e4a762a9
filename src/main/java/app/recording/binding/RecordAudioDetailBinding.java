/*
 * Gives typed access to the views of the record_activity_audio_detail layout, whose root is a
 * LinearLayout. inflate builds the view tree from that layout and delegates to bind, which
 * resolves each required child by id and only then calls the constructor with the whole set. The
 * binding holds nothing but final references into that one tree and adds no behaviour of its own.
 * If any required id is missing, bind throws a NullPointerException naming it instead of returning
 * a binding.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioControlView;

/**
 * As a ViewBinding, an instance can be handed to code that only needs the root view, such as a
 * setContentView call.
 */
public final class RecordAudioDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; a layout whose root is any other type fails
   * that cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backwardView;

  @NonNull
  public final EditText contentView;

  @NonNull
  public final ConstraintLayout ctrlView;

  @NonNull
  public final ImageView forwardView;

  @NonNull
  public final LinearLayout keyboardHiddenView;

  /**
   * Declared with the RecordAudioControlView type, so if the view under this id is a different
   * class, bind fails with a ClassCastException at the lookup rather than with the missing-id
   * message.
   */
  @NonNull
  public final RecordAudioControlView keyboardShowView;

  @NonNull
  public final JBUIRoundTextView nonButtonView;

  @NonNull
  public final LinearLayout nonContainer;

  @NonNull
  public final ImageView nonImageView;

  @NonNull
  public final TextView nonTextView;

  @NonNull
  public final AppCompatSeekBar playSeekbar;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final ImageView speedView;

  /**
   * Plain View type, so any kind of view carrying this id is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final JBUIAlphaTextView titleSave;

  @NonNull
  public final JBUIAlphaTextView titleView;

  @NonNull
  public final RecyclerView toolsView;

  @NonNull
  public final TextView totalTime;

  public RecordAudioDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backwardView, @NonNull EditText contentView,
      @NonNull ConstraintLayout ctrlView, @NonNull ImageView forwardView,
      @NonNull LinearLayout keyboardHiddenView, @NonNull RecordAudioControlView keyboardShowView,
      @NonNull JBUIRoundTextView nonButtonView, @NonNull LinearLayout nonContainer,
      @NonNull ImageView nonImageView, @NonNull TextView nonTextView,
      @NonNull AppCompatSeekBar playSeekbar, @NonNull TextView playTime,
      @NonNull ImageView playView, @NonNull ImageView speedView, @NonNull View statusBar,
      @NonNull JBUIAlphaImageView titleBack, @NonNull JBUIAlphaTextView titleSave,
      @NonNull JBUIAlphaTextView titleView, @NonNull RecyclerView toolsView,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.backwardView = backwardView;
    this.contentView = contentView;
    this.ctrlView = ctrlView;
    this.forwardView = forwardView;
    this.keyboardHiddenView = keyboardHiddenView;
    this.keyboardShowView = keyboardShowView;
    this.nonButtonView = nonButtonView;
    this.nonContainer = nonContainer;
    this.nonImageView = nonImageView;
    this.nonTextView = nonTextView;
    this.playSeekbar = playSeekbar;
    this.playTime = playTime;
    this.playView = playView;
    this.speedView = speedView;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.titleSave = titleSave;
    this.titleView = titleView;
    this.toolsView = toolsView;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached and without container layout params.
   */
  @NonNull
  public static RecordAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and calls addView itself, so the parent only shapes the layout
   * params unless attachToParent asks for attachment. A true attachToParent with a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static RecordAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_activity_audio_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the root may already be attached here, a failing bind leaves it inside the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one produced by inflate, as long as every listed
   * id is present below rootView.
   */
  @NonNull
  public static RecordAudioDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching. A null result jumps straight past the return, so
    // id then identifies the lookup that failed. For example, a tree lacking
    // audio_detail_play_seekbar passes the first ten checks and breaks at the eleventh with id set
    // to R.id.audio_detail_play_seekbar.
    missingId: {
      id = R.id.audio_detail_backward_view;
      ImageView backwardView = ViewBindings.findChildViewById(rootView, id);
      if (backwardView == null) {
        break missingId;
      }

      id = R.id.audio_detail_content_view;
      EditText contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.audio_detail_ctrl_view;
      ConstraintLayout ctrlView = ViewBindings.findChildViewById(rootView, id);
      if (ctrlView == null) {
        break missingId;
      }

      id = R.id.audio_detail_forward_view;
      ImageView forwardView = ViewBindings.findChildViewById(rootView, id);
      if (forwardView == null) {
        break missingId;
      }

      id = R.id.audio_detail_keyboard_hidden_view;
      LinearLayout keyboardHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHiddenView == null) {
        break missingId;
      }

      id = R.id.audio_detail_keyboard_show_view;
      RecordAudioControlView keyboardShowView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardShowView == null) {
        break missingId;
      }

      id = R.id.audio_detail_non_button_view;
      JBUIRoundTextView nonButtonView = ViewBindings.findChildViewById(rootView, id);
      if (nonButtonView == null) {
        break missingId;
      }

      id = R.id.audio_detail_non_container;
      LinearLayout nonContainer = ViewBindings.findChildViewById(rootView, id);
      if (nonContainer == null) {
        break missingId;
      }

      id = R.id.audio_detail_non_image_view;
      ImageView nonImageView = ViewBindings.findChildViewById(rootView, id);
      if (nonImageView == null) {
        break missingId;
      }

      id = R.id.audio_detail_non_text_view;
      TextView nonTextView = ViewBindings.findChildViewById(rootView, id);
      if (nonTextView == null) {
        break missingId;
      }

      id = R.id.audio_detail_play_seekbar;
      AppCompatSeekBar playSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_detail_play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.audio_detail_play_view;
      ImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.audio_detail_speed_view;
      ImageView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.audio_detail_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.audio_detail_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.audio_detail_title_save;
      JBUIAlphaTextView titleSave = ViewBindings.findChildViewById(rootView, id);
      if (titleSave == null) {
        break missingId;
      }

      id = R.id.audio_detail_title_view;
      JBUIAlphaTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.audio_detail_tools_view;
      RecyclerView toolsView = ViewBindings.findChildViewById(rootView, id);
      if (toolsView == null) {
        break missingId;
      }

      id = R.id.audio_detail_total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Only runs after all 20 lookups returned views. The cast requires the layout root to be a
      // LinearLayout.
      return new RecordAudioDetailBinding((LinearLayout) rootView, backwardView, contentView,
          ctrlView, forwardView, keyboardHiddenView, keyboardShowView, nonButtonView, nonContainer,
          nonImageView, nonTextView, playSeekbar, playTime, playView, speedView, statusBar,
          titleBack, titleSave, titleView, toolsView, totalTime);
    }
    // Only the break path arrives here. The numeric id is converted to its full resource name for
    // the message, and any later ids in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
