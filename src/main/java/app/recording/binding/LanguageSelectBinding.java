/*
 * Binds the language-selection dialog layout, whose root is a rounded linear layout, to fields for
 * its cancel and confirm views, list and title. inflate builds the tree and passes its root to
 * bind. bind looks up the four children by id in order and throws on the first one that is absent,
 * so a binding it returns always holds non-null views.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

public final class LanguageSelectBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaTextView cancelView;

  @NonNull
  public final JBUIAlphaTextView confirmView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  /**
   * Assigns the root and four views as passed; no lookup or validation happens here.
   */
  public LanguageSelectBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIAlphaTextView languageSelectCancelView,
      @NonNull JBUIAlphaTextView languageSelectConfirmView,
      @NonNull RecyclerView languageSelectRecyclerView, @NonNull TextView languageSelectTitleView) {
    this.rootView = rootView;
    this.cancelView = languageSelectCancelView;
    this.confirmView = languageSelectConfirmView;
    this.recyclerView = languageSelectRecyclerView;
    this.titleView = languageSelectTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root is inflated standalone and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the return value is the layout root itself; when
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, confirm, list, title; a break from any of them carries that step's id
    // out of the block.
    missingId: {
      id = R.id.language_select_cancel_view;
      JBUIAlphaTextView languageSelectCancelView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectCancelView == null) {
        break missingId;
      }

      id = R.id.language_select_confirm_view;
      JBUIAlphaTextView languageSelectConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectConfirmView == null) {
        break missingId;
      }

      id = R.id.language_select_recycler_view;
      RecyclerView languageSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectRecyclerView == null) {
        break missingId;
      }

      id = R.id.language_select_title_view;
      TextView languageSelectTitleView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectTitleView == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a JBUIRoundLinearLayout.
      return new LanguageSelectBinding((JBUIRoundLinearLayout) rootView, languageSelectCancelView,
          languageSelectConfirmView, languageSelectRecyclerView, languageSelectTitleView);
    }
    // Turns the failing id into its resource name for the exception message, so only the first
    // absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
