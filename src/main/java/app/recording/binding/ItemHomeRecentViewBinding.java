/*
 * Gives typed access to the six child views of the record_item_home_recent_view layout under a
 * ConstraintLayout root: name and description texts, a button, a tag, and play and more image
 * views. The inflate overloads build the tree and pass its root to bind. bind looks the views up
 * in field order and either returns a binding holding all six or throws on the first missing id.
 * Each binding belongs to one inflated tree; inflating again gives a new tree and a new binding.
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

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class ItemHomeRecentViewBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout to match the cast in bind; getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final JBUIRoundTextView audioItemButtonView;

    @NonNull
    public final TextView audioItemDescView;

    @NonNull
    public final JBUIAlphaImageView audioItemMoreView;

    @NonNull
    public final TextView audioItemNameView;

    @NonNull
    public final JBUIAlphaImageView audioItemPlayView;

    @NonNull
    public final JBUIRoundTextView audioItemTagView;

    /**
     * Takes the six views in the same order bind finds them and stores them without further
     * checks.
     */
    public ItemHomeRecentViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull JBUIRoundTextView audioItemButtonView,
            @NonNull TextView audioItemDescView, @NonNull JBUIAlphaImageView audioItemMoreView,
            @NonNull TextView audioItemNameView, @NonNull JBUIAlphaImageView audioItemPlayView,
            @NonNull JBUIRoundTextView audioItemTagView) {
        this.rootView = rootView;
        this.audioItemButtonView = audioItemButtonView;
        this.audioItemDescView = audioItemDescView;
        this.audioItemMoreView = audioItemMoreView;
        this.audioItemNameView = audioItemNameView;
        this.audioItemPlayView = audioItemPlayView;
        this.audioItemTagView = audioItemTagView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeRecentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; the root is attached by addView
     * only when attachToParent is true, and a null parent is then not allowed.
     */
    @NonNull
    public static ItemHomeRecentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.record_item_home_recent_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeRecentViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // Each lookup sets id before searching, so a break carries the failing id out of the
        // block. For example, if audio_item_button_view and audio_item_desc_view are found but
        // audio_item_more_view is missing, the exception names audio_item_more_view and the name,
        // play and tag views are not searched for.
        missingId: {
            id = R.id.audio_item_button_view;
            JBUIRoundTextView audioItemButtonView = ViewBindings.findChildViewById(rootView, id);
            if (audioItemButtonView == null) {
                break missingId;
            }

            id = R.id.audio_item_desc_view;
            TextView audioItemDescView = ViewBindings.findChildViewById(rootView, id);
            if (audioItemDescView == null) {
                break missingId;
            }

            id = R.id.audio_item_more_view;
            JBUIAlphaImageView audioItemMoreView = ViewBindings.findChildViewById(rootView, id);
            if (audioItemMoreView == null) {
                break missingId;
            }

            id = R.id.audio_item_name_view;
            TextView audioItemNameView = ViewBindings.findChildViewById(rootView, id);
            if (audioItemNameView == null) {
                break missingId;
            }

            id = R.id.audio_item_play_view;
            JBUIAlphaImageView audioItemPlayView = ViewBindings.findChildViewById(rootView, id);
            if (audioItemPlayView == null) {
                break missingId;
            }

            id = R.id.audio_item_tag_view;
            JBUIRoundTextView audioItemTagView = ViewBindings.findChildViewById(rootView, id);
            if (audioItemTagView == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view; the cast to ConstraintLayout
            // throws ClassCastException if the layout's root is of another class.
            return new ItemHomeRecentViewBinding((ConstraintLayout) rootView, audioItemButtonView,
                    audioItemDescView, audioItemMoreView, audioItemNameView, audioItemPlayView,
                    audioItemTagView);
        }
        // Turns the int id left by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
