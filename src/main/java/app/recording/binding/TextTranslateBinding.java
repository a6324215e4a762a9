/*
 * Gives direct, typed references to the sixteen child views of the record_activity_text_translate
 * layout and to its LinearLayout root, so callers need not search the hierarchy themselves. Both
 * inflate methods end in bind, which looks up each child by id in a fixed order and builds the
 * object only when every one is found. The first absent child stops the lookups and is named in a
 * NullPointerException, so a returned binding never has a null field.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalnevan.jbui.alpha.JBUIAlphaFrameLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextTranslateBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ImageView textTransCopyVipTag;

	@NonNull
	public final JBUIAlphaImageView textTransLanguageExchange;

	@NonNull
	public final TextView textTransLanguageFrom;

	@NonNull
	public final JBUIAlphaFrameLayout textTransLanguageFromContainer;

	@NonNull
	public final TextView textTransLanguageTo;

	@NonNull
	public final JBUIAlphaFrameLayout textTransLanguageToContainer;

	@NonNull
	public final JBUIAlphaTextView textTransShareButton;

	@NonNull
	public final ImageView textTransShareVipTag;

	@NonNull
	public final View textTransStatusBar;

	@NonNull
	public final FrameLayout textTransTextCopy;

	@NonNull
	public final AppCompatEditText textTransTextFrom;

	@NonNull
	public final AppCompatTextView textTransTextTo;

	@NonNull
	public final JBUIAlphaImageView textTransTitleBack;

	@NonNull
	public final TextView textTransTitleView;

	@NonNull
	public final JBUIAlphaTextView textTransTransButton;

	@NonNull
	public final ImageView textTransTransVipTag;

	/**
	 * Stores the views exactly as passed and performs no checks; bind has already confirmed each
	 * argument was found before calling this.
	 */
	public TextTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView textTransCopyVipTag,
      @NonNull JBUIAlphaImageView textTransLanguageExchange,
      @NonNull TextView textTransLanguageFrom,
      @NonNull JBUIAlphaFrameLayout textTransLanguageFromContainer,
      @NonNull TextView textTransLanguageTo,
      @NonNull JBUIAlphaFrameLayout textTransLanguageToContainer,
      @NonNull JBUIAlphaTextView textTransShareButton, @NonNull ImageView textTransShareVipTag,
      @NonNull View textTransStatusBar, @NonNull FrameLayout textTransTextCopy,
      @NonNull AppCompatEditText textTransTextFrom, @NonNull AppCompatTextView textTransTextTo,
      @NonNull JBUIAlphaImageView textTransTitleBack, @NonNull TextView textTransTitleView,
      @NonNull JBUIAlphaTextView textTransTransButton, @NonNull ImageView textTransTransVipTag) {
		this.root = rootView;
		this.textTransCopyVipTag = textTransCopyVipTag;
		this.textTransLanguageExchange = textTransLanguageExchange;
		this.textTransLanguageFrom = textTransLanguageFrom;
		this.textTransLanguageFromContainer = textTransLanguageFromContainer;
		this.textTransLanguageTo = textTransLanguageTo;
		this.textTransLanguageToContainer = textTransLanguageToContainer;
		this.textTransShareButton = textTransShareButton;
		this.textTransShareVipTag = textTransShareVipTag;
		this.textTransStatusBar = textTransStatusBar;
		this.textTransTextCopy = textTransTextCopy;
		this.textTransTextFrom = textTransTextFrom;
		this.textTransTextTo = textTransTextTo;
		this.textTransTitleBack = textTransTitleBack;
		this.textTransTitleView = textTransTitleView;
		this.textTransTransButton = textTransTransButton;
		this.textTransTransVipTag = textTransTransVipTag;
	}

	/**
	 * Returns the root narrowed to LinearLayout from the View that ViewBinding declares, so
	 * callers need no cast.
	 */
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static TextTranslateBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the inflated root gets no layout params from a container and is not
		// attached to anything.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TextTranslateBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Giving the parent while passing false lets the inflater derive layout params from it
		// without attaching; the attach is done separately below, so attachToParent true needs a
		// non-null parent.
		View root = inflater.inflate(R.layout.record_activity_text_translate, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TextTranslateBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the error.
		int id;
		missingId: {
			// Lookups run in alphabetical order of the ids, which fixes which view is reported
			// when more than one is absent: the earliest in this order.
			id = R.id.text_trans_copy_vip_tag;
			ImageView textTransCopyVipTag = ViewBindings.findChildViewById(rootView, id);
			if (textTransCopyVipTag == null) {
				break missingId;
			}

			id = R.id.text_trans_language_exchange;
			// findChildViewById is generic, so the declared variable type decides the cast; a view
			// with this id that is not a JBUIAlphaImageView makes this assignment throw
			// ClassCastException rather than yield null.
			JBUIAlphaImageView textTransLanguageExchange = ViewBindings.findChildViewById(rootView, id);
			if (textTransLanguageExchange == null) {
				break missingId;
			}

			id = R.id.text_trans_language_from;
			TextView textTransLanguageFrom = ViewBindings.findChildViewById(rootView, id);
			if (textTransLanguageFrom == null) {
				break missingId;
			}

			id = R.id.text_trans_language_from_container;
			JBUIAlphaFrameLayout textTransLanguageFromContainer = ViewBindings.findChildViewById(rootView, id);
			if (textTransLanguageFromContainer == null) {
				break missingId;
			}

			id = R.id.text_trans_language_to;
			TextView textTransLanguageTo = ViewBindings.findChildViewById(rootView, id);
			if (textTransLanguageTo == null) {
				break missingId;
			}

			id = R.id.text_trans_language_to_container;
			JBUIAlphaFrameLayout textTransLanguageToContainer = ViewBindings.findChildViewById(rootView, id);
			if (textTransLanguageToContainer == null) {
				break missingId;
			}

			id = R.id.text_trans_share_button;
			JBUIAlphaTextView textTransShareButton = ViewBindings.findChildViewById(rootView, id);
			if (textTransShareButton == null) {
				break missingId;
			}

			id = R.id.text_trans_share_vip_tag;
			ImageView textTransShareVipTag = ViewBindings.findChildViewById(rootView, id);
			if (textTransShareVipTag == null) {
				break missingId;
			}

			id = R.id.text_trans_status_bar;
			// Declared as plain View, so unlike its neighbours this lookup can fail only on the
			// view being absent, never on its type.
			View textTransStatusBar = ViewBindings.findChildViewById(rootView, id);
			if (textTransStatusBar == null) {
				break missingId;
			}

			id = R.id.text_trans_text_copy;
			FrameLayout textTransTextCopy = ViewBindings.findChildViewById(rootView, id);
			if (textTransTextCopy == null) {
				break missingId;
			}

			id = R.id.text_trans_text_from;
			// An AppCompatEditText is required here and an AppCompatTextView for
			// text_trans_text_to below, so swapping the two kinds in the layout would fail at
			// these assignments.
			AppCompatEditText textTransTextFrom = ViewBindings.findChildViewById(rootView, id);
			if (textTransTextFrom == null) {
				break missingId;
			}

			id = R.id.text_trans_text_to;
			AppCompatTextView textTransTextTo = ViewBindings.findChildViewById(rootView, id);
			if (textTransTextTo == null) {
				break missingId;
			}

			id = R.id.text_trans_title_back;
			JBUIAlphaImageView textTransTitleBack = ViewBindings.findChildViewById(rootView, id);
			if (textTransTitleBack == null) {
				break missingId;
			}

			id = R.id.text_trans_title_view;
			TextView textTransTitleView = ViewBindings.findChildViewById(rootView, id);
			if (textTransTitleView == null) {
				break missingId;
			}

			id = R.id.text_trans_trans_button;
			JBUIAlphaTextView textTransTransButton = ViewBindings.findChildViewById(rootView, id);
			if (textTransTransButton == null) {
				break missingId;
			}

			id = R.id.text_trans_trans_vip_tag;
			ImageView textTransTransVipTag = ViewBindings.findChildViewById(rootView, id);
			if (textTransTransVipTag == null) {
				break missingId;
			}

			// Reached only when all sixteen lookups succeeded; the cast needs the layout root to
			// be a LinearLayout or a subclass of it.
			return new TextTranslateBinding((LinearLayout) rootView, textTransCopyVipTag,
					textTransLanguageExchange, textTransLanguageFrom, textTransLanguageFromContainer,
					textTransLanguageTo, textTransLanguageToContainer, textTransShareButton,
					textTransShareVipTag, textTransStatusBar, textTransTextCopy, textTransTextFrom,
					textTransTextTo, textTransTitleBack, textTransTitleView, textTransTransButton,
					textTransTransVipTag);
		}
		// Only a break reaches this point, with id left at the failed lookup; for example, if
		// text_trans_status_bar is absent, the seven lookups after it are skipped and the message
		// ends with that resource's full package-qualified name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
