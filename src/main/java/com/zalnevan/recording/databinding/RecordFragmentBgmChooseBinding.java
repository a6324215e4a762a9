/*
 * Binds the record_fragment_bgm_choose layout, whose FrameLayout root holds an empty view, a
 * loading view and a RecyclerView, all required. The inflate overloads build the tree and hand it
 * to bind. bind looks up the three children in order and either returns a fully populated binding
 * or throws a NullPointerException naming the first id it could not find.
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

public final class RecordFragmentBgmChooseBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the view given to bind and returned by getRoot.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecordCommonEmptyView bgmChooseFragEmptyView;

    @NonNull
    public final RecordCommonLoadingView bgmChooseFragLoadingView;

    @NonNull
    public final RecyclerView bgmChooseFragRecyclerView;

    /**
     * Plain field assignment; it relies on bind, or on a careful caller, to pass non-null children
     * of rootView.
     */
    public RecordFragmentBgmChooseBinding(@NonNull FrameLayout rootView,
        @NonNull RecordCommonEmptyView bgmChooseFragEmptyView,
        @NonNull RecordCommonLoadingView bgmChooseFragLoadingView,
        @NonNull RecyclerView bgmChooseFragRecyclerView) {
        this.rootView = rootView;
        this.bgmChooseFragEmptyView = bgmChooseFragEmptyView;
        this.bgmChooseFragLoadingView = bgmChooseFragLoadingView;
        this.bgmChooseFragRecyclerView = bgmChooseFragRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordFragmentBgmChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no container supplies LayoutParams and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordFragmentBgmChooseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is used here only to build LayoutParams; it is attached by the addView
        // below, and only when asked.
        View root = inflater.inflate(R.layout.record_fragment_bgm_choose, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordFragmentBgmChooseBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // On each break, id holds the child that was not found; e.g. with the loading view
        // missing, id is R.id.bgm_choose_frag_loading_view and the RecyclerView is never searched
        // for.
        missingId: {
            id = R.id.bgm_choose_frag_empty_view;
            RecordCommonEmptyView bgmChooseFragEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (bgmChooseFragEmptyView == null) {
                break missingId;
            }

            id = R.id.bgm_choose_frag_loading_view;
            RecordCommonLoadingView bgmChooseFragLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (bgmChooseFragLoadingView == null) {
                break missingId;
            }

            id = R.id.bgm_choose_frag_recycler_view;
            RecyclerView bgmChooseFragRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (bgmChooseFragRecyclerView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout raises ClassCastException here, after all three
            // children were found.
            return new RecordFragmentBgmChooseBinding((FrameLayout) rootView,
                bgmChooseFragEmptyView, bgmChooseFragLoadingView, bgmChooseFragRecyclerView);
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
