/*
 * Gives typed access to the wechat login dialog layout. It holds a round constraint root, three
 * image views, a protocol checkbox inside a linear container, a protocol text view and a title
 * text view. inflate builds the tree from the layout and hands it to bind. bind resolves the seven
 * children in declaration order. It returns a holder only when all are found; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.uc.R;

public final class WechatLoginDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final ImageView jbuserWechatCloseView;

  @NonNull
  public final ImageView jbuserWechatImageView;

  @NonNull
  public final ImageView jbuserWechatLoginView;

  /**
   * Typed as AppCompatCheckBox, so bind's lookup must find a view of that class under this id, or
   * the assignment fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox jbuserWechatProtocolCheckbox;

  @NonNull
  public final LinearLayout jbuserWechatProtocolContainer;

  @NonNull
  public final TextView jbuserWechatProtocolView;

  @NonNull
  public final TextView jbuserWechatTitleView;

  public WechatLoginDialogBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull ImageView jbuserWechatCloseView, @NonNull ImageView jbuserWechatImageView,
      @NonNull ImageView jbuserWechatLoginView,
      @NonNull AppCompatCheckBox jbuserWechatProtocolCheckbox,
      @NonNull LinearLayout jbuserWechatProtocolContainer,
      @NonNull TextView jbuserWechatProtocolView, @NonNull TextView jbuserWechatTitleView) {
    this.rootView = rootView;
    this.jbuserWechatCloseView = jbuserWechatCloseView;
    this.jbuserWechatImageView = jbuserWechatImageView;
    this.jbuserWechatLoginView = jbuserWechatLoginView;
    this.jbuserWechatProtocolCheckbox = jbuserWechatProtocolCheckbox;
    this.jbuserWechatProtocolContainer = jbuserWechatProtocolContainer;
    this.jbuserWechatProtocolView = jbuserWechatProtocolView;
    this.jbuserWechatTitleView = jbuserWechatTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root with params from the parent;
    // attaching, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.jbuser_dialog_wechat_login, parent, false);
    // Needs a non-null parent when true; the one-argument overload passes null and false, so it
    // skips this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatLoginDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with id still holding its resource id.
    int id;
    // Each step overwrites id before its lookup, so a break leaves exactly the failing id. For
    // example, if only the protocol view is missing, the four lookups before it pass and that id
    // is named.
    missingId: {
      id = R.id.jbuser_wechat_close_view;
      ImageView jbuserWechatCloseView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserWechatCloseView == null) {
        break missingId;
      }

      id = R.id.jbuser_wechat_image_view;
      ImageView jbuserWechatImageView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserWechatImageView == null) {
        break missingId;
      }

      id = R.id.jbuser_wechat_login_view;
      ImageView jbuserWechatLoginView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserWechatLoginView == null) {
        break missingId;
      }

      // The checkbox is looked up from the root, not from the protocol container, so it is found
      // wherever it sits below the root.
      id = R.id.jbuser_wechat_protocol_checkbox;
      AppCompatCheckBox jbuserWechatProtocolCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (jbuserWechatProtocolCheckbox == null) {
        break missingId;
      }

      id = R.id.jbuser_wechat_protocol_container;
      LinearLayout jbuserWechatProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserWechatProtocolContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_wechat_protocol_view;
      TextView jbuserWechatProtocolView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserWechatProtocolView == null) {
        break missingId;
      }

      id = R.id.jbuser_wechat_title_view;
      TextView jbuserWechatTitleView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserWechatTitleView == null) {
        break missingId;
      }

      // The root must be a round constraint layout; any other root type throws a
      // ClassCastException after all seven lookups succeed.
      return new WechatLoginDialogBinding((JBUIRoundConstraintLayout) rootView,
          jbuserWechatCloseView, jbuserWechatImageView, jbuserWechatLoginView,
          jbuserWechatProtocolCheckbox, jbuserWechatProtocolContainer, jbuserWechatProtocolView,
          jbuserWechatTitleView);
    }
    // getResourceName converts the failing id into its resource name, so the exception text points
    // to the entry in the layout that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
