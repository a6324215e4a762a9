/*
 * Binds the three child views of the empty-data layout (an image, a retry button and a text view)
 * to typed fields. It has no attach flag: inflate adds the layout's views directly into the given
 * parent and then runs bind on that parent, so the parent serves as root. bind searches the given
 * view for each id and throws a NullPointerException naming the first id it cannot find.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding For Layout : record_view_data_empty.xml
 */
public final class EmptyDataBinding implements ViewBinding {

    /**
     * Holds whatever view bind was given; when reached through inflate this is the caller's
     * parent, not a view created from the layout.
     */
    @NonNull
    public final android.view.View rootView;

    @NonNull
    public final android.widget.ImageView emptyImageView;

    @NonNull
    public final com.zalnevan.jbui.round.JBUIRoundTextView retryButton;

    @NonNull
    public final android.widget.TextView emptyTextView;

    public EmptyDataBinding(
            @NonNull android.view.View rootView,
            @NonNull android.widget.ImageView emptyDataImageView,
            @NonNull com.zalnevan.jbui.round.JBUIRoundTextView emptyDataRetryButton,
            @NonNull android.widget.TextView emptyDataTextView
    ) {
        this.rootView = rootView;
        this.emptyImageView = emptyDataImageView;
        this.retryButton = emptyDataRetryButton;
        this.emptyTextView = emptyDataTextView;
    }

    @NonNull
    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyDataBinding bind(@NonNull View view) {
        int id;
        // Each id is stored before its lookup, so a break out of this labelled block leaves id
        // naming the missing view; lookups run image, retry button, then text.
        missingId:
        {
            id = R.id.empty_data_image_view;
            android.widget.ImageView emptyDataImageView = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (emptyDataImageView == null) {
                break missingId;
            }

            id = R.id.empty_data_retry_button;
            com.zalnevan.jbui.round.JBUIRoundTextView emptyDataRetryButton = (com.zalnevan.jbui.round.JBUIRoundTextView) ViewBindings.findChildViewById(view, id);
            if (emptyDataRetryButton == null) {
                break missingId;
            }

            id = R.id.empty_data_text_view;
            android.widget.TextView emptyDataTextView = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (emptyDataTextView == null) {
                break missingId;
            }

            return new EmptyDataBinding(view, emptyDataImageView, emptyDataRetryButton, emptyDataTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EmptyDataBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected explicitly: the layout is inflated into it and it then becomes
        // the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // With a non-null root, the two-argument LayoutInflater.inflate attaches the inflated
        // views to parent, so bind must search parent rather than the returned view.
        inflater.inflate(R.layout.record_view_data_empty, parent);
        return bind(parent);
    }

}
