/*
 * Binds a FrameLayout layout whose one required child is a WebView, inflated from
 * record_item_member_server. Either inflate overload leads to bind, which confirms the WebView
 * exists before wrapping it with its root.
 */
package com.zalnevan.recording.databinding;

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

public final class RecordItemMemberServerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  public RecordItemMemberServerBinding(@NonNull FrameLayout rootView,
      @NonNull WebView memberServWebview) {
    this.rootView = rootView;
    this.webView = memberServWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemMemberServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemMemberServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout rather than the parent, which bind
    // needs; attaching is manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.record_item_member_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemMemberServerBinding bind(@NonNull View rootView) {
    // A single child needs no labeled block: a missing member_serv_webview throws immediately with
    // its full resource name.
    int id = R.id.member_serv_webview;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the inflated root to be a FrameLayout, otherwise ClassCastException.
    return new RecordItemMemberServerBinding((FrameLayout) rootView, webView);
  }
}
