/*
 * Binds the record_fragment_home_file layout: a LinearLayout root and six required children, among
 * them two tab TextViews, a title, an import view and a ViewPager2. inflate builds the tree and
 * delegates to bind, which finds each child by id in a fixed order. The public fields use shorter
 * names than the ids, and the constructor maps one onto the other. A missing child stops bind with
 * a NullPointerException naming its id.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;

public final class RecordFragmentHomeFileBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the child with id file_status_view_holder; the field name drops the holder
     * suffix.
     */
    @NonNull
    public final View fileStatusView;

    /**
     * Filled from home_file_import_view.
     */
    @NonNull
    public final JBUIAlphaTextView importView;

    /**
     * Filled from home_file_tab_has_trans_view, and notTransView below from
     * home_file_tab_not_trans_view.
     */
    @NonNull
    public final TextView hasTransView;

    @NonNull
    public final TextView notTransView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters are named after the ids and fields after the shorter forms; the assignments below
     * pair them one to one, so the order of arguments must match when this is called directly.
     */
    public RecordFragmentHomeFileBinding(@NonNull LinearLayout rootView,
        @NonNull View fileStatusViewHolder, @NonNull JBUIAlphaTextView homeFileImportView,
        @NonNull TextView homeFileTabHasTransView, @NonNull TextView homeFileTabNotTransView,
        @NonNull TextView homeFileTitleView, @NonNull ViewPager2 homeFileViewPager) {
        this.rootView = rootView;
        this.fileStatusView = fileStatusViewHolder;
        this.importView = homeFileImportView;
        this.hasTransView = homeFileTabHasTransView;
        this.notTransView = homeFileTabNotTransView;
        this.titleView = homeFileTitleView;
        this.viewPager = homeFileViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordFragmentHomeFileBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordFragmentHomeFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so a parent only contributes LayoutParams; the attach
        // happens below.
        View root = inflater.inflate(R.layout.record_fragment_home_file, parent, false);
        // A null parent with attachToParent true would fail at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordFragmentHomeFileBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Six lookups run in order until one returns null; e.g. if only home_file_title_view is
        // absent, the first four succeed and id ends as R.id.home_file_title_view, while the view
        // pager is not looked up.
        missingId: {
            id = R.id.file_status_view_holder;
            View fileStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
            if (fileStatusViewHolder == null) {
                break missingId;
            }

            id = R.id.home_file_import_view;
            JBUIAlphaTextView homeFileImportView = ViewBindings.findChildViewById(rootView, id);
            if (homeFileImportView == null) {
                break missingId;
            }

            id = R.id.home_file_tab_has_trans_view;
            TextView homeFileTabHasTransView = ViewBindings.findChildViewById(rootView, id);
            if (homeFileTabHasTransView == null) {
                break missingId;
            }

            id = R.id.home_file_tab_not_trans_view;
            TextView homeFileTabNotTransView = ViewBindings.findChildViewById(rootView, id);
            if (homeFileTabNotTransView == null) {
                break missingId;
            }

            id = R.id.home_file_title_view;
            TextView homeFileTitleView = ViewBindings.findChildViewById(rootView, id);
            if (homeFileTitleView == null) {
                break missingId;
            }

            id = R.id.home_file_view_pager;
            ViewPager2 homeFileViewPager = ViewBindings.findChildViewById(rootView, id);
            if (homeFileViewPager == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException for any other root type.
            return new RecordFragmentHomeFileBinding((LinearLayout) rootView, fileStatusViewHolder,
                homeFileImportView, homeFileTabHasTransView, homeFileTabNotTransView,
                homeFileTitleView, homeFileViewPager);
        }
        // Gives the exception the readable resource name instead of the int id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
