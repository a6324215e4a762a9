/*
 * Binds the record_dialog_member_serv layout: it inflates the layout or takes a tree inflated
 * elsewhere, finds six required children by id, and keeps them in public final fields next to the
 * JBUIRoundLinearLayout root. Both inflate overloads end in bind, which checks the children in a
 * fixed order and throws a NullPointerException naming the first absent id. A binding that is
 * returned therefore has every field set to a child of its root.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordDialogMemberServBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to the layout's root type; getRoot returns it
     * unchanged.
     */
    @NonNull
    public final JBUIRoundLinearLayout rootView;

    @NonNull
    public final JBUIRoundTextView memberServButtonView;

    @NonNull
    public final ImageView memberServCloseView;

    @NonNull
    public final View memberServDividerView;

    @NonNull
    public final TabLayout memberServTabView;

    @NonNull
    public final TextView memberServTitleView;

    /**
     * Each field is looked up once, in bind, and never refreshed, so a layout inflated again needs
     * a new binding.
     */
    @NonNull
    public final ViewPager2 memberServViewPager;

    /**
     * Stores the views exactly as given, with no lookup or null check; only bind guarantees that
     * they really are children of rootView.
     */
    public RecordDialogMemberServBinding(@NonNull JBUIRoundLinearLayout rootView,
        @NonNull JBUIRoundTextView memberServButtonView, @NonNull ImageView memberServCloseView,
        @NonNull View memberServDividerView, @NonNull TabLayout memberServTabView,
        @NonNull TextView memberServTitleView, @NonNull ViewPager2 memberServViewPager) {
        this.rootView = rootView;
        this.memberServButtonView = memberServButtonView;
        this.memberServCloseView = memberServCloseView;
        this.memberServDividerView = memberServDividerView;
        this.memberServTabView = memberServTabView;
        this.memberServTitleView = memberServTitleView;
        this.memberServViewPager = memberServViewPager;
    }

    @Override
    @NonNull
    public JBUIRoundLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no LayoutParams from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static RecordDialogMemberServBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is then used for addView.
     */
    @NonNull
    public static RecordDialogMemberServBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply the root's LayoutParams, while the
        // attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.record_dialog_member_serv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing child throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static RecordDialogMemberServBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the view it was
        // seeking; e.g. if member_serv_tab_view is absent, the button, close and divider lookups
        // succeed and id ends as R.id.member_serv_tab_view.
        missingId: {
            id = R.id.member_serv_button_view;
            JBUIRoundTextView memberServButtonView = ViewBindings.findChildViewById(rootView, id);
            if (memberServButtonView == null) {
                break missingId;
            }

            id = R.id.member_serv_close_view;
            ImageView memberServCloseView = ViewBindings.findChildViewById(rootView, id);
            if (memberServCloseView == null) {
                break missingId;
            }

            id = R.id.member_serv_divider_view;
            View memberServDividerView = ViewBindings.findChildViewById(rootView, id);
            if (memberServDividerView == null) {
                break missingId;
            }

            id = R.id.member_serv_tab_view;
            TabLayout memberServTabView = ViewBindings.findChildViewById(rootView, id);
            if (memberServTabView == null) {
                break missingId;
            }

            id = R.id.member_serv_title_view;
            TextView memberServTitleView = ViewBindings.findChildViewById(rootView, id);
            if (memberServTitleView == null) {
                break missingId;
            }

            id = R.id.member_serv_view_pager;
            ViewPager2 memberServViewPager = ViewBindings.findChildViewById(rootView, id);
            if (memberServViewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a JBUIRoundLinearLayout.
            return new RecordDialogMemberServBinding((JBUIRoundLinearLayout) rootView,
                memberServButtonView, memberServCloseView, memberServDividerView,
                memberServTabView, memberServTitleView, memberServViewPager);
        }
        // Reached only through a break; getResourceName turns the int id into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
