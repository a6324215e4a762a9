/*
 * Binds the record_activity_vip_start layout to typed references. Either inflate builds the view
 * tree and hands its root to bind, or a caller passes an existing root to bind directly. bind
 * looks up twenty-six descendants by resource ID in a fixed order. It stops at the first one it
 * cannot find and throws with that ID's resource name; otherwise it casts the root to
 * RelativeLayout and passes everything to the constructor. The resulting object only stores those
 * references in public final fields, and getRoot returns the root so the caller can place it in a
 * window or view tree.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

/**
 * record_activity_vip_start 布局的视图绑定
 */
public final class RecordActivityVipStartBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind only builds an instance when the root is a RelativeLayout,
     * and getRoot returns this same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Every field below holds the descendant that bind found for the matching R.id. bind throws
     * before construction when any lookup returns null, so none of them is null in an instance
     * obtained through bind or inflate.
     */
    @NonNull
    public final ConstraintLayout redPacketContainer;

    @NonNull
    public final ImageView redPacketIconView;

    /**
     * bind assigns the view at red_packet_millis_view to this JBUIRoundTextView type without an
     * explicit check, so the layout must declare that class or a subclass at this ID, or a
     * ClassCastException follows; the same holds for every typed field here.
     */
    @NonNull
    public final JBUIRoundTextView redPacketMillisView;

    @NonNull
    public final TextView redPacketMinusView;

    @NonNull
    public final JBUIRoundTextView redPacketMinuteView;

    @NonNull
    public final TextView redPacketNameView;

    @NonNull
    public final TextView redPacketNumberView;

    @NonNull
    public final JBUIRoundTextView redPacketSecondView;

    @NonNull
    public final TextView redPacketUnitView;

    @NonNull
    public final NestedScrollView vipScrollContainerView;

    @NonNull
    public final JBUIAlphaConstraintLayout vipStartBottomButton;

    @NonNull
    public final JBUIRoundTextView vipStartBottomDesc;

    @NonNull
    public final TextView vipStartBottomPrice;

    @NonNull
    public final LinearLayout vipStartContentView;

    @NonNull
    public final RecordCommonEmptyView vipStartEmptyView;

    @NonNull
    public final RecordCommonLoadingView vipStartLoadingView;

    @NonNull
    public final LinearLayout vipStartPayMethodAlipay;

    /**
     * Declared as Space, a view that draws nothing; it is still required, so removing it from the
     * layout makes bind throw.
     */
    @NonNull
    public final Space vipStartPayMethodSpace;

    @NonNull
    public final LinearLayout vipStartPayMethodWechat;

    @NonNull
    public final RecyclerView vipStartPraiseRecyclerView;

    @NonNull
    public final FrameLayout vipStartRuleContainer;

    @NonNull
    public final TextView vipStartRuleView;

    /**
     * Typed as plain View, so any view class at vip_start_status_view satisfies bind; only its
     * presence is checked.
     */
    @NonNull
    public final View vipStartStatusView;

    @NonNull
    public final ConstraintLayout vipStartTitleBar;

    @NonNull
    public final JBUIAlphaImageView vipStartTitleClose;

    @NonNull
    public final TextView vipStartTitleView;

    public RecordActivityVipStartBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout redPacketContainer, @NonNull ImageView redPacketIconView,
            @NonNull JBUIRoundTextView redPacketMillisView, @NonNull TextView redPacketMinusView,
            @NonNull JBUIRoundTextView redPacketMinuteView, @NonNull TextView redPacketNameView,
            @NonNull TextView redPacketNumberView, @NonNull JBUIRoundTextView redPacketSecondView,
            @NonNull TextView redPacketUnitView, @NonNull NestedScrollView vipScrollContainerView,
            @NonNull JBUIAlphaConstraintLayout vipStartBottomButton,
            @NonNull JBUIRoundTextView vipStartBottomDesc, @NonNull TextView vipStartBottomPrice,
            @NonNull LinearLayout vipStartContentView,
            @NonNull RecordCommonEmptyView vipStartEmptyView,
            @NonNull RecordCommonLoadingView vipStartLoadingView,
            @NonNull LinearLayout vipStartPayMethodAlipay, @NonNull Space vipStartPayMethodSpace,
            @NonNull LinearLayout vipStartPayMethodWechat,
            @NonNull RecyclerView vipStartPraiseRecyclerView,
            @NonNull FrameLayout vipStartRuleContainer, @NonNull TextView vipStartRuleView,
            @NonNull View vipStartStatusView, @NonNull ConstraintLayout vipStartTitleBar,
            @NonNull JBUIAlphaImageView vipStartTitleClose, @NonNull TextView vipStartTitleView) {
        this.rootView = rootView;
        this.redPacketContainer = redPacketContainer;
        this.redPacketIconView = redPacketIconView;
        this.redPacketMillisView = redPacketMillisView;
        this.redPacketMinusView = redPacketMinusView;
        this.redPacketMinuteView = redPacketMinuteView;
        this.redPacketNameView = redPacketNameView;
        this.redPacketNumberView = redPacketNumberView;
        this.redPacketSecondView = redPacketSecondView;
        this.redPacketUnitView = redPacketUnitView;
        this.vipScrollContainerView = vipScrollContainerView;
        this.vipStartBottomButton = vipStartBottomButton;
        this.vipStartBottomDesc = vipStartBottomDesc;
        this.vipStartBottomPrice = vipStartBottomPrice;
        this.vipStartContentView = vipStartContentView;
        this.vipStartEmptyView = vipStartEmptyView;
        this.vipStartLoadingView = vipStartLoadingView;
        this.vipStartPayMethodAlipay = vipStartPayMethodAlipay;
        this.vipStartPayMethodSpace = vipStartPayMethodSpace;
        this.vipStartPayMethodWechat = vipStartPayMethodWechat;
        this.vipStartPraiseRecyclerView = vipStartPraiseRecyclerView;
        this.vipStartRuleContainer = vipStartRuleContainer;
        this.vipStartRuleView = vipStartRuleView;
        this.vipStartStatusView = vipStartStatusView;
        this.vipStartTitleBar = vipStartTitleBar;
        this.vipStartTitleClose = vipStartTitleClose;
        this.vipStartTitleView = vipStartTitleView;
    }

    /**
     * Returns the same RelativeLayout that bind received, typed narrowly so callers need no cast,
     * while the ViewBinding interface declares getRoot as returning View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached; the caller adds getRoot() to the view tree itself.
     */
    @NonNull
    public static RecordActivityVipStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on
     * it; with false a null parent is allowed.
     */
    @NonNull
    public static RecordActivityVipStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching: LayoutInflater returns the parent instead of the
        // layout's root when asked to attach, and bind needs the layout's root. A non-null parent
        // still supplies layout params for the root.
        View root = inflater.inflate(R.layout.record_activity_vip_start, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child, after inflation and before bind runs, so
            // if bind throws the root is already attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root built elsewhere as well as one from inflate. Lookups use
     * ViewBindings.findChildViewById, which searches the root's children and their descendants
     * rather than the root itself.
     */
    @NonNull
    public static RecordActivityVipStartBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when a lookup fails it still holds the ID that was not
        // found and the code after the block can name it.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, and only full
        // success reaches the return inside, so lookups stop at the first missing view. Example:
        // if red_packet_container is present but red_packet_icon_view is absent, id is left at
        // red_packet_icon_view and no later ID is looked up.
        missingId: {
            id = R.id.red_packet_container;
            ConstraintLayout redPacketContainer = ViewBindings.findChildViewById(rootView, id);
            if (redPacketContainer == null) {
                break missingId;
            }

            id = R.id.red_packet_icon_view;
            ImageView redPacketIconView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketIconView == null) {
                break missingId;
            }

            id = R.id.red_packet_millis_view;
            JBUIRoundTextView redPacketMillisView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketMillisView == null) {
                break missingId;
            }

            id = R.id.red_packet_minus_view;
            TextView redPacketMinusView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketMinusView == null) {
                break missingId;
            }

            id = R.id.red_packet_minute_view;
            JBUIRoundTextView redPacketMinuteView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketMinuteView == null) {
                break missingId;
            }

            id = R.id.red_packet_name_view;
            TextView redPacketNameView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketNameView == null) {
                break missingId;
            }

            id = R.id.red_packet_number_view;
            TextView redPacketNumberView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketNumberView == null) {
                break missingId;
            }

            id = R.id.red_packet_second_view;
            JBUIRoundTextView redPacketSecondView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketSecondView == null) {
                break missingId;
            }

            id = R.id.red_packet_unit_view;
            TextView redPacketUnitView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketUnitView == null) {
                break missingId;
            }

            id = R.id.vip_scroll_container_view;
            NestedScrollView vipScrollContainerView = ViewBindings.findChildViewById(rootView, id);
            if (vipScrollContainerView == null) {
                break missingId;
            }

            id = R.id.vip_start_bottom_button;
            JBUIAlphaConstraintLayout vipStartBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (vipStartBottomButton == null) {
                break missingId;
            }

            id = R.id.vip_start_bottom_desc;
            JBUIRoundTextView vipStartBottomDesc = ViewBindings.findChildViewById(rootView, id);
            if (vipStartBottomDesc == null) {
                break missingId;
            }

            id = R.id.vip_start_bottom_price;
            TextView vipStartBottomPrice = ViewBindings.findChildViewById(rootView, id);
            if (vipStartBottomPrice == null) {
                break missingId;
            }

            id = R.id.vip_start_content_view;
            LinearLayout vipStartContentView = ViewBindings.findChildViewById(rootView, id);
            if (vipStartContentView == null) {
                break missingId;
            }

            id = R.id.vip_start_empty_view;
            RecordCommonEmptyView vipStartEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (vipStartEmptyView == null) {
                break missingId;
            }

            id = R.id.vip_start_loading_view;
            RecordCommonLoadingView vipStartLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (vipStartLoadingView == null) {
                break missingId;
            }

            id = R.id.vip_start_pay_method_alipay;
            LinearLayout vipStartPayMethodAlipay = ViewBindings.findChildViewById(rootView, id);
            if (vipStartPayMethodAlipay == null) {
                break missingId;
            }

            id = R.id.vip_start_pay_method_space;
            Space vipStartPayMethodSpace = ViewBindings.findChildViewById(rootView, id);
            if (vipStartPayMethodSpace == null) {
                break missingId;
            }

            id = R.id.vip_start_pay_method_wechat;
            LinearLayout vipStartPayMethodWechat = ViewBindings.findChildViewById(rootView, id);
            if (vipStartPayMethodWechat == null) {
                break missingId;
            }

            id = R.id.vip_start_praise_recycler_view;
            RecyclerView vipStartPraiseRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (vipStartPraiseRecyclerView == null) {
                break missingId;
            }

            id = R.id.vip_start_rule_container;
            FrameLayout vipStartRuleContainer = ViewBindings.findChildViewById(rootView, id);
            if (vipStartRuleContainer == null) {
                break missingId;
            }

            id = R.id.vip_start_rule_view;
            TextView vipStartRuleView = ViewBindings.findChildViewById(rootView, id);
            if (vipStartRuleView == null) {
                break missingId;
            }

            id = R.id.vip_start_status_view;
            View vipStartStatusView = ViewBindings.findChildViewById(rootView, id);
            if (vipStartStatusView == null) {
                break missingId;
            }

            id = R.id.vip_start_title_bar;
            ConstraintLayout vipStartTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (vipStartTitleBar == null) {
                break missingId;
            }

            id = R.id.vip_start_title_close;
            JBUIAlphaImageView vipStartTitleClose = ViewBindings.findChildViewById(rootView, id);
            if (vipStartTitleClose == null) {
                break missingId;
            }

            id = R.id.vip_start_title_view;
            TextView vipStartTitleView = ViewBindings.findChildViewById(rootView, id);
            if (vipStartTitleView == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all twenty-six lookups succeed, so a root of
            // another class passes every lookup and then throws ClassCastException rather than the
            // missing-view exception.
            return new RecordActivityVipStartBinding((RelativeLayout) rootView, redPacketContainer,
                    redPacketIconView, redPacketMillisView, redPacketMinusView,
                    redPacketMinuteView, redPacketNameView, redPacketNumberView,
                    redPacketSecondView, redPacketUnitView, vipScrollContainerView,
                    vipStartBottomButton, vipStartBottomDesc, vipStartBottomPrice,
                    vipStartContentView, vipStartEmptyView, vipStartLoadingView,
                    vipStartPayMethodAlipay, vipStartPayMethodSpace, vipStartPayMethodWechat,
                    vipStartPraiseRecyclerView, vipStartRuleContainer, vipStartRuleView,
                    vipStartStatusView, vipStartTitleBar, vipStartTitleClose, vipStartTitleView);
        }
        // Turns the numeric ID into its full resource name, in the form package:type/entry, for
        // the message. The local String may share the label's name because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null, so callers never receive a
        // partially bound instance; the message names only the first missing ID, even when several
        // are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
