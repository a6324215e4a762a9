/*
 * Binds the ten child views of the web-view screen layout to final typed fields: a close container
 * and close image, empty and loading views, a progress bar, a status-bar view, back and refresh
 * images, title text and a WebView. inflate forwards to inflateAttached, which inflates the
 * layout, may attach it to a parent, and hands the root to bind. bind finds each child by id under
 * that root, casts it, casts the root to LinearLayout, and builds the binding. A missing id ends
 * binding with a NullPointerException that names it.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding For Layout : record_activity_webview.xml
 */
public final class WebviewBinding implements ViewBinding {

    /**
     * bind fills this by casting the root it receives, so a root that is not a LinearLayout fails
     * with ClassCastException.
     */
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.LinearLayout closeContainer;

    @NonNull
    public final com.zalnevan.jbui.alpha.JBUIAlphaImageView closeView;

    /**
     * The empty and loading views are bound with exact casts to the app's own widget types, so
     * both must exist in the layout with those types.
     */
    @NonNull
    public final com.zalnevan.recording.usual.widget.RecordCommonEmptyView dataEmpty;

    @NonNull
    public final com.zalnevan.recording.usual.widget.RecordCommonLoadingView dataLoading;

    @NonNull
    public final com.zalnevan.recording.module.webview.widget.WebProgressBar progressBar;

    /**
     * Kept as a plain View; bind checks this id for presence but does not cast it.
     */
    @NonNull
    public final android.view.View webviewStatusBar;

    @NonNull
    public final com.zalnevan.jbui.alpha.JBUIAlphaImageView titleBack;

    @NonNull
    public final com.zalnevan.jbui.alpha.JBUIAlphaImageView titleRefresh;

    @NonNull
    public final android.widget.TextView titleView;

    /**
     * The WebView found under R.id.webview_webview, cast to android.webkit.WebView.
     */
    @NonNull
    public final android.webkit.WebView webviewWebview;

    /**
     * Parameters arrive in the order bind finds them, and each is stored unchanged in the field of
     * the matching name.
     */
    public WebviewBinding(
            @NonNull android.widget.LinearLayout rootView,
            @NonNull android.widget.LinearLayout webviewCloseContainer,
            @NonNull com.zalnevan.jbui.alpha.JBUIAlphaImageView webviewCloseView,
            @NonNull com.zalnevan.recording.usual.widget.RecordCommonEmptyView webviewDataEmpty,
            @NonNull com.zalnevan.recording.usual.widget.RecordCommonLoadingView webviewDataLoading,
            @NonNull com.zalnevan.recording.module.webview.widget.WebProgressBar webviewProgressBar,
            @NonNull android.view.View webviewStatusBar,
            @NonNull com.zalnevan.jbui.alpha.JBUIAlphaImageView webviewTitleBack,
            @NonNull com.zalnevan.jbui.alpha.JBUIAlphaImageView webviewTitleRefresh,
            @NonNull android.widget.TextView webviewTitleView,
            @NonNull android.webkit.WebView webviewWebview
    ) {
        this.rootView = rootView;
        this.closeContainer = webviewCloseContainer;
        this.closeView = webviewCloseView;
        this.dataEmpty = webviewDataEmpty;
        this.dataLoading = webviewDataLoading;
        this.progressBar = webviewProgressBar;
        this.webviewStatusBar = webviewStatusBar;
        this.titleBack = webviewTitleBack;
        this.titleRefresh = webviewTitleRefresh;
        this.titleView = webviewTitleView;
        this.webviewWebview = webviewWebview;
    }

    @NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // Lookups follow the order below: close container, close, empty, loading, progress,
            // status bar, back, refresh, title, then the WebView. For example, if everything
            // through the title is found but the WebView is absent, id holds R.id.webview_webview
            // when the block breaks.
            id = R.id.webview_close_container;
            android.widget.LinearLayout webviewCloseContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(view, id);
            if (webviewCloseContainer == null) {
                break missingId;
            }

            id = R.id.webview_close_view;
            com.zalnevan.jbui.alpha.JBUIAlphaImageView webviewCloseView = (com.zalnevan.jbui.alpha.JBUIAlphaImageView) ViewBindings.findChildViewById(view, id);
            if (webviewCloseView == null) {
                break missingId;
            }

            id = R.id.webview_data_empty;
            com.zalnevan.recording.usual.widget.RecordCommonEmptyView webviewDataEmpty = (com.zalnevan.recording.usual.widget.RecordCommonEmptyView) ViewBindings.findChildViewById(view, id);
            if (webviewDataEmpty == null) {
                break missingId;
            }

            id = R.id.webview_data_loading;
            com.zalnevan.recording.usual.widget.RecordCommonLoadingView webviewDataLoading = (com.zalnevan.recording.usual.widget.RecordCommonLoadingView) ViewBindings.findChildViewById(view, id);
            if (webviewDataLoading == null) {
                break missingId;
            }

            id = R.id.webview_progress_bar;
            com.zalnevan.recording.module.webview.widget.WebProgressBar webviewProgressBar = (com.zalnevan.recording.module.webview.widget.WebProgressBar) ViewBindings.findChildViewById(view, id);
            if (webviewProgressBar == null) {
                break missingId;
            }

            id = R.id.webview_status_bar;
            // Unlike the other lookups, this result is left as a plain View with no cast, matching
            // the View type of its field.
            View webviewStatusBar = ViewBindings.findChildViewById(view, id);
            if (webviewStatusBar == null) {
                break missingId;
            }

            id = R.id.webview_title_back;
            com.zalnevan.jbui.alpha.JBUIAlphaImageView webviewTitleBack = (com.zalnevan.jbui.alpha.JBUIAlphaImageView) ViewBindings.findChildViewById(view, id);
            if (webviewTitleBack == null) {
                break missingId;
            }

            id = R.id.webview_title_refresh;
            com.zalnevan.jbui.alpha.JBUIAlphaImageView webviewTitleRefresh = (com.zalnevan.jbui.alpha.JBUIAlphaImageView) ViewBindings.findChildViewById(view, id);
            if (webviewTitleRefresh == null) {
                break missingId;
            }

            id = R.id.webview_title_view;
            android.widget.TextView webviewTitleView = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (webviewTitleView == null) {
                break missingId;
            }

            id = R.id.webview_webview;
            android.webkit.WebView webviewWebview = (android.webkit.WebView) ViewBindings.findChildViewById(view, id);
            if (webviewWebview == null) {
                break missingId;
            }

            // The root cast runs only after all ten children have been found, so a missing child
            // is reported before a wrong root type would be.
            return new WebviewBinding((android.widget.LinearLayout) view, webviewCloseContainer, webviewCloseView, webviewDataEmpty, webviewDataLoading, webviewProgressBar, webviewStatusBar, webviewTitleBack, webviewTitleRefresh, webviewTitleView, webviewWebview);
        }
        // id still holds the id whose lookup failed; getResourceName turns it into the full
        // resource name used in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays unattached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static WebviewBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false so the inflater can still derive layout params from
        // it; the explicit addView below then does the attaching, so attachToParent true requires
        // a non-null parent.
        View view = inflater.inflate(R.layout.record_activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
