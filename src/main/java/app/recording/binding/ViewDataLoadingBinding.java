/*
 * Adds the record_view_data_loading content to a given parent and binds its progress view and text
 * view. Unlike the other bindings here, the only inflate form requires a parent, attaches the
 * content to it directly, and binds the parent itself as the root.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCircleProgress;

public final class ViewDataLoadingBinding implements ViewBinding {
    /**
     * This is the parent passed to inflate, not a view created from the layout, so getRoot returns
     * the caller's own container.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final RecordCircleProgress loadingDataProgressBar;

    @NonNull
    public final TextView loadingDataTextView;

    public ViewDataLoadingBinding(@NonNull View rootView,
            @NonNull RecordCircleProgress loadingDataProgressBar,
            @NonNull TextView loadingDataTextView) {
        this.rootView = rootView;
        this.loadingDataProgressBar = loadingDataProgressBar;
        this.loadingDataTextView = loadingDataTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDataLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks the parent explicitly because @NonNull alone does not stop a null at runtime; a
        // missing parent fails here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's content to parent, so bind can then look
        // for both child views under parent.
        inflater.inflate(R.layout.record_view_data_loading, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewDataLoadingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        missingId: {
            id = R.id.loading_data_progress_bar;
            RecordCircleProgress loadingDataProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingDataProgressBar == null) {
                break missingId;
            }

            id = R.id.loading_data_text_view;
            TextView loadingDataTextView = ViewBindings.findChildViewById(rootView, id);
            if (loadingDataTextView == null) {
                break missingId;
            }

            // The root is not cast, so any View whose subtree holds both ids is accepted as the
            // root.
            return new ViewDataLoadingBinding(rootView, loadingDataProgressBar, loadingDataTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
