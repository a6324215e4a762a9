/*
 * Wraps the views of the record_activity_make_invoice layout: title views, a button view, and
 * three edit views, each with its own title TextView, for email, suihao and taitou. The inflate
 * overloads inflate that layout and pass its root to bind. bind finds all ten child views by id
 * and only then calls the constructor, so no instance exists with a missing field. The field names
 * drop the make_invoice_ and mi_ prefixes that the ids and constructor parameters carry. The
 * constructor takes its arguments in id order, not in field order.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordActivityMakeInvoiceBinding implements ViewBinding {
  /**
   * The layout root, kept as a LinearLayout so getRoot returns it already narrowed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView buttonView;

  /**
   * Each of the three edit views has a matching TextView title field, and bind looks up each edit
   * view before its title.
   */
  @NonNull
  public final AppCompatEditText emailEditView;

  @NonNull
  public final TextView emailTitleView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatEditText suihaoEditView;

  @NonNull
  public final TextView suihaoTitleView;

  @NonNull
  public final AppCompatEditText taitouEditView;

  @NonNull
  public final TextView taitouTitleView;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Arguments arrive in the order in which bind looks the views up. Several parameters share a
   * type (three AppCompatEditText, four TextView), so a swapped argument would still compile.
   */
  public RecordActivityMakeInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIRoundTextView makeInvoiceButtonView, @NonNull View makeInvoiceStatusBar,
      @NonNull JBUIAlphaImageView makeInvoiceTitleBack, @NonNull TextView makeInvoiceTitleView,
      @NonNull AppCompatEditText miEmailEditView, @NonNull TextView miEmailTitleView,
      @NonNull AppCompatEditText miSuihaoEditView, @NonNull TextView miSuihaoTitleView,
      @NonNull AppCompatEditText miTaitouEditView, @NonNull TextView miTaitouTitleView) {
    this.rootView = rootView;
    this.buttonView = makeInvoiceButtonView;
    this.statusBar = makeInvoiceStatusBar;
    this.titleBack = makeInvoiceTitleBack;
    this.titleView = makeInvoiceTitleView;
    this.emailEditView = miEmailEditView;
    this.emailTitleView = miEmailTitleView;
    this.suihaoEditView = miSuihaoEditView;
    this.suihaoTitleView = miSuihaoTitleView;
    this.taitouEditView = miTaitouEditView;
    this.taitouTitleView = miTaitouTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityMakeInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityMakeInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only shapes the layout params here; the returned view is the layout's
    // root, not the parent.
    View root = inflater.inflate(R.layout.record_activity_make_invoice, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityMakeInvoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block, which skips the constructor and leaves id
    // at the missing view.
    missingId: {
      id = R.id.make_invoice_button_view;
      JBUIRoundTextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.make_invoice_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.make_invoice_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.make_invoice_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.mi_email_edit_view;
      AppCompatEditText emailEditView = ViewBindings.findChildViewById(rootView, id);
      if (emailEditView == null) {
        break missingId;
      }

      id = R.id.mi_email_title_view;
      TextView emailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleView == null) {
        break missingId;
      }

      id = R.id.mi_suihao_edit_view;
      AppCompatEditText suihaoEditView = ViewBindings.findChildViewById(rootView, id);
      if (suihaoEditView == null) {
        break missingId;
      }

      id = R.id.mi_suihao_title_view;
      TextView suihaoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (suihaoTitleView == null) {
        break missingId;
      }

      id = R.id.mi_taitou_edit_view;
      AppCompatEditText taitouEditView = ViewBindings.findChildViewById(rootView, id);
      if (taitouEditView == null) {
        break missingId;
      }

      id = R.id.mi_taitou_title_view;
      TextView taitouTitleView = ViewBindings.findChildViewById(rootView, id);
      if (taitouTitleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RecordActivityMakeInvoiceBinding((LinearLayout) rootView, buttonView, statusBar,
          titleBack, titleView, emailEditView, emailTitleView, suihaoEditView, suihaoTitleView,
          taitouEditView, taitouTitleView);
    }
    // Example: if the button, status bar, title back and title view resolve but mi_email_edit_view
    // does not, the message names mi_email_edit_view and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
