/*
 * Binds the record_activity_webview layout, whose root must be a LinearLayout, to typed references
 * for its title bar, close controls, loading and empty views, progress bar and WebView. inflate
 * builds the tree and passes its root to bind. bind looks up ten descendants by ID in order and
 * either throws on the first missing one or builds the instance, which only holds the references
 * and returns the root from getRoot.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.webview.widget.WebProgressBar;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

/**
 * record_activity_webview 布局的视图绑定
 */
public final class RecordActivityWebviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Each field below is filled by bind from the matching R.id and is non-null in any instance
     * bind returns.
     */
    @NonNull
    public final LinearLayout webviewCloseContainer;

    @NonNull
    public final JBUIAlphaImageView webviewCloseView;

    @NonNull
    public final RecordCommonEmptyView webviewDataEmpty;

    @NonNull
    public final RecordCommonLoadingView webviewDataLoading;

    /**
     * Holds the WebProgressBar that bind finds at webview_progress_bar; like every other view
     * here, it must be present or bind throws.
     */
    @NonNull
    public final WebProgressBar webviewProgressBar;

    /**
     * Plain View type: bind only requires some view at webview_status_bar, whatever its class.
     */
    @NonNull
    public final View webviewStatusBar;

    @NonNull
    public final JBUIAlphaImageView webviewTitleBack;

    @NonNull
    public final JBUIAlphaImageView webviewTitleRefresh;

    @NonNull
    public final TextView webviewTitleView;

    /**
     * Holds the view found at webview_webview, passed in as webviewWebview; only this field's name
     * differs from the ID-derived name.
     */
    @NonNull
    public final WebView webView;

    public RecordActivityWebviewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout webviewCloseContainer, @NonNull JBUIAlphaImageView webviewCloseView,
            @NonNull RecordCommonEmptyView webviewDataEmpty,
            @NonNull RecordCommonLoadingView webviewDataLoading,
            @NonNull WebProgressBar webviewProgressBar, @NonNull View webviewStatusBar,
            @NonNull JBUIAlphaImageView webviewTitleBack,
            @NonNull JBUIAlphaImageView webviewTitleRefresh, @NonNull TextView webviewTitleView,
            @NonNull WebView webviewWebview) {
        this.rootView = rootView;
        this.webviewCloseContainer = webviewCloseContainer;
        this.webviewCloseView = webviewCloseView;
        this.webviewDataEmpty = webviewDataEmpty;
        this.webviewDataLoading = webviewDataLoading;
        this.webviewProgressBar = webviewProgressBar;
        this.webviewStatusBar = webviewStatusBar;
        this.webviewTitleBack = webviewTitleBack;
        this.webviewTitleRefresh = webviewTitleRefresh;
        this.webviewTitleView = webviewTitleView;
        this.webView = webviewWebview;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout return type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. Inflation always uses false, so the returned
     * view is the layout root that bind expects, and the root is then added to parent by hand.
     */
    @NonNull
    public static RecordActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.record_activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ten lookups run in declaration order, with id updated before each so the throw below reports
     * the first ID whose view is missing; the LinearLayout cast happens only after all of them
     * succeed.
     */
    @NonNull
    public static RecordActivityWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.webview_close_container;
            LinearLayout webviewCloseContainer = ViewBindings.findChildViewById(rootView, id);
            if (webviewCloseContainer == null) {
                break missingId;
            }

            id = R.id.webview_close_view;
            JBUIAlphaImageView webviewCloseView = ViewBindings.findChildViewById(rootView, id);
            if (webviewCloseView == null) {
                break missingId;
            }

            id = R.id.webview_data_empty;
            RecordCommonEmptyView webviewDataEmpty = ViewBindings.findChildViewById(rootView, id);
            if (webviewDataEmpty == null) {
                break missingId;
            }

            id = R.id.webview_data_loading;
            RecordCommonLoadingView webviewDataLoading = ViewBindings.findChildViewById(rootView, id);
            if (webviewDataLoading == null) {
                break missingId;
            }

            id = R.id.webview_progress_bar;
            WebProgressBar webviewProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (webviewProgressBar == null) {
                break missingId;
            }

            id = R.id.webview_status_bar;
            View webviewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (webviewStatusBar == null) {
                break missingId;
            }

            id = R.id.webview_title_back;
            JBUIAlphaImageView webviewTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (webviewTitleBack == null) {
                break missingId;
            }

            id = R.id.webview_title_refresh;
            JBUIAlphaImageView webviewTitleRefresh = ViewBindings.findChildViewById(rootView, id);
            if (webviewTitleRefresh == null) {
                break missingId;
            }

            id = R.id.webview_title_view;
            TextView webviewTitleView = ViewBindings.findChildViewById(rootView, id);
            if (webviewTitleView == null) {
                break missingId;
            }

            // Last lookup, so a missing WebView is reported only when every earlier view was
            // found.
            id = R.id.webview_webview;
            WebView webviewWebview = ViewBindings.findChildViewById(rootView, id);
            if (webviewWebview == null) {
                break missingId;
            }

            return new RecordActivityWebviewBinding((LinearLayout) rootView, webviewCloseContainer,
                    webviewCloseView, webviewDataEmpty, webviewDataLoading, webviewProgressBar,
                    webviewStatusBar, webviewTitleBack, webviewTitleRefresh, webviewTitleView,
                    webviewWebview);
        }
        // getResourceName gives the package:type/entry form of the missing ID for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
