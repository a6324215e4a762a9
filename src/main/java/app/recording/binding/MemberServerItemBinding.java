/*
 * Binds the member server item layout, whose FrameLayout root must contain one WebView found by
 * id. bind throws when the WebView is absent, and the inflate overloads inflate the layout and
 * delegate to bind.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

public final class MemberServerItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView memberServWebView;

  public MemberServerItemBinding(@NonNull FrameLayout rootView,
      @NonNull WebView memberServWebView) {
    this.rootView = rootView;
    this.memberServWebView = memberServWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the FrameLayout root; calling this
    // overload with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.record_item_member_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberServerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.member_serv_webview;
      WebView memberServWebView = ViewBindings.findChildViewById(rootView, id);
      if (memberServWebView == null) {
        break missingId;
      }

      // With one required view, the labelled block exits only through this null check, so id
      // always holds the WebView's id when the exception is built.
      return new MemberServerItemBinding((FrameLayout) rootView, memberServWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
