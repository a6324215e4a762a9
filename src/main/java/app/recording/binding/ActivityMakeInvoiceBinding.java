/*
 * Wraps the views of the record_activity_make_invoice layout so callers reach each one through a
 * typed final field instead of looking it up again. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up all fifteen child views in a fixed order and passes
 * them, with the root, to the constructor. The first id that bind cannot find ends the lookups and
 * goes into a NullPointerException message, so a binding is only returned when every field is
 * filled. Each instance holds references into one inflated tree and shares nothing with other
 * instances.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class ActivityMakeInvoiceBinding implements ViewBinding {
    /**
     * The layout's top view, typed as LinearLayout because bind casts the root to that class;
     * getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final JBUIRoundTextView makeInvoiceButtonView;

    @NonNull
    public final View makeInvoiceStatusBar;

    @NonNull
    public final JBUIAlphaImageView makeInvoiceTitleBack;

    @NonNull
    public final TextView makeInvoiceTitleView;

    /**
     * miEmailEditView, miSuihaoEditView and miTaitouEditView are the three AppCompatEditText
     * fields, and each has a matching title TextView field of the same prefix.
     */
    @NonNull
    public final AppCompatEditText miEmailEditView;

    @NonNull
    public final TextView miEmailTitleView;

    @NonNull
    public final LinearLayout miMakeInvoiceContainer;

    /**
     * The company and personal JBUIRoundLinearLayout fields and their LinearLayout container are
     * separate fields, so a caller can reach either option without going through the container.
     */
    @NonNull
    public final JBUIRoundLinearLayout miSelectTypeCompany;

    @NonNull
    public final LinearLayout miSelectTypeContainer;

    @NonNull
    public final JBUIRoundLinearLayout miSelectTypePersonal;

    @NonNull
    public final AppCompatEditText miSuihaoEditView;

    @NonNull
    public final ConstraintLayout miSuihaoInputView;

    @NonNull
    public final TextView miSuihaoTitleView;

    @NonNull
    public final AppCompatEditText miTaitouEditView;

    @NonNull
    public final TextView miTaitouTitleView;

    public ActivityMakeInvoiceBinding(@NonNull LinearLayout rootView,
            @NonNull JBUIRoundTextView makeInvoiceButtonView, @NonNull View makeInvoiceStatusBar,
            @NonNull JBUIAlphaImageView makeInvoiceTitleBack, @NonNull TextView makeInvoiceTitleView,
            @NonNull AppCompatEditText miEmailEditView, @NonNull TextView miEmailTitleView,
            @NonNull LinearLayout miMakeInvoiceContainer,
            @NonNull JBUIRoundLinearLayout miSelectTypeCompany,
            @NonNull LinearLayout miSelectTypeContainer,
            @NonNull JBUIRoundLinearLayout miSelectTypePersonal,
            @NonNull AppCompatEditText miSuihaoEditView,
            @NonNull ConstraintLayout miSuihaoInputView, @NonNull TextView miSuihaoTitleView,
            @NonNull AppCompatEditText miTaitouEditView, @NonNull TextView miTaitouTitleView) {
        this.rootView = rootView;
        this.makeInvoiceButtonView = makeInvoiceButtonView;
        this.makeInvoiceStatusBar = makeInvoiceStatusBar;
        this.makeInvoiceTitleBack = makeInvoiceTitleBack;
        this.makeInvoiceTitleView = makeInvoiceTitleView;
        this.miEmailEditView = miEmailEditView;
        this.miEmailTitleView = miEmailTitleView;
        this.miMakeInvoiceContainer = miMakeInvoiceContainer;
        this.miSelectTypeCompany = miSelectTypeCompany;
        this.miSelectTypeContainer = miSelectTypeContainer;
        this.miSelectTypePersonal = miSelectTypePersonal;
        this.miSuihaoEditView = miSuihaoEditView;
        this.miSuihaoInputView = miSuihaoInputView;
        this.miSuihaoTitleView = miSuihaoTitleView;
        this.miTaitouEditView = miTaitouEditView;
        this.miTaitouTitleView = miTaitouTitleView;
    }

    /**
     * Returns the root passed to the constructor, typed as LinearLayout rather than View so
     * callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller adds getRoot() wherever it is needed.
     */
    @NonNull
    public static ActivityMakeInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to LayoutInflater with attachToRoot false, so it only supplies layout
     * params; attaching is done below by addView when attachToParent is true, and that path needs
     * a non-null parent.
     */
    @NonNull
    public static ActivityMakeInvoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.record_activity_make_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMakeInvoiceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // Each step first stores its id in the shared variable and then breaks out of this labeled
        // block on null, skipping the return. The code after the block reads whichever id was set
        // last. For example, if the button and status bar are found but make_invoice_title_back is
        // not, id still holds R.id.make_invoice_title_back when control reaches the exception.
        missingId: {
            id = R.id.make_invoice_button_view;
            JBUIRoundTextView makeInvoiceButtonView = ViewBindings.findChildViewById(rootView, id);
            if (makeInvoiceButtonView == null) {
                break missingId;
            }

            id = R.id.make_invoice_status_bar;
            View makeInvoiceStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (makeInvoiceStatusBar == null) {
                break missingId;
            }

            id = R.id.make_invoice_title_back;
            JBUIAlphaImageView makeInvoiceTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (makeInvoiceTitleBack == null) {
                break missingId;
            }

            id = R.id.make_invoice_title_view;
            TextView makeInvoiceTitleView = ViewBindings.findChildViewById(rootView, id);
            if (makeInvoiceTitleView == null) {
                break missingId;
            }

            id = R.id.mi_email_edit_view;
            AppCompatEditText miEmailEditView = ViewBindings.findChildViewById(rootView, id);
            if (miEmailEditView == null) {
                break missingId;
            }

            id = R.id.mi_email_title_view;
            TextView miEmailTitleView = ViewBindings.findChildViewById(rootView, id);
            if (miEmailTitleView == null) {
                break missingId;
            }

            id = R.id.mi_make_invoice_container;
            LinearLayout miMakeInvoiceContainer = ViewBindings.findChildViewById(rootView, id);
            if (miMakeInvoiceContainer == null) {
                break missingId;
            }

            id = R.id.mi_select_type_company;
            JBUIRoundLinearLayout miSelectTypeCompany = ViewBindings.findChildViewById(rootView, id);
            if (miSelectTypeCompany == null) {
                break missingId;
            }

            id = R.id.mi_select_type_container;
            LinearLayout miSelectTypeContainer = ViewBindings.findChildViewById(rootView, id);
            if (miSelectTypeContainer == null) {
                break missingId;
            }

            id = R.id.mi_select_type_personal;
            JBUIRoundLinearLayout miSelectTypePersonal = ViewBindings.findChildViewById(rootView, id);
            if (miSelectTypePersonal == null) {
                break missingId;
            }

            id = R.id.mi_suihao_edit_view;
            AppCompatEditText miSuihaoEditView = ViewBindings.findChildViewById(rootView, id);
            if (miSuihaoEditView == null) {
                break missingId;
            }

            id = R.id.mi_suihao_input_view;
            ConstraintLayout miSuihaoInputView = ViewBindings.findChildViewById(rootView, id);
            if (miSuihaoInputView == null) {
                break missingId;
            }

            id = R.id.mi_suihao_title_view;
            TextView miSuihaoTitleView = ViewBindings.findChildViewById(rootView, id);
            if (miSuihaoTitleView == null) {
                break missingId;
            }

            id = R.id.mi_taitou_edit_view;
            AppCompatEditText miTaitouEditView = ViewBindings.findChildViewById(rootView, id);
            if (miTaitouEditView == null) {
                break missingId;
            }

            id = R.id.mi_taitou_title_view;
            TextView miTaitouTitleView = ViewBindings.findChildViewById(rootView, id);
            if (miTaitouTitleView == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all fifteen lookups succeed, so a root of
            // another class fails here with a ClassCastException rather than the missing-id
            // message.
            return new ActivityMakeInvoiceBinding((LinearLayout) rootView, makeInvoiceButtonView,
                    makeInvoiceStatusBar, makeInvoiceTitleBack, makeInvoiceTitleView,
                    miEmailEditView, miEmailTitleView, miMakeInvoiceContainer, miSelectTypeCompany,
                    miSelectTypeContainer, miSelectTypePersonal, miSuihaoEditView,
                    miSuihaoInputView, miSuihaoTitleView, miTaitouEditView, miTaitouTitleView);
        }
        // getResourceName turns the numeric id into its full resource name, so the message ends in
        // text such as id/make_invoice_title_back instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException; a caller that catches it finds the
        // resource name in the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
