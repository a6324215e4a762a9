/*
 * Binds the record_view_loading_footer layout: a ConstraintLayout root holding a JBUILoadingView
 * and a TextView. inflate builds the layout and passes its root to bind, which finds both children
 * by id before constructing the binding. If either is missing it throws and names the first
 * missing id.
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

import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.recording.R;

/**
 * The fields loadingView and textView are shorter than their ids and constructor parameters, which
 * carry a loadingFooter prefix.
 */
public final class RecordViewLoadingFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUILoadingView loadingView;

  @NonNull
  public final TextView textView;

  /**
   * Maps loadingFooterLoadingView to loadingView and loadingFooterTextView to textView, without
   * checks.
   */
  public RecordViewLoadingFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUILoadingView loadingFooterLoadingView, @NonNull TextView loadingFooterTextView) {
    this.rootView = rootView;
    this.loadingView = loadingFooterLoadingView;
    this.textView = loadingFooterTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewLoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordViewLoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root itself; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.record_view_loading_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordViewLoadingFooterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    // The loading view is checked before the text view, so if both are missing only
    // loading_footer_loading_view appears in the message.
    missingId: {
      id = R.id.loading_footer_loading_view;
      JBUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_footer_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given view is a ConstraintLayout.
      return new RecordViewLoadingFooterBinding((ConstraintLayout) rootView, loadingView, textView);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
