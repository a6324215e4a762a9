/*
 * Holds typed references to a screen layout: a LinearLayout root with a status bar, a title row
 * with back button and title spinner, and a result list alongside empty and loading views. The
 * inflate overloads read the layout and delegate to bind. bind resolves seven children by id, in
 * the same order as the constructor's parameters. If every lookup succeeds, bind casts the root
 * and returns the holder; the first miss makes it throw, naming the missing id.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class TextImportActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecordCommonEmptyView emptyView;

    /**
     * RecordCommonLoadingView covers the content area, while titleLoading is a separate
     * JBUILoadingView in the title row. Both are required by bind, and neither stands in for the
     * other.
     */
    @NonNull
    public final RecordCommonLoadingView loadingView;

    @NonNull
    public final RecyclerView resultView;

    /**
     * Declared as plain View, so the lookup accepts any view type with the text_import_status_bar
     * id.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final JBUIAlphaImageView titleBack;

    @NonNull
    public final JBUILoadingView titleLoading;

    @NonNull
    public final TextView titleView;

    /**
     * No checks happen here. A caller building the holder directly must supply all seven non-null
     * views, which bind otherwise guarantees.
     */
    public TextImportActivityBinding(@NonNull LinearLayout rootView,
            @NonNull RecordCommonEmptyView textImportEmptyView,
            @NonNull RecordCommonLoadingView textImportLoadingView,
            @NonNull RecyclerView textImportResultView, @NonNull View textImportStatusBar,
            @NonNull JBUIAlphaImageView textImportTitleBack,
            @NonNull JBUILoadingView textImportTitleLoading, @NonNull TextView textImportTitleView) {
        this.rootView = rootView;
        this.emptyView = textImportEmptyView;
        this.loadingView = textImportLoadingView;
        this.resultView = textImportResultView;
        this.statusBar = textImportStatusBar;
        this.titleBack = textImportTitleBack;
        this.titleLoading = textImportTitleLoading;
        this.titleView = textImportTitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextImportActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextImportActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create fitting layout params. Attaching is
        // done separately below, and only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.record_activity_text_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextImportActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Each lookup overwrites id before it runs, so on a break id holds the lookup that failed.
        // Those that succeeded earlier are not named.
        missingId: {
            id = R.id.text_import_empty_view;
            RecordCommonEmptyView textImportEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (textImportEmptyView == null) {
                break missingId;
            }

            id = R.id.text_import_loading_view;
            RecordCommonLoadingView textImportLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (textImportLoadingView == null) {
                break missingId;
            }

            id = R.id.text_import_result_view;
            RecyclerView textImportResultView = ViewBindings.findChildViewById(rootView, id);
            if (textImportResultView == null) {
                break missingId;
            }

            id = R.id.text_import_status_bar;
            View textImportStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (textImportStatusBar == null) {
                break missingId;
            }

            id = R.id.text_import_title_back;
            JBUIAlphaImageView textImportTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (textImportTitleBack == null) {
                break missingId;
            }

            // A missing title spinner stops binding here even when the title text view further
            // down is present. The message then names text_import_title_loading.
            id = R.id.text_import_title_loading;
            JBUILoadingView textImportTitleLoading = ViewBindings.findChildViewById(rootView, id);
            if (textImportTitleLoading == null) {
                break missingId;
            }

            id = R.id.text_import_title_view;
            TextView textImportTitleView = ViewBindings.findChildViewById(rootView, id);
            if (textImportTitleView == null) {
                break missingId;
            }

            // All seven lookups returned non-null by this point. The LinearLayout cast throws
            // ClassCastException for a root of another type.
            return new TextImportActivityBinding((LinearLayout) rootView, textImportEmptyView,
                    textImportLoadingView, textImportResultView, textImportStatusBar,
                    textImportTitleBack, textImportTitleLoading, textImportTitleView);
        }
        // Resolves the int id to its full resource name through the root's Resources, producing a
        // message such as one ending in id/text_import_result_view when the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
