/*
 * Gives typed access to the views of the record_dialog_login_tips layout, whose root is a
 * JBUIRoundConstraintLayout. The inflate overloads build the tree and pass its root to bind. bind
 * finds eight child views one after another and either builds the binding with all of them or
 * throws on the first id it cannot find. The cancel and confirm views, the title and content
 * texts, the user icon and name, and two containers each get their own final field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class DialogLoginTipsBinding implements ViewBinding {
    /**
     * The dialog's top view, typed as JBUIRoundConstraintLayout because bind casts the root to
     * that class; getRoot returns it.
     */
    @NonNull
    public final JBUIRoundConstraintLayout rootView;

    @NonNull
    public final JBUIRoundTextView dialogCommonCancelView;

    @NonNull
    public final JBUIRoundTextView dialogCommonConfirmView;

    @NonNull
    public final TextView loginTipsContentView;

    @NonNull
    public final LinearLayout loginTipsControlContainer;

    @NonNull
    public final JBUIRoundLinearLayout loginTipsInfoContainer;

    @NonNull
    public final TextView loginTipsTitleView;

    @NonNull
    public final ImageView loginTipsUserIcon;

    @NonNull
    public final TextView loginTipsUserName;

    /**
     * Keeps the references exactly as given; bind is the only code here that checks them for null
     * before calling.
     */
    public DialogLoginTipsBinding(@NonNull JBUIRoundConstraintLayout rootView,
            @NonNull JBUIRoundTextView dialogCommonCancelView,
            @NonNull JBUIRoundTextView dialogCommonConfirmView,
            @NonNull TextView loginTipsContentView,
            @NonNull LinearLayout loginTipsControlContainer,
            @NonNull JBUIRoundLinearLayout loginTipsInfoContainer,
            @NonNull TextView loginTipsTitleView, @NonNull ImageView loginTipsUserIcon,
            @NonNull TextView loginTipsUserName) {
        this.rootView = rootView;
        this.dialogCommonCancelView = dialogCommonCancelView;
        this.dialogCommonConfirmView = dialogCommonConfirmView;
        this.loginTipsContentView = loginTipsContentView;
        this.loginTipsControlContainer = loginTipsControlContainer;
        this.loginTipsInfoContainer = loginTipsInfoContainer;
        this.loginTipsTitleView = loginTipsTitleView;
        this.loginTipsUserIcon = loginTipsUserIcon;
        this.loginTipsUserName = loginTipsUserName;
    }

    /**
     * The return type is narrowed from View, so callers can use the round layout's own methods on
     * the root without a cast.
     */
    @Override
    @NonNull
    public JBUIRoundConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and attachToParent false, so the root is
     * returned detached.
     */
    @NonNull
    public static DialogLoginTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only lends layout params, then attaches by
     * hand when asked; attachToParent true with a null parent would fail at addView.
     */
    @NonNull
    public static DialogLoginTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.record_dialog_login_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginTipsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // A break leaves the block with id set to the view that was not found. For example, if
        // both dialog_common views are found but login_tips_content_view is missing, the exception
        // names login_tips_content_view and none of the later ids are tried.
        missingId: {
            id = R.id.dialog_common_cancel_view;
            JBUIRoundTextView dialogCommonCancelView = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonCancelView == null) {
                break missingId;
            }

            id = R.id.dialog_common_confirm_view;
            JBUIRoundTextView dialogCommonConfirmView = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonConfirmView == null) {
                break missingId;
            }

            id = R.id.login_tips_content_view;
            TextView loginTipsContentView = ViewBindings.findChildViewById(rootView, id);
            if (loginTipsContentView == null) {
                break missingId;
            }

            id = R.id.login_tips_control_container;
            LinearLayout loginTipsControlContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginTipsControlContainer == null) {
                break missingId;
            }

            id = R.id.login_tips_info_container;
            JBUIRoundLinearLayout loginTipsInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginTipsInfoContainer == null) {
                break missingId;
            }

            id = R.id.login_tips_title_view;
            TextView loginTipsTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTipsTitleView == null) {
                break missingId;
            }

            id = R.id.login_tips_user_icon;
            ImageView loginTipsUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (loginTipsUserIcon == null) {
                break missingId;
            }

            id = R.id.login_tips_user_name;
            TextView loginTipsUserName = ViewBindings.findChildViewById(rootView, id);
            if (loginTipsUserName == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view; the root cast to
            // JBUIRoundConstraintLayout can still throw ClassCastException if the layout's root is
            // another class.
            return new DialogLoginTipsBinding((JBUIRoundConstraintLayout) rootView,
                    dialogCommonCancelView, dialogCommonConfirmView, loginTipsContentView,
                    loginTipsControlContainer, loginTipsInfoContainer, loginTipsTitleView,
                    loginTipsUserIcon, loginTipsUserName);
        }
        // Converts the int id held after the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
