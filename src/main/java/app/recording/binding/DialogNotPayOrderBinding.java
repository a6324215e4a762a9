/*
 * Binds the views of the dialog_not_pay_order layout to typed final fields, so callers can reach
 * them without their own findViewById calls. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks up fourteen child views by ID in a fixed order and builds the object only when
 * every one of them is present. Otherwise it throws a NullPointerException naming the first absent
 * ID. The object keeps no state besides the references it receives at construction.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.recording.R;

/**
 * Every field points into the one tree rooted at root, so holding the binding keeps that whole
 * inflated layout reachable; it should live no longer than the view it was built from.
 */
public final class DialogNotPayOrderBinding implements ViewBinding {
    /**
     * bind casts the view it was given to ConstraintLayout, so a layout whose top element has
     * another type fails with ClassCastException on the final return, after all children were
     * found.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Each child field takes its ID with the notpay_guide_ prefix dropped and the rest
     * camel-cased, e.g. notpay_guide_bottom_button_line becomes bottomButtonLine; renaming an ID
     * in the layout means renaming the matching R.id reference in bind.
     */
    @NonNull
    public final Guideline bottomButtonLine;
    @NonNull
    public final Guideline bottomGuideLine;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final JBUIRoundConstraintLayout couponContainer;
    @NonNull
    public final TextView couponTextView;
    @NonNull
    public final TextView everyDayPriceView;
    @NonNull
    public final Guideline guideLine;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Guideline middleGuideLine;
    @NonNull
    public final TextView originPrice;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final Guideline topGuideLine;
    @NonNull
    public final TextView unitView;

    public DialogNotPayOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline notpayGuideBottomButtonLine, @NonNull Guideline notpayGuideBottomGuideLine, @NonNull ImageView notpayGuideCloseView, @NonNull JBUIRoundConstraintLayout notpayGuideCouponContainer, @NonNull TextView notpayGuideCouponTextView, @NonNull TextView notpayGuideEveryDayPriceView, @NonNull Guideline notpayGuideGuideLine, @NonNull ImageView notpayGuideImageView, @NonNull Guideline notpayGuideMiddleGuideLine, @NonNull TextView notpayGuideOriginPrice, @NonNull TextView notpayGuidePriceView, @NonNull TextView notpayGuideTitleTextView, @NonNull Guideline notpayGuideTopGuideLine, @NonNull TextView notpayGuideUnitView) {
        this.root = rootView;
        this.bottomButtonLine = notpayGuideBottomButtonLine;
        this.bottomGuideLine = notpayGuideBottomGuideLine;
        this.closeView = notpayGuideCloseView;
        this.couponContainer = notpayGuideCouponContainer;
        this.couponTextView = notpayGuideCouponTextView;
        this.everyDayPriceView = notpayGuideEveryDayPriceView;
        this.guideLine = notpayGuideGuideLine;
        this.imageView = notpayGuideImageView;
        this.middleGuideLine = notpayGuideMiddleGuideLine;
        this.originPrice = notpayGuideOriginPrice;
        this.priceView = notpayGuidePriceView;
        this.titleTextView = notpayGuideTitleTextView;
        this.topGuideLine = notpayGuideTopGuideLine;
        this.unitView = notpayGuideUnitView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the very view passed to bind, which is the object to put into a window or
        // parent.
        return this.root;
    }

    @NonNull
    public static DialogNotPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root element have nothing to be resolved
        // against and are dropped; use the three-argument form when the eventual parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent is passed only so the root gets layout
        // params from it, and attaching is done by hand below because inflating with true would
        // return the parent, not the layout root that bind needs.
        View view = inflater.inflate(R.layout.dialog_not_pay_order, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent; with null this call throws
            // NullPointerException before any binding takes place.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogNotPayOrderBinding bind(@NonNull View rootView) {
        // n always holds the ID of the lookup just made, so a failed check falls through to the
        // throw with n naming that view. E.g. if notpay_guide_origin_price is absent, n is set to
        // it just before its lookup, the message names it, and the nine views already found are
        // dropped.
        int n = R.id.notpay_guide_bottom_button_line;
        // A view found under the right ID but of another class fails this cast with
        // ClassCastException instead of taking the null path.
        Guideline bottomButtonLine = (Guideline) ViewBindings.findChildViewById(rootView, n);
        if (bottomButtonLine != null) {
            n = R.id.notpay_guide_bottom_guide_line;
            Guideline bottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, n);
            if (bottomGuideLine != null) {
                n = R.id.notpay_guide_close_view;
                ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, n);
                if (closeView != null) {
                    n = R.id.notpay_guide_coupon_container;
                    JBUIRoundConstraintLayout couponContainer = (JBUIRoundConstraintLayout) ViewBindings.findChildViewById(rootView, n);
                    if (couponContainer != null) {
                        n = R.id.notpay_guide_coupon_text_view;
                        TextView couponTextView = (TextView) ViewBindings.findChildViewById(rootView, n);
                        if (couponTextView != null) {
                            n = R.id.notpay_guide_every_day_price_view;
                            TextView everyDayPriceView = (TextView) ViewBindings.findChildViewById(rootView, n);
                            if (everyDayPriceView != null) {
                                n = R.id.notpay_guide_guide_line;
                                Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, n);
                                if (guideLine != null) {
                                    n = R.id.notpay_guide_image_view;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, n);
                                    if (imageView != null) {
                                        n = R.id.notpay_guide_middle_guide_line;
                                        Guideline middleGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, n);
                                        if (middleGuideLine != null) {
                                            n = R.id.notpay_guide_origin_price;
                                            TextView originPrice = (TextView) ViewBindings.findChildViewById(rootView, n);
                                            if (originPrice != null) {
                                                n = R.id.notpay_guide_price_view;
                                                TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, n);
                                                if (priceView != null) {
                                                    n = R.id.notpay_guide_title_text_view;
                                                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, n);
                                                    if (titleTextView != null) {
                                                        n = R.id.notpay_guide_top_guide_line;
                                                        Guideline topGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, n);
                                                        if (topGuideLine != null) {
                                                            n = R.id.notpay_guide_unit_view;
                                                            TextView unitView = (TextView) ViewBindings.findChildViewById(rootView, n);
                                                            if (unitView != null) {
                                                                // Reached only once all fourteen lookups returned
                                                                // non-null views.
                                                                return new DialogNotPayOrderBinding((ConstraintLayout) rootView, bottomButtonLine, bottomGuideLine, closeView, couponContainer, couponTextView, everyDayPriceView, guideLine, imageView, middleGuideLine, originPrice, priceView, titleTextView, topGuideLine, unitView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name, such as
        // "com.zalnevan.recording:id/notpay_guide_unit_view", makes the error readable where a raw
        // integer ID would not be.
        String n2 = rootView.getResources().getResourceName(n);
        // Only the first absent view in lookup order is reported; if several are missing, each
        // later call reveals the next one in turn.
        throw new NullPointerException("Missing required view with ID: " + n2);
    }
}
