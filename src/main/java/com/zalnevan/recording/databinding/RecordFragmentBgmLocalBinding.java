/*
 * Binds the record_fragment_bgm_local layout: a LinearLayout root holding a CategoryTabWidget and
 * a ViewPager2, both required. inflate builds the tree and calls bind, and bind finds the two
 * children in order. If either is missing, bind throws a NullPointerException naming the first
 * absent id.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.recording.R;
import com.zalnevan.recording.module.imported.widget.CategoryTabWidget;

public final class RecordFragmentBgmLocalBinding implements ViewBinding {
    /**
     * The LinearLayout root, returned by getRoot; bind casts it from the view it is given.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CategoryTabWidget mediaImportCategoryTab;

    @NonNull
    public final ViewPager2 mediaImportViewPager;

    /**
     * Takes the views as they are; bind is the path that checks they exist.
     */
    public RecordFragmentBgmLocalBinding(@NonNull LinearLayout rootView,
        @NonNull CategoryTabWidget mediaImportCategoryTab,
        @NonNull ViewPager2 mediaImportViewPager) {
        this.rootView = rootView;
        this.mediaImportCategoryTab = mediaImportCategoryTab;
        this.mediaImportViewPager = mediaImportViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordFragmentBgmLocalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither given container LayoutParams nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordFragmentBgmLocalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below, so the flag passed here stays false even when the
        // caller asks to attach.
        View root = inflater.inflate(R.layout.record_fragment_bgm_local, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordFragmentBgmLocalBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // The tab widget is checked first, so when both children are absent the message names
        // media_import_category_tab.
        missingId: {
            id = R.id.media_import_category_tab;
            CategoryTabWidget mediaImportCategoryTab = ViewBindings.findChildViewById(rootView, id);
            if (mediaImportCategoryTab == null) {
                break missingId;
            }

            id = R.id.media_import_view_pager;
            ViewPager2 mediaImportViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mediaImportViewPager == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a LinearLayout.
            return new RecordFragmentBgmLocalBinding((LinearLayout) rootView,
                mediaImportCategoryTab, mediaImportViewPager);
        }
        // Only a break reaches here, with id naming the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
