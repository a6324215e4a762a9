/*
 * Gives typed access to the views of the record_activity_text_detail layout: a LinearLayout root
 * with an EditText, a status-bar view, back, save and title controls, and a RecyclerView. inflate
 * creates the tree and hands it to bind; bind can also wrap an existing tree. bind resolves all
 * six children in a fixed order and either constructs the holder or throws, naming the first id
 * not found, so a returned holder never has a null field.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextDetailActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText textDetailContentView;

  /**
   * Declared as plain View, so bind accepts a view of any class under text_detail_status_bar.
   */
  @NonNull
  public final View textDetailStatusBar;

  @NonNull
  public final JBUIAlphaImageView textDetailTitleBack;

  @NonNull
  public final JBUIAlphaTextView textDetailTitleSave;

  @NonNull
  public final JBUIAlphaTextView textDetailTitleView;

  @NonNull
  public final RecyclerView textDetailToolsView;

  /**
   * Stores the references without checks. The guarantee that every field is present comes from
   * bind, not from this constructor.
   */
  public TextDetailActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull EditText textDetailContentView,
      @NonNull View textDetailStatusBar,
      @NonNull JBUIAlphaImageView textDetailTitleBack,
      @NonNull JBUIAlphaTextView textDetailTitleSave,
      @NonNull JBUIAlphaTextView textDetailTitleView,
      @NonNull RecyclerView textDetailToolsView) {
    this.rootView = rootView;
    this.textDetailContentView = textDetailContentView;
    this.textDetailStatusBar = textDetailStatusBar;
    this.textDetailTitleBack = textDetailTitleBack;
    this.textDetailTitleSave = textDetailTitleSave;
    this.textDetailTitleView = textDetailTitleView;
    this.textDetailToolsView = textDetailToolsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false and attaches with addView below. A supplied parent only shapes the
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.record_activity_text_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run content, status bar, back, save, title, tools. Only the first missing one in
    // that order reaches the exception.
    missingId: {
      id = R.id.text_detail_content_view;
      EditText textDetailContentView = ViewBindings.findChildViewById(rootView, id);
      if (textDetailContentView == null) {
        break missingId;
      }

      id = R.id.text_detail_status_bar;
      View textDetailStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (textDetailStatusBar == null) {
        break missingId;
      }

      id = R.id.text_detail_title_back;
      JBUIAlphaImageView textDetailTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (textDetailTitleBack == null) {
        break missingId;
      }

      id = R.id.text_detail_title_save;
      JBUIAlphaTextView textDetailTitleSave = ViewBindings.findChildViewById(rootView, id);
      if (textDetailTitleSave == null) {
        break missingId;
      }

      id = R.id.text_detail_title_view;
      JBUIAlphaTextView textDetailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (textDetailTitleView == null) {
        break missingId;
      }

      // The RecyclerView is required like the other children. A layout without
      // text_detail_tools_view makes bind throw instead of returning a holder with a null list.
      id = R.id.text_detail_tools_view;
      RecyclerView textDetailToolsView = ViewBindings.findChildViewById(rootView, id);
      if (textDetailToolsView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of another class fails with ClassCastException even
      // though all children were found.
      return new TextDetailActivityBinding((LinearLayout) rootView, textDetailContentView,
          textDetailStatusBar, textDetailTitleBack, textDetailTitleSave, textDetailTitleView,
          textDetailToolsView);
    }
    // For example, if the content and status bar views are found but the back button is missing,
    // the message names text_detail_title_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
