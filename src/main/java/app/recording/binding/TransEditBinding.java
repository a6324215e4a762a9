/*
 * Gives direct, typed references to the five child views of the record_activity_audio_trans_edit
 * layout and to its LinearLayout root. Both inflate methods end in bind, which looks up each child
 * by id in a fixed order and builds the object only after all five are found; the first absent one
 * is named in a NullPointerException instead.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransEditBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final AppCompatEditText transEditEditView;

	@NonNull
	public final View transEditStatusBar;

	@NonNull
	public final JBUIAlphaTextView transEditTitleCancel;

	@NonNull
	public final JBUIAlphaTextView transEditTitleConfirm;

	@NonNull
	public final TextView transEditTitleView;

	/**
	 * Stores the views exactly as passed with no checks; bind is what confirms each was found.
	 */
	public TransEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText transEditEditView, @NonNull View transEditStatusBar,
      @NonNull JBUIAlphaTextView transEditTitleCancel,
      @NonNull JBUIAlphaTextView transEditTitleConfirm, @NonNull TextView transEditTitleView) {
		this.root = rootView;
		this.transEditEditView = transEditEditView;
		this.transEditStatusBar = transEditStatusBar;
		this.transEditTitleCancel = transEditTitleCancel;
		this.transEditTitleConfirm = transEditTitleConfirm;
		this.transEditTitleView = transEditTitleView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static TransEditBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TransEditBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build matching layout params; attaching is
		// done below, so attachToParent true needs a non-null parent.
		View root = inflater.inflate(R.layout.record_activity_audio_trans_edit, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TransEditBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the error.
		int id;
		missingId: {
			// findChildViewById casts to the declared type, so a view with this id that is not an
			// AppCompatEditText throws ClassCastException at this assignment.
			id = R.id.trans_edit_edit_view;
			AppCompatEditText transEditEditView = ViewBindings.findChildViewById(rootView, id);
			if (transEditEditView == null) {
				break missingId;
			}

			id = R.id.trans_edit_status_bar;
			View transEditStatusBar = ViewBindings.findChildViewById(rootView, id);
			if (transEditStatusBar == null) {
				break missingId;
			}

			id = R.id.trans_edit_title_cancel;
			JBUIAlphaTextView transEditTitleCancel = ViewBindings.findChildViewById(rootView, id);
			if (transEditTitleCancel == null) {
				break missingId;
			}

			id = R.id.trans_edit_title_confirm;
			JBUIAlphaTextView transEditTitleConfirm = ViewBindings.findChildViewById(rootView, id);
			if (transEditTitleConfirm == null) {
				break missingId;
			}

			id = R.id.trans_edit_title_view;
			TextView transEditTitleView = ViewBindings.findChildViewById(rootView, id);
			if (transEditTitleView == null) {
				break missingId;
			}

			// Reached only after all five lookups succeeded; the cast requires the layout root to
			// be a LinearLayout.
			return new TransEditBinding((LinearLayout) rootView, transEditEditView,
					transEditStatusBar, transEditTitleCancel, transEditTitleConfirm,
					transEditTitleView);
		}
		// Only a break reaches here, with id at the failed lookup; for example, if
		// trans_edit_title_confirm is absent, trans_edit_title_view is never looked up and the
		// message names trans_edit_title_confirm.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
