/*
 * Binds the twelve child views of the red-packet-use dialog layout to final typed fields: four
 * constraint guidelines, a close image, a count-down LinearLayout, description and price text,
 * three round text views for hour, minute and second, and an image. Both inflate overloads build
 * the layout with LayoutInflater and pass its root to bind. bind looks up each child by id under
 * that root, casts it, requires the root to be a ConstraintLayout, and constructs the binding. The
 * first id with no matching view ends binding with a NullPointerException that names it.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding For Layout : dialog_red_packet_use.xml
 */
public final class RedPacketUseBinding implements ViewBinding {

    /**
     * bind fills this by casting the root it receives, so a layout whose root is not a
     * ConstraintLayout makes bind throw ClassCastException.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * The four Guideline fields are looked up and required like any visible view, so removing one
     * of these guidelines from the layout makes bind throw.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideLine;

    @NonNull
    public final android.widget.ImageView closeView;

    /**
     * Bound as a LinearLayout; bind casts to that exact type, so a different container type under
     * this id makes the cast fail.
     */
    @NonNull
    public final android.widget.LinearLayout countDownContainer;

    @NonNull
    public final android.widget.TextView descView;

    /**
     * Hour, minute and second are three separate views of the same round text type, each with its
     * own id, so each one is checked independently.
     */
    @NonNull
    public final com.zalnevan.jbui.round.JBUIRoundTextView hourView;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline middleGuideLine;

    @NonNull
    public final com.zalnevan.jbui.round.JBUIRoundTextView minuteView;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline priceGuideLine;

    @NonNull
    public final android.widget.TextView priceView;

    @NonNull
    public final com.zalnevan.jbui.round.JBUIRoundTextView secondView;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideLine;

