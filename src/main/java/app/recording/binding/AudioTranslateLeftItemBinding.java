/*
 * Wraps the record_item_audio_trans_left layout in a holder with a ConstraintLayout root and
 * eleven typed child references, using the same audio_trans_ ids and types as
 * AudioTranslateItemBinding. inflate produces the detached tree, attaches it only when asked and
 * passes it to bind. bind checks each id in alphabetical order and throws at the first missing
 * one; otherwise it builds the holder through the constructor. All references are set once and
 * never change, so a holder stays tied to the tree it was built from.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of record_item_audio_trans_left. All references are final and non-null after
 * bind.
 */
public final class AudioTranslateLeftItemBinding implements ViewBinding {
	/**
	 * Named root, while the constructor parameter is rootView; it holds the view cast in bind, and
	 * getRoot returns it.
	 */
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final JBUIRoundConstraintLayout audioTransContentContainer;

	@NonNull
	public final View audioTransDividerView;

	@NonNull
	public final ImageView audioTransDstPlayView;

	@NonNull
	public final TextView audioTransDstTextView;

	@NonNull
	public final JBUIRoundLinearLayout audioTransMoreContainer;

	@NonNull
	public final TextView audioTransMoreCopy;

	@NonNull
	public final TextView audioTransMoreDelete;

	@NonNull
	public final TextView audioTransMoreEdit;

	@NonNull
	public final TextView audioTransMoreFullscreen;

	@NonNull
	public final JBUIAlphaImageView audioTransMoreView;

	@NonNull
	public final TextView audioTransSrcTextView;

	/**
	 * Parameters, fields and bind's lookups all share one order, so bind passes its locals in the
	 * order it found them.
	 */
	public AudioTranslateLeftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundConstraintLayout audioTransContentContainer,
      @NonNull View audioTransDividerView, @NonNull ImageView audioTransDstPlayView,
      @NonNull TextView audioTransDstTextView,
      @NonNull JBUIRoundLinearLayout audioTransMoreContainer,
      @NonNull TextView audioTransMoreCopy, @NonNull TextView audioTransMoreDelete,
      @NonNull TextView audioTransMoreEdit, @NonNull TextView audioTransMoreFullscreen,
      @NonNull JBUIAlphaImageView audioTransMoreView, @NonNull TextView audioTransSrcTextView) {
		// The only assignment between differently named parameter and field; every other parameter
		// has the name of its field.
		this.root = rootView;
		this.audioTransContentContainer = audioTransContentContainer;
		this.audioTransDividerView = audioTransDividerView;
		this.audioTransDstPlayView = audioTransDstPlayView;
		this.audioTransDstTextView = audioTransDstTextView;
		this.audioTransMoreContainer = audioTransMoreContainer;
		this.audioTransMoreCopy = audioTransMoreCopy;
		this.audioTransMoreDelete = audioTransMoreDelete;
		this.audioTransMoreEdit = audioTransMoreEdit;
		this.audioTransMoreFullscreen = audioTransMoreFullscreen;
		this.audioTransMoreView = audioTransMoreView;
		this.audioTransSrcTextView = audioTransSrcTextView;
	}

	/**
	 * Returns the ConstraintLayout type, so callers need no cast to reach the layout as a
	 * ConstraintLayout.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static AudioTranslateLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
		// Forwards a null parent with no attach, so the caller gets an unparented item root.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AudioTranslateLeftItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attach false keeps the item root as the returned view for bind, whether
		// or not a parent is given.
		View root = inflater.inflate(R.layout.record_item_audio_trans_left, parent, false);
		// A null parent here makes addView throw. In a RecyclerView item, attachToParent is
		// normally false because the list adds the view itself.
		if (attachToParent) {
			// Runs before bind, so if bind throws, the root stays a child of parent.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Expects the item root itself. Any of the eleven children missing throws, naming the first
	 * one missing in lookup order.
	 */
	@NonNull
	public static AudioTranslateLeftItemBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the error.
		int id;
		// A failed lookup breaks out here and skips the constructor call. Reordering the lookups
		// changes which missing id is reported.
		missingId: {
			id = R.id.audio_trans_content_container;
			// The generic lookup result is cast to JBUIRoundConstraintLayout here; another class
			// under this id throws ClassCastException rather than counting as missing.
			JBUIRoundConstraintLayout audioTransContentContainer = ViewBindings.findChildViewById(rootView, id);
			if (audioTransContentContainer == null) {
				break missingId;
			}

			id = R.id.audio_trans_divider_view;
			// As a plain View, this lookup needs no cast and fails only when the id is absent.
			View audioTransDividerView = ViewBindings.findChildViewById(rootView, id);
			if (audioTransDividerView == null) {
				break missingId;
			}

			id = R.id.audio_trans_dst_play_view;
			// findChildViewById returns the first match found while walking rootView's direct
			// children in order, each depth-first, so a duplicated id binds the earliest
			// occurrence.
			ImageView audioTransDstPlayView = ViewBindings.findChildViewById(rootView, id);
			if (audioTransDstPlayView == null) {
				break missingId;
			}

			id = R.id.audio_trans_dst_text_view;
			TextView audioTransDstTextView = ViewBindings.findChildViewById(rootView, id);
			if (audioTransDstTextView == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_container;
			JBUIRoundLinearLayout audioTransMoreContainer = ViewBindings.findChildViewById(rootView, id);
			if (audioTransMoreContainer == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_copy;
			TextView audioTransMoreCopy = ViewBindings.findChildViewById(rootView, id);
			if (audioTransMoreCopy == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_delete;
			TextView audioTransMoreDelete = ViewBindings.findChildViewById(rootView, id);
			if (audioTransMoreDelete == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_edit;
			TextView audioTransMoreEdit = ViewBindings.findChildViewById(rootView, id);
			if (audioTransMoreEdit == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_fullscreen;
			TextView audioTransMoreFullscreen = ViewBindings.findChildViewById(rootView, id);
			if (audioTransMoreFullscreen == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_view;
			// Needs the narrower JBUIAlphaImageView, while the play view above accepts any
			// ImageView.
			JBUIAlphaImageView audioTransMoreView = ViewBindings.findChildViewById(rootView, id);
			if (audioTransMoreView == null) {
				break missingId;
			}

			id = R.id.audio_trans_src_text_view;
			// Last lookup: a tree missing only this view costs ten successful lookups before the
			// error.
			TextView audioTransSrcTextView = ViewBindings.findChildViewById(rootView, id);
			if (audioTransSrcTextView == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout or this cast throws ClassCastException. Eleven
			// children have already been checked non-null.
			return new AudioTranslateLeftItemBinding((ConstraintLayout) rootView,
					audioTransContentContainer, audioTransDividerView, audioTransDstPlayView,
					audioTransDstTextView, audioTransMoreContainer, audioTransMoreCopy,
					audioTransMoreDelete, audioTransMoreEdit, audioTransMoreFullscreen,
					audioTransMoreView, audioTransSrcTextView);
		}
		// Reached only through a break, so id names the first missing view in the lookup order.
		// Views later in the order are not checked once one is missing.
		String missingId = rootView.getResources().getResourceName(id);
		// For example, a tree without audio_trans_divider_view and audio_trans_more_copy stops
		// after one successful lookup, and the message ends in id/audio_trans_divider_view.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
