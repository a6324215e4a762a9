/*
 * Binds the record_fragment_file_not_convert layout: a FrameLayout root with an empty view, a
 * loading view and a RecyclerView, each required. Both inflate overloads pass the inflated tree to
 * bind. bind resolves the children in order and throws a NullPointerException naming the first id
 * it cannot find, so any returned binding has all three fields set.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class RecordFragmentFileNotConvertBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to FrameLayout; getRoot returns this same object.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecordCommonEmptyView notConvertEmptyView;

    @NonNull
    public final RecordCommonLoadingView notConvertLoadingView;

    @NonNull
    public final RecyclerView notConvertRecyclerView;

    /**
     * No validation happens here, so code that calls it directly must itself pass the real
     * children of rootView.
     */
    public RecordFragmentFileNotConvertBinding(@NonNull FrameLayout rootView,
        @NonNull RecordCommonEmptyView notConvertEmptyView,
        @NonNull RecordCommonLoadingView notConvertLoadingView,
        @NonNull RecyclerView notConvertRecyclerView) {
        this.rootView = rootView;
        this.notConvertEmptyView = notConvertEmptyView;
        this.notConvertLoadingView = notConvertLoadingView;
        this.notConvertRecyclerView = notConvertRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordFragmentFileNotConvertBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordFragmentFileNotConvertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if present, only provides LayoutParams at this step; the addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.record_fragment_file_not_convert, parent, false);
        // attachToParent may be true only with a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordFragmentFileNotConvertBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // The order of the lookups decides which id is reported; e.g. if the empty view and the
        // RecyclerView are both missing, id stops at R.id.not_convert_empty_view.
        missingId: {
            id = R.id.not_convert_empty_view;
            RecordCommonEmptyView notConvertEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (notConvertEmptyView == null) {
                break missingId;
            }

            id = R.id.not_convert_loading_view;
            RecordCommonLoadingView notConvertLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (notConvertLoadingView == null) {
                break missingId;
            }

            id = R.id.not_convert_recycler_view;
            RecyclerView notConvertRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (notConvertRecyclerView == null) {
                break missingId;
            }

            // Casting fails with ClassCastException when the root is not a FrameLayout.
            return new RecordFragmentFileNotConvertBinding((FrameLayout) rootView,
                notConvertEmptyView, notConvertLoadingView, notConvertRecyclerView);
        }
        // Converts the remembered id into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