    /**
     * Constructor parameters follow the same alphabetical order bind uses, and each value is
     * stored in the field of the matching name without checks.
     */
    public RedPacketUseBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.constraintlayout.widget.Guideline redPacketUseBottomGuideLine,
            @NonNull android.widget.ImageView redPacketUseCloseView,
            @NonNull android.widget.LinearLayout redPacketUseCountDownContainer,
            @NonNull android.widget.TextView redPacketUseDescView,
            @NonNull com.zalnevan.jbui.round.JBUIRoundTextView redPacketUseHourView,
            @NonNull android.widget.ImageView redPacketUseImageView,
            @NonNull androidx.constraintlayout.widget.Guideline redPacketUseMiddleGuideLine,
            @NonNull com.zalnevan.jbui.round.JBUIRoundTextView redPacketUseMinuteView,
            @NonNull androidx.constraintlayout.widget.Guideline redPacketUsePriceGuideLine,
            @NonNull android.widget.TextView redPacketUsePriceView,
            @NonNull com.zalnevan.jbui.round.JBUIRoundTextView redPacketUseSecondView,
            @NonNull androidx.constraintlayout.widget.Guideline redPacketUseTopGuideLine
    ) {
        this.rootView = rootView;
        this.bottomGuideLine = redPacketUseBottomGuideLine;
        this.closeView = redPacketUseCloseView;
        this.countDownContainer = redPacketUseCountDownContainer;
        this.descView = redPacketUseDescView;
        this.hourView = redPacketUseHourView;
        this.imageView = redPacketUseImageView;
        this.middleGuideLine = redPacketUseMiddleGuideLine;
        this.minuteView = redPacketUseMinuteView;
        this.priceGuideLine = redPacketUsePriceGuideLine;
        this.priceView = redPacketUsePriceView;
        this.secondView = redPacketUseSecondView;
        this.topGuideLine = redPacketUseTopGuideLine;
    }

    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketUseBinding bind(@NonNull View view) {
        int id;
        // Labelled block: any null lookup breaks out to the throw below, skipping construction,
        // while id keeps the value of the failed lookup.
        missingId:
        {
            // Lookups run in the alphabetical order of the ids, from bottom guideline to top
            // guideline. For example, if only the top guideline is missing, all eleven earlier
            // lookups succeed first and the message names R.id.red_packet_use_top_guide_line.
            id = R.id.red_packet_use_bottom_guide_line;
            androidx.constraintlayout.widget.Guideline redPacketUseBottomGuideLine = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(view, id);
            if (redPacketUseBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.red_packet_use_close_view;
            android.widget.ImageView redPacketUseCloseView = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (redPacketUseCloseView == null) {
                break missingId;
            }

            id = R.id.red_packet_use_count_down_container;
            android.widget.LinearLayout redPacketUseCountDownContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(view, id);
            if (redPacketUseCountDownContainer == null) {
                break missingId;
            }

            id = R.id.red_packet_use_desc_view;
            android.widget.TextView redPacketUseDescView = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (redPacketUseDescView == null) {
                break missingId;
            }

            // This lookup and the minute and second ones below cast to the round text view type,
            // so another view type under one of these ids fails with ClassCastException.
            id = R.id.red_packet_use_hour_view;
            com.zalnevan.jbui.round.JBUIRoundTextView redPacketUseHourView = (com.zalnevan.jbui.round.JBUIRoundTextView) ViewBindings.findChildViewById(view, id);
            if (redPacketUseHourView == null) {
                break missingId;
            }

            id = R.id.red_packet_use_image_view;
            android.widget.ImageView redPacketUseImageView = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (redPacketUseImageView == null) {
                break missingId;
            }

            id = R.id.red_packet_use_middle_guide_line;
            androidx.constraintlayout.widget.Guideline redPacketUseMiddleGuideLine = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(view, id);
            if (redPacketUseMiddleGuideLine == null) {
                break missingId;
            }

            id = R.id.red_packet_use_minute_view;
            com.zalnevan.jbui.round.JBUIRoundTextView redPacketUseMinuteView = (com.zalnevan.jbui.round.JBUIRoundTextView) ViewBindings.findChildViewById(view, id);
            if (redPacketUseMinuteView == null) {
                break missingId;
            }

            id = R.id.red_packet_use_price_guide_line;
            androidx.constraintlayout.widget.Guideline redPacketUsePriceGuideLine = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(view, id);
            if (redPacketUsePriceGuideLine == null) {
                break missingId;
            }

            id = R.id.red_packet_use_price_view;
            android.widget.TextView redPacketUsePriceView = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (redPacketUsePriceView == null) {
                break missingId;
            }

            id = R.id.red_packet_use_second_view;
            com.zalnevan.jbui.round.JBUIRoundTextView redPacketUseSecondView = (com.zalnevan.jbui.round.JBUIRoundTextView) ViewBindings.findChildViewById(view, id);
            if (redPacketUseSecondView == null) {
                break missingId;
            }

            id = R.id.red_packet_use_top_guide_line;
            androidx.constraintlayout.widget.Guideline redPacketUseTopGuideLine = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(view, id);
            if (redPacketUseTopGuideLine == null) {
                break missingId;
            }

            // The root is cast only after all twelve children have been found, so a missing child
            // is reported before a wrong root type would be.
            return new RedPacketUseBinding((androidx.constraintlayout.widget.ConstraintLayout) view, redPacketUseBottomGuideLine, redPacketUseCloseView, redPacketUseCountDownContainer, redPacketUseDescView, redPacketUseHourView, redPacketUseImageView, redPacketUseMiddleGuideLine, redPacketUseMinuteView, redPacketUsePriceGuideLine, redPacketUsePriceView, redPacketUseSecondView, redPacketUseTopGuideLine);
        }
        // getResourceName maps the failed id to its full resource name, so the message names the
        // missing view rather than a raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RedPacketUseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the dialog root gets no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Unlike the sibling bindings, the three-argument form here is an overload of inflate rather
     * than a method named inflateAttached; callers must use this name.
     */
    @NonNull
    public static RedPacketUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false so the inflater can build layout params for the root
        // from it, and the add is done explicitly below.
        View view = inflater.inflate(R.layout.dialog_red_packet_use, parent, false);
        // addView is called on parent directly, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
