/*
 * Holds typed references to a screen layout: a LinearLayout root, a title bar with a back button,
 * a list, empty and loading views, an import button, and a tips container with its crown, two
 * descriptions, a time label and an open button. inflate reads the layout and hands the root to
 * bind. bind looks up thirteen children by id in a fixed order, then casts the root and calls the
 * constructor. The first failed lookup ends binding with an exception, so a returned holder always
 * has every field set.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class AudioToTextActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecordCommonEmptyView emptyView;

    @NonNull
    public final JBUIAlphaTextView importView;

    @NonNull
    public final RecordCommonLoadingView loadingView;

    @NonNull
    public final JBUIRoundConstraintLayout novipTipsContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as plain View, so any kind of view carrying atotext_status_bar satisfies the lookup in
     * bind.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final JBUIAlphaImageView titleBack;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView crownView;

    @NonNull
    public final TextView desc1View;

    @NonNull
    public final TextView desc2View;

    @NonNull
    public final TextView leftTimeView;

    @NonNull
    public final JBUIAlphaImageView openvipView;

    /**
     * Field names drop the atotext and no_vip prefixes of the ids. For example, no_vip_left_time
     * ends up in leftTimeView and no_vip_openvip_view in openvipView. Nothing is checked here;
     * bind is the path that guarantees non-null views.
     */
    public AudioToTextActivityBinding(@NonNull LinearLayout rootView,
            @NonNull RecordCommonEmptyView atotextEmptyView,
            @NonNull JBUIAlphaTextView atotextImportView,
            @NonNull RecordCommonLoadingView atotextLoadingView,
            @NonNull JBUIRoundConstraintLayout atotextNovipTipsContainer,
            @NonNull RecyclerView atotextRecyclerView, @NonNull View atotextStatusBar,
            @NonNull JBUIAlphaImageView atotextTitleBack, @NonNull TextView atotextTitleView,
            @NonNull ImageView noVipCrownView, @NonNull TextView noVipDesc1View,
            @NonNull TextView noVipDesc2View, @NonNull TextView noVipLeftTime,
            @NonNull JBUIAlphaImageView noVipOpenvipView) {
        this.rootView = rootView;
        this.emptyView = atotextEmptyView;
        this.importView = atotextImportView;
        this.loadingView = atotextLoadingView;
        this.novipTipsContainer = atotextNovipTipsContainer;
        this.recyclerView = atotextRecyclerView;
        this.statusBar = atotextStatusBar;
        this.titleBack = atotextTitleBack;
        this.titleView = atotextTitleView;
        this.crownView = noVipCrownView;
        this.desc1View = noVipDesc1View;
        this.desc2View = noVipDesc2View;
        this.leftTimeView = noVipLeftTime;
        this.openvipView = noVipOpenvipView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The narrowed return type gives callers the LinearLayout without a cast.
        return rootView;
    }

    @NonNull
    public static AudioToTextActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent type to build layout params from, so the
        // root's own layout attributes are not turned into layout params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioToTextActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching, then adds the root manually. attachToParent true
        // therefore requires a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.record_activity_audio_to_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioToTextActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Lookups run in declaration order and stop at the first miss. If both the title view and
        // the crown view are absent, id is left at R.id.atotext_title_view, and only that one is
        // reported.
        missingId: {
            id = R.id.atotext_empty_view;
            RecordCommonEmptyView atotextEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (atotextEmptyView == null) {
                break missingId;
            }

            id = R.id.atotext_import_view;
            JBUIAlphaTextView atotextImportView = ViewBindings.findChildViewById(rootView, id);
            if (atotextImportView == null) {
                break missingId;
            }

            id = R.id.atotext_loading_view;
            RecordCommonLoadingView atotextLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (atotextLoadingView == null) {
                break missingId;
            }

            id = R.id.atotext_novip_tips_container;
            JBUIRoundConstraintLayout atotextNovipTipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (atotextNovipTipsContainer == null) {
                break missingId;
            }

            id = R.id.atotext_recycler_view;
            RecyclerView atotextRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (atotextRecyclerView == null) {
                break missingId;
            }

            id = R.id.atotext_status_bar;
            View atotextStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (atotextStatusBar == null) {
                break missingId;
            }

            id = R.id.atotext_title_back;
            JBUIAlphaImageView atotextTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (atotextTitleBack == null) {
                break missingId;
            }

            id = R.id.atotext_title_view;
            TextView atotextTitleView = ViewBindings.findChildViewById(rootView, id);
            if (atotextTitleView == null) {
                break missingId;
            }

            // The no_vip views are looked up from the root like the others, not from the tips
            // container, so they only need to sit somewhere below the root.
            id = R.id.no_vip_crown_view;
            ImageView noVipCrownView = ViewBindings.findChildViewById(rootView, id);
            if (noVipCrownView == null) {
                break missingId;
            }

            id = R.id.no_vip_desc1_view;
            TextView noVipDesc1View = ViewBindings.findChildViewById(rootView, id);
            if (noVipDesc1View == null) {
                break missingId;
            }

            id = R.id.no_vip_desc2_view;
            TextView noVipDesc2View = ViewBindings.findChildViewById(rootView, id);
            if (noVipDesc2View == null) {
                break missingId;
            }

            id = R.id.no_vip_left_time;
            TextView noVipLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (noVipLeftTime == null) {
                break missingId;
            }

            id = R.id.no_vip_openvip_view;
            JBUIAlphaImageView noVipOpenvipView = ViewBindings.findChildViewById(rootView, id);
            if (noVipOpenvipView == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups return non-null. The cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new AudioToTextActivityBinding((LinearLayout) rootView, atotextEmptyView,
                    atotextImportView, atotextLoadingView, atotextNovipTipsContainer,
                    atotextRecyclerView, atotextStatusBar, atotextTitleBack, atotextTitleView,
                    noVipCrownView, noVipDesc1View, noVipDesc2View, noVipLeftTime, noVipOpenvipView);
        }
        // getResourceName turns the stored int back into a full package:type/entry name for the
        // message. Because it is called on the root's resources, an id from another package must
        // still resolve there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
