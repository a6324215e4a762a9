/*
 * Binds the record_activity_video_to_audio layout to fourteen typed fields: a list, empty and
 * loading views, a title bar, an import button and a group of views named for a no-VIP tip.
 * inflate creates the view tree and passes its root to bind; bind resolves each child by ID in a
 * fixed order, and the constructor only stores what bind found. If any child is absent, bind
 * throws instead of returning a binding, so every field of a returned instance refers to a view.
 * The root must be a LinearLayout.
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

public final class ActivityVideoToAudioBinding implements ViewBinding {
    /**
     * The layout root itself, kept so getRoot can return it to whoever attaches this screen to a
     * window or container.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView crownView;

    @NonNull
    public final RecordCommonEmptyView emptyView;

    @NonNull
    public final JBUIAlphaTextView importView;

    @NonNull
    public final RecordCommonLoadingView loadingView;

    @NonNull
    public final TextView noVipDesc1View;

    @NonNull
    public final TextView noVipDesc2View;

    @NonNull
    public final TextView noVipLeftTime;

    /**
     * Container whose children include the three no-VIP text views below; all four are looked up
     * independently from the root rather than through this container.
     */
    @NonNull
    public final JBUIRoundConstraintLayout novipTipsContainer;

    @NonNull
    public final JBUIAlphaImageView openvipView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View statusBar;

    @NonNull
    public final JBUIAlphaImageView titleBack;

    @NonNull
    public final TextView titleView;

    /**
     * Plain field assignment in parameter order; callers other than bind must pass views that
     * really belong to this layout, since nothing here checks that.
     */
    public ActivityVideoToAudioBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView crownView,
                                        @NonNull RecordCommonEmptyView emptyView,
                                        @NonNull JBUIAlphaTextView importView,
                                        @NonNull RecordCommonLoadingView loadingView,
                                        @NonNull TextView noVipDesc1View,
                                        @NonNull TextView noVipDesc2View,
                                        @NonNull TextView noVipLeftTime,
                                        @NonNull JBUIRoundConstraintLayout novipTipsContainer,
                                        @NonNull JBUIAlphaImageView openvipView,
                                        @NonNull RecyclerView recyclerView,
                                        @NonNull View statusBar,
                                        @NonNull JBUIAlphaImageView titleBack,
                                        @NonNull TextView titleView) {
        this.rootView = rootView;
        this.crownView = crownView;
        this.emptyView = emptyView;
        this.importView = importView;
        this.loadingView = loadingView;
        this.noVipDesc1View = noVipDesc1View;
        this.noVipDesc2View = noVipDesc2View;
        this.noVipLeftTime = noVipLeftTime;
        this.novipTipsContainer = novipTipsContainer;
        this.openvipView = openvipView;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.titleBack = titleBack;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the inflated tree stays detached and its root's layout
        // params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the new layout root
        // rather than parent; parent is still used to create the root's layout params.
        View root = inflater.inflate(R.layout.record_activity_video_to_audio, parent, false);
        if (attachToParent) {
            // Attaching is optional; when attachToParent is true the caller must supply a non-null
            // parent, or this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoToAudioBinding bind(@NonNull View rootView) {
        // Holds the ID currently being searched for; it is read after the labeled block only when
        // a lookup failed, so it always names the failing view there.
        int id;
        missingId:
        {
            // Each step sets id before searching so that a break leaves id pointing at this view;
            // the order of these steps decides which missing view gets reported first.
            id = R.id.vtoa_crown_view;
            ImageView crownView = ViewBindings.findChildViewById(rootView, id);
            if (crownView == null) {
                break missingId;
            }

            id = R.id.vtoa_empty_view;
            RecordCommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.vtoa_import_view;
            JBUIAlphaTextView importView = ViewBindings.findChildViewById(rootView, id);
            if (importView == null) {
                break missingId;
            }

            id = R.id.vtoa_loading_view;
            RecordCommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.vtoa_no_vip_desc1_view;
            TextView noVipDesc1View = ViewBindings.findChildViewById(rootView, id);
            if (noVipDesc1View == null) {
                break missingId;
            }

            id = R.id.vtoa_no_vip_desc2_view;
            TextView noVipDesc2View = ViewBindings.findChildViewById(rootView, id);
            if (noVipDesc2View == null) {
                break missingId;
            }

            id = R.id.vtoa_no_vip_left_time;
            TextView noVipLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (noVipLeftTime == null) {
                break missingId;
            }

            id = R.id.vtoa_novip_tips_container;
            JBUIRoundConstraintLayout novipTipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (novipTipsContainer == null) {
                break missingId;
            }

            id = R.id.vtoa_openvip_view;
            JBUIAlphaImageView openvipView = ViewBindings.findChildViewById(rootView, id);
            if (openvipView == null) {
                break missingId;
            }

            id = R.id.vtoa_recycler_view;
            // Only the view is bound here; any adapter or layout manager has to be attached by the
            // caller.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.vtoa_status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.vtoa_title_back;
            JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.vtoa_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only after all thirteen child lookups succeed; the cast of rootView throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityVideoToAudioBinding((LinearLayout) rootView, crownView, emptyView,
                    importView, loadingView, noVipDesc1View, noVipDesc2View, noVipLeftTime,
                    novipTipsContainer, openvipView, recyclerView, statusBar, titleBack, titleView);
        }
        // getResourceName gives the readable package:type/name form of the failing ID, for example
        // ending in id/vtoa_title_view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding with null fields, so the mismatch between layout
        // and binding surfaces as soon as bind runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
