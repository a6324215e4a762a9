/*
 * Binds the four required children of the dialog_protocol_stay layout to typed fields. Both
 * inflate overloads inflate the layout and then call bind, which looks up the cancel, confirm,
 * content and title views in that order and builds the instance. The first id that is not found is
 * reported by name in a NullPointerException. The layout's root must be a JBUIRoundLinearLayout,
 * since bind casts it to that type.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

/**
 * 隐私协议弹窗 - ViewBinding
 */
public final class ProtocolDialogBinding implements ViewBinding {

    @NonNull
    public final JBUIRoundLinearLayout rootView;

    /** 标题 */
    @NonNull
    public final TextView titleView;

    /** 协议正文 */
    @NonNull
    public final TextView contentView;

    /** 取消按钮 */
    @NonNull
    public final JBUIRoundTextView cancelView;

    /** 确认按钮 */
    @NonNull
    public final JBUIRoundTextView confirmView;

    @NonNull
    @Override
    public JBUIRoundLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Takes the children in the order bind finds them (cancel, confirm, content, title), not in
     * field order; cancelView and confirmView share a type, as do contentView and titleView, so
     * swapping either pair still compiles.
     */
    public ProtocolDialogBinding(
            @NonNull JBUIRoundLinearLayout rootView,
            @NonNull JBUIRoundTextView cancelView,
            @NonNull JBUIRoundTextView confirmView,
            @NonNull TextView contentView,
            @NonNull TextView titleView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The inflater uses parent only for layout params; attaching happens by hand, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_protocol_stay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProtocolDialogBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block with id still set to the missing view's id.
        missingId:
        {
            id = R.id.protocol_dialog_cancel_view;
            JBUIRoundTextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null)
                break missingId;

            id = R.id.protocol_dialog_confirm_view;
            JBUIRoundTextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null)
                break missingId;

            id = R.id.protocol_dialog_content_view;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null)
                break missingId;

            id = R.id.protocol_dialog_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null)
                break missingId;

            return new ProtocolDialogBinding(
                    (JBUIRoundLinearLayout) rootView,
                    cancelView,
                    confirmView,
                    contentView,
                    titleView
            );
        }

        // Example: when the confirm view is missing, id holds R.id.protocol_dialog_confirm_view
        // and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
