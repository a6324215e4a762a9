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
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final JBUIRoundConstraintLayout melvaRelContentContainer;

	@NonNull
	public final View melvaRelDividerView;

	@NonNull
	public final ImageView melvaRelDstPlayView;

	@NonNull
	public final TextView melvaRelDstTextView;

	@NonNull
	public final JBUIRoundLinearLayout melvaRelMoreContainer;

	@NonNull
	public final TextView melvaRelMoreCopy;

	@NonNull
	public final TextView melvaRelMoreDelete;

	@NonNull
	public final TextView melvaRelMoreEdit;

	@NonNull
	public final TextView melvaRelMoreFullscreen;

	@NonNull
	public final JBUIAlphaImageView melvaRelMoreView;

	@NonNull
	public final TextView melvaRelSrcTextView;

	public AudioTranslateLeftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundConstraintLayout melvaRelContentContainer,
      @NonNull View melvaRelDividerView, @NonNull ImageView melvaRelDstPlayView,
      @NonNull TextView melvaRelDstTextView,
      @NonNull JBUIRoundLinearLayout melvaRelMoreContainer,
      @NonNull TextView melvaRelMoreCopy, @NonNull TextView melvaRelMoreDelete,
      @NonNull TextView melvaRelMoreEdit, @NonNull TextView melvaRelMoreFullscreen,
      @NonNull JBUIAlphaImageView melvaRelMoreView, @NonNull TextView melvaRelSrcTextView) {
		this.root = rootView;
		this.melvaRelContentContainer = melvaRelContentContainer;
		this.melvaRelDividerView = melvaRelDividerView;
		this.melvaRelDstPlayView = melvaRelDstPlayView;
		this.melvaRelDstTextView = melvaRelDstTextView;
		this.melvaRelMoreContainer = melvaRelMoreContainer;
		this.melvaRelMoreCopy = melvaRelMoreCopy;
		this.melvaRelMoreDelete = melvaRelMoreDelete;
		this.melvaRelMoreEdit = melvaRelMoreEdit;
		this.melvaRelMoreFullscreen = melvaRelMoreFullscreen;
		this.melvaRelMoreView = melvaRelMoreView;
		this.melvaRelSrcTextView = melvaRelSrcTextView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static AudioTranslateLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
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
			JBUIRoundConstraintLayout melvaRelContentContainer = ViewBindings.findChildViewById(rootView, id);
			if (melvaRelContentContainer == null) {
				break missingId;
			}

			id = R.id.audio_trans_divider_view;
			View melvaRelDividerView = ViewBindings.findChildViewById(rootView, id);
			if (melvaRelDividerView == null) {
				break missingId;
			}

			id = R.id.audio_trans_dst_play_view;
			ImageView melvaRelDstPlayView = ViewBindings.findChildViewById(rootView, id);
			if (melvaRelDstPlayView == null) {
				break missingId;
			}

			id = R.id.audio_trans_dst_text_view;
			TextView melvaRelDstTextView = ViewBindings.findChildViewById(rootView, id);
			if (melvaRelDstTextView == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_container;
			JBUIRoundLinearLayout melvaRelMoreContainer = ViewBindings.findChildViewById(rootView, id);
			if (melvaRelMoreContainer == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_copy;
			TextView melvaRelMoreCopy = ViewBindings.findChildViewById(rootView, id);
			if (melvaRelMoreCopy == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_delete;
			TextView melvaRelMoreDelete = ViewBindings.findChildViewById(rootView, id);
			if (melvaRelMoreDelete == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_edit;
			TextView melvaRelMoreEdit = ViewBindings.findChildViewById(rootView, id);
			if (melvaRelMoreEdit == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_fullscreen;
			TextView melvaRelMoreFullscreen = ViewBindings.findChildViewById(rootView, id);
			if (melvaRelMoreFullscreen == null) {
				break missingId;
			}

			id = R.id.audio_trans_more_view;
			JBUIAlphaImageView melvaRelMoreView = ViewBindings.findChildViewById(rootView, id);
			if (melvaRelMoreView == null) {
				break missingId;
			}

			id = R.id.audio_trans_src_text_view;
			TextView melvaRelSrcTextView = ViewBindings.findChildViewById(rootView, id);
			if (melvaRelSrcTextView == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout or this cast throws ClassCastException. Eleven
			// children have already been checked non-null.
			return new AudioTranslateLeftItemBinding((ConstraintLayout) rootView,
					melvaRelContentContainer, melvaRelDividerView, melvaRelDstPlayView,
					melvaRelDstTextView, melvaRelMoreContainer, melvaRelMoreCopy,
					melvaRelMoreDelete, melvaRelMoreEdit, melvaRelMoreFullscreen,
					melvaRelMoreView, melvaRelSrcTextView);
		}
		// Reached only through a break, so id names the first missing view in the lookup order.
		// Views later in the order are not checked once one is missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
