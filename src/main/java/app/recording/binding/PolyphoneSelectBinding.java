/*
 * Gives direct, typed references to the seven child views of the dialog_polyphone_select layout
 * and to its root, so callers need not search the hierarchy themselves. Both inflate methods end
 * in bind, which looks up each required child by id in a fixed order and builds the object only
 * once all of them are found. The first absent child stops the lookups and is reported by resource
 * name in a NullPointerException, so a returned binding never has a null field.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PolyphoneSelectBinding implements ViewBinding {
	@NonNull
	public final JBUIRoundLinearLayout root;

	@NonNull
	public final TextView polyphoneChooseCustom;

	@NonNull
	public final TextView polyphoneReplaceAllView;

	@NonNull
	public final TextView polyphoneSelectCancelView;

	@NonNull
	public final TextView polyphoneSelectConfirmView;

	@NonNull
	public final RecyclerView polyphoneSelectRecyclerView;

	@NonNull
	public final TextView polyphoneSelectTextView;

	@NonNull
	public final TextView polyphoneSelectTitleView;

	/**
	 * Stores the views exactly as passed and checks nothing; bind is the route that has already
	 * confirmed each argument was found.
	 */
	public PolyphoneSelectBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull TextView polyphoneChooseCustom, @NonNull TextView polyphoneReplaceAllView,
      @NonNull TextView polyphoneSelectCancelView, @NonNull TextView polyphoneSelectConfirmView,
      @NonNull RecyclerView polyphoneSelectRecyclerView, @NonNull TextView polyphoneSelectTextView,
      @NonNull TextView polyphoneSelectTitleView) {
		this.root = rootView;
		this.polyphoneChooseCustom = polyphoneChooseCustom;
		this.polyphoneReplaceAllView = polyphoneReplaceAllView;
		this.polyphoneSelectCancelView = polyphoneSelectCancelView;
		this.polyphoneSelectConfirmView = polyphoneSelectConfirmView;
		this.polyphoneSelectRecyclerView = polyphoneSelectRecyclerView;
		this.polyphoneSelectTextView = polyphoneSelectTextView;
		this.polyphoneSelectTitleView = polyphoneSelectTitleView;
	}

	@Override
	@NonNull
	public JBUIRoundLinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static PolyphoneSelectBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the inflated root gets no layout params from a container and is left
		// unattached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PolyphoneSelectBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed with attach set to false so the inflater can still build layout
		// params suited to it, while attaching happens just below; attachToParent true therefore
		// needs a non-null parent.
		View root = inflater.inflate(R.layout.dialog_polyphone_select, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PolyphoneSelectBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the error.
		int id;
		missingId: {
			// The order of these checks decides which view is named when several are absent: the
			// earliest missing one is reported.
			id = R.id.polyphone_choose_custom;
			TextView polyphoneChooseCustom = ViewBindings.findChildViewById(rootView, id);
			if (polyphoneChooseCustom == null) {
				break missingId;
			}

			id = R.id.polyphone_replace_all_view;
			TextView polyphoneReplaceAllView = ViewBindings.findChildViewById(rootView, id);
			if (polyphoneReplaceAllView == null) {
				break missingId;
			}

			id = R.id.polyphone_select_cancel_view;
			TextView polyphoneSelectCancelView = ViewBindings.findChildViewById(rootView, id);
			if (polyphoneSelectCancelView == null) {
				break missingId;
			}

			id = R.id.polyphone_select_confirm_view;
			TextView polyphoneSelectConfirmView = ViewBindings.findChildViewById(rootView, id);
			if (polyphoneSelectConfirmView == null) {
				break missingId;
			}

			id = R.id.polyphone_select_recycler_view;
			RecyclerView polyphoneSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
			if (polyphoneSelectRecyclerView == null) {
				break missingId;
			}

			id = R.id.polyphone_select_text_view;
			TextView polyphoneSelectTextView = ViewBindings.findChildViewById(rootView, id);
			if (polyphoneSelectTextView == null) {
				break missingId;
			}

			id = R.id.polyphone_select_title_view;
			TextView polyphoneSelectTitleView = ViewBindings.findChildViewById(rootView, id);
			if (polyphoneSelectTitleView == null) {
				break missingId;
			}

			// Reached only when every lookup above succeeded; the cast requires the layout root to
			// be a JBUIRoundLinearLayout and throws ClassCastException otherwise.
			return new PolyphoneSelectBinding((JBUIRoundLinearLayout) rootView,
					polyphoneChooseCustom, polyphoneReplaceAllView, polyphoneSelectCancelView,
					polyphoneSelectConfirmView, polyphoneSelectRecyclerView,
					polyphoneSelectTextView, polyphoneSelectTitleView);
		}
		// Only a break reaches this point, so id still holds the failed lookup; for example, if
		// polyphone_replace_all_view is absent, the five views after it are never looked up and
		// the message names that resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
