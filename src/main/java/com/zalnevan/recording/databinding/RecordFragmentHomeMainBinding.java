/*
 * Binds the record_fragment_home_main layout: a LinearLayout root with seven required children,
 * among them image views, a RecordHomeMainRecentView, a RecordHomeToolsView and a status view. The
 * inflate overloads build the tree and call bind, which finds the children in a fixed order and
 * either returns a complete binding or throws a NullPointerException naming the first absent id.
 * The fields carry shorter names than the ids, and the constructor pairs each id-named parameter
 * with its field.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.home.module.main.widget.RecordHomeMainRecentView;
import com.zalnevan.recording.home.module.tool.widget.RecordHomeToolsView;

public final class RecordFragmentHomeMainBinding implements ViewBinding {
    /**
     * The LinearLayout root, cast in bind and returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Set from home_main_audio_to_text_view.
     */
    @NonNull
    public final ImageView audioToTextView;

    /**
     * Set from home_main_banner_forever_vip; unlike the other ids, this one has no _view suffix.
     */
    @NonNull
    public final ImageView bannerForeverVipView;

    @NonNull
    public final RecordHomeMainRecentView recentView;

    @NonNull
    public final ImageView rtRecordingView;

    /**
     * Typed as JBUIAlphaImageView, so the child with home_main_title_vip_view must be that class
     * or a subclass.
     */
    @NonNull
    public final JBUIAlphaImageView titleVipView;

    @NonNull
    public final RecordHomeToolsView toolsView;

    /**
     * Set from main_status_view_holder, which lacks the home_ prefix of the other ids.
     */
    @NonNull
    public final View statusView;

    /**
     * Parameter names follow the ids and the fields follow the shorter names; since five
     * parameters share the ImageView type, swapped arguments would still compile, so the order
     * matters to direct callers.
     */
    public RecordFragmentHomeMainBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView homeMainAudioToTextView, @NonNull ImageView homeMainBannerForeverVip,
        @NonNull RecordHomeMainRecentView homeMainRecentView,
        @NonNull ImageView homeMainRtRecordingView, @NonNull JBUIAlphaImageView homeMainTitleVipView,
        @NonNull RecordHomeToolsView homeMainToolsView, @NonNull View mainStatusViewHolder) {
        this.rootView = rootView;
        this.audioToTextView = homeMainAudioToTextView;
        this.bannerForeverVipView = homeMainBannerForeverVip;
        this.recentView = homeMainRecentView;
        this.rtRecordingView = homeMainRtRecordingView;
        this.titleVipView = homeMainTitleVipView;
        this.toolsView = homeMainToolsView;
        this.statusView = mainStatusViewHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordFragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordFragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies LayoutParams here; attaching is left to the explicit
        // addView.
        View root = inflater.inflate(R.layout.record_fragment_home_main, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordFragmentHomeMainBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Lookups go in the order listed and stop at the first null; e.g. with
        // home_main_recent_view missing, the two image lookups succeed, id is left at
        // R.id.home_main_recent_view, and the remaining four children are never searched for.
        missingId: {
            id = R.id.home_main_audio_to_text_view;
            ImageView homeMainAudioToTextView = ViewBindings.findChildViewById(rootView, id);
            if (homeMainAudioToTextView == null) {
                break missingId;
            }

            id = R.id.home_main_banner_forever_vip;
            ImageView homeMainBannerForeverVip = ViewBindings.findChildViewById(rootView, id);
            if (homeMainBannerForeverVip == null) {
                break missingId;
            }

            id = R.id.home_main_recent_view;
            RecordHomeMainRecentView homeMainRecentView = ViewBindings.findChildViewById(rootView, id);
            if (homeMainRecentView == null) {
                break missingId;
            }

            id = R.id.home_main_rt_recording_view;
            ImageView homeMainRtRecordingView = ViewBindings.findChildViewById(rootView, id);
            if (homeMainRtRecordingView == null) {
                break missingId;
            }

            id = R.id.home_main_title_vip_view;
            JBUIAlphaImageView homeMainTitleVipView = ViewBindings.findChildViewById(rootView, id);
            if (homeMainTitleVipView == null) {
                break missingId;
            }

            id = R.id.home_main_tools_view;
            RecordHomeToolsView homeMainToolsView = ViewBindings.findChildViewById(rootView, id);
            if (homeMainToolsView == null) {
                break missingId;
            }

            id = R.id.main_status_view_holder;
            View mainStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
            if (mainStatusViewHolder == null) {
                break missingId;
            }

            // ClassCastException results if the layout root is not a LinearLayout.
            return new RecordFragmentHomeMainBinding((LinearLayout) rootView,
                homeMainAudioToTextView, homeMainBannerForeverVip, homeMainRecentView,
                homeMainRtRecordingView, homeMainTitleVipView, homeMainToolsView,
                mainStatusViewHolder);
        }
        // Only a break leads here; the id kept from the failed lookup becomes a readable resource
        // name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
