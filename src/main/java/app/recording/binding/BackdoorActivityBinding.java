/*
 * Gives typed access to the views of the record_activity_backdoor_view layout. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or call bind on
 * a root view they already hold. bind finds each required child by id and passes them to the
 * constructor, which stores them in final fields. If any required child is absent, bind throws
 * instead of returning a partial binding, so every child field of a returned instance refers to a
 * view that was found. After construction the instance only hands out these references, and
 * getRoot returns the top LinearLayout.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

public final class BackdoorActivityBinding implements ViewBinding {

    /**
     * Top view of the layout, cast from the view given to bind; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    /** 状态栏占位 (status bar spacer) */
    @NonNull
    public final View statusBarView;

    /** 标题栏返回按钮 (back button) */
    @NonNull
    public final JBUIAlphaImageView titleBackView;

    /** 标题文本 (title text) */
    @NonNull
    public final TextView titleView;

    /** App版本名称 */
    @NonNull
    public final TextView versionNameView;

    /** App版本号 */
    @NonNull
    public final TextView versionCodeView;

    /** Android ID 行容器 (container for androidIdView) */
    @NonNull
    public final LinearLayout androidIdContainer;

    /** Android ID 值 (value display) */
    @NonNull
    public final TextView androidIdView;

    /** OAID 行容器 (container for oaidCodeView) */
    @NonNull
    public final LinearLayout oaidCodeContainer;

    /** OAID 值 (value display) */
    @NonNull
    public final TextView oaidCodeView;

    /** Channel 值 (value display) */
    @NonNull
    public final TextView channelValueView;

    /** 签名容器 (signature container) */
    @NonNull
    public final JBUIRoundLinearLayout signatureContainer;

    /** 签名文本 (signature text) */
    @NonNull
    public final TextView signatureView;

    /** 调试模式开关 (toggle) */
    @NonNull
    public final JBUIRoundLinearLayout debugSwitch;

    /** 调试Toast开关 (toggle) */
    @NonNull
    public final JBUIRoundLinearLayout debugToastSwitch;

    /** 导出日志按钮 (export logger) */
    @NonNull
    public final JBUIRoundLinearLayout exportLogger;

    /** 日志详情文本 (log info view) */
    @NonNull
    public final TextView loggerDetailView;

    /** 文件浏览器入口 (open file explorer) */
    @NonNull
    public final JBUIRoundLinearLayout fileExplore;

    /** 重置 (reset trail) */
    @NonNull
    public final JBUIRoundLinearLayout resetTrailView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parameter order differs from field declaration order: the children follow the alphabetical
     * order of their id names, as looked up in bind, so a call must match this list position by
     * position; several parameters share a type, so a swapped pair still compiles.
     */
    public BackdoorActivityBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView androidIdView,
            @NonNull LinearLayout androidIdContainer,
            @NonNull TextView channelValueView,
            @NonNull JBUIRoundLinearLayout debugSwitch,
            @NonNull JBUIRoundLinearLayout debugToastSwitch,
            @NonNull JBUIRoundLinearLayout exportLogger,
            @NonNull JBUIRoundLinearLayout fileExplore,
            @NonNull TextView loggerDetailView,
            @NonNull TextView oaidCodeView,
            @NonNull LinearLayout oaidCodeContainer,
            @NonNull JBUIRoundLinearLayout resetTrailView,
            @NonNull JBUIRoundLinearLayout signatureContainer,
            @NonNull TextView signatureView,
            @NonNull View statusBarView,
            @NonNull JBUIAlphaImageView titleBackView,
            @NonNull TextView titleView,
            @NonNull TextView versionCodeView,
            @NonNull TextView versionNameView
    ) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.titleBackView = titleBackView;
        this.titleView = titleView;
        this.versionNameView = versionNameView;
        this.versionCodeView = versionCodeView;
        this.androidIdContainer = androidIdContainer;
        this.androidIdView = androidIdView;
        this.oaidCodeContainer = oaidCodeContainer;
        this.oaidCodeView = oaidCodeView;
        this.channelValueView = channelValueView;
        this.signatureContainer = signatureContainer;
        this.signatureView = signatureView;
        this.debugSwitch = debugSwitch;
        this.debugToastSwitch = debugToastSwitch;
        this.exportLogger = exportLogger;
        this.loggerDetailView = loggerDetailView;
        this.fileExplore = fileExplore;
        this.resetTrailView = resetTrailView;
    }

    @NonNull
    public static BackdoorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params for the root, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackdoorActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passes false so the inflater uses parent only to build the root's layout params;
        // attaching is done by hand below, so bind receives the same root either way.
        View root = inflater.inflate(R.layout.record_activity_backdoor_view, parent, false);
        // attachToParent may be true only with a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can be called on an already inflated root of this layout without inflating again; each call
     * builds a new binding over the same views.
     */
    @NonNull
    public static BackdoorActivityBinding bind(@NonNull View rootView) {
        // Holds the id being checked; after a break out of the missingId block it still holds the
        // id of the first view not found, which the error message below reports.
        int id;
        // Labelled block: each failed lookup breaks out to the throw after it, skipping the
        // constructor call, so reaching the return means all 18 children were found; when several
        // are missing only the first in this lookup order is named.
        missingId:
        {
            id = R.id.backdoor_android_id;
            // findChildViewById searches the root's children and their descendants, not rootView
            // itself, and returns null when no view has the id; the typed assignment casts
            // whatever view it finds.
            TextView androidIdView = ViewBindings.findChildViewById(rootView, id);
            if (androidIdView == null)
                break missingId;

            id = R.id.backdoor_android_id_container;
            LinearLayout androidIdContainer = ViewBindings.findChildViewById(rootView, id);
            if (androidIdContainer == null)
                break missingId;

            id = R.id.backdoor_channel_value;
            TextView channelValueView = ViewBindings.findChildViewById(rootView, id);
            if (channelValueView == null)
                break missingId;

            id = R.id.backdoor_debug_switch;
            JBUIRoundLinearLayout debugSwitch = ViewBindings.findChildViewById(rootView, id);
            if (debugSwitch == null)
                break missingId;

            id = R.id.backdoor_debug_toast_switch;
            JBUIRoundLinearLayout debugToastSwitch = ViewBindings.findChildViewById(rootView, id);
            if (debugToastSwitch == null)
                break missingId;

            id = R.id.backdoor_export_logger;
            JBUIRoundLinearLayout exportLogger = ViewBindings.findChildViewById(rootView, id);
            if (exportLogger == null)
                break missingId;

            id = R.id.backdoor_file_explore;
            JBUIRoundLinearLayout fileExplore = ViewBindings.findChildViewById(rootView, id);
            if (fileExplore == null)
                break missingId;

            id = R.id.backdoor_logger_detail;
            TextView loggerDetailView = ViewBindings.findChildViewById(rootView, id);
            if (loggerDetailView == null)
                break missingId;

            id = R.id.backdoor_oaid_code;
            TextView oaidCodeView = ViewBindings.findChildViewById(rootView, id);
            if (oaidCodeView == null)
                break missingId;

            id = R.id.backdoor_oaid_code_container;
            LinearLayout oaidCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (oaidCodeContainer == null)
                break missingId;

            id = R.id.backdoor_reset_trail;
            JBUIRoundLinearLayout resetTrailView = ViewBindings.findChildViewById(rootView, id);
            if (resetTrailView == null)
                break missingId;

            id = R.id.backdoor_signature_container;
            JBUIRoundLinearLayout signatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (signatureContainer == null)
                break missingId;

            id = R.id.backdoor_signature_view;
            TextView signatureView = ViewBindings.findChildViewById(rootView, id);
            if (signatureView == null)
                break missingId;

            id = R.id.backdoor_status_bar;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null)
                break missingId;

            id = R.id.backdoor_title_back;
            JBUIAlphaImageView titleBackView = ViewBindings.findChildViewById(rootView, id);
            if (titleBackView == null)
                break missingId;

            id = R.id.backdoor_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null)
                break missingId;

            id = R.id.backdoor_version_code;
            TextView versionCodeView = ViewBindings.findChildViewById(rootView, id);
            if (versionCodeView == null)
                break missingId;

            id = R.id.backdoor_version_name;
            TextView versionNameView = ViewBindings.findChildViewById(rootView, id);
            if (versionNameView == null)
                break missingId;

            // The cast requires the layout's root to be a LinearLayout; another root type throws a
            // ClassCastException here rather than the missing-view error.
            return new BackdoorActivityBinding((LinearLayout) rootView,
                    androidIdView,
                    androidIdContainer,
                    channelValueView,
                    debugSwitch,
                    debugToastSwitch,
                    exportLogger,
                    fileExplore,
                    loggerDetailView,
                    oaidCodeView,
                    oaidCodeContainer,
                    resetTrailView,
                    signatureContainer,
                    signatureView,
                    statusBarView,
                    titleBackView,
                    titleView,
                    versionCodeView,
                    versionNameView);
        }
        // Example: if backdoor_android_id is found but backdoor_android_id_container is not, id
        // equals R.id.backdoor_android_id_container here and getResourceName turns it into its
        // full name, in the form package:id/backdoor_android_id_container.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, keeps callers from ever receiving a binding
        // with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
