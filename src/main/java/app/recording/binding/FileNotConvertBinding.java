/*
 * Binds the record_fragment_file_not_convert layout: a frame-layout root holding an empty view, a
 * loading view and a RecyclerView. inflate builds the tree and hands it to bind. bind resolves the
 * three children by id in order and throws a NullPointerException naming the first absent one. On
 * success, the root and the three children are kept in final fields.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class FileNotConvertBinding implements androidx.viewbinding.ViewBinding {
     /**
      * The root cast to FrameLayout; getRoot returns this same object.
      */
     @androidx.annotation.NonNull
     public final FrameLayout rootView;

     @androidx.annotation.NonNull
     public final RecordCommonEmptyView emptyView;

     @androidx.annotation.NonNull
     public final RecordCommonLoadingView loadingView;

     @androidx.annotation.NonNull
     public final RecyclerView recyclerView;

    /**
     * Stores its arguments without checks; only bind verifies that they were found.
     */
    public FileNotConvertBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull RecordCommonEmptyView notConvertEmptyView,
            @androidx.annotation.NonNull RecordCommonLoadingView notConvertLoadingView,
            @androidx.annotation.NonNull RecyclerView notConvertRecyclerView) {
        this.rootView = rootView;
        this.emptyView = notConvertEmptyView;
        this.loadingView = notConvertLoadingView;
        this.recyclerView = notConvertRecyclerView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FileNotConvertBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the returned root is detached until the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FileNotConvertBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive layout params from the parent without
        // adding the view. The addView below does the attaching and needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.record_fragment_file_not_convert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FileNotConvertBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each missing child view leaves the block with its id still set for the error message.
        int id;
        // Checks run in the order empty, loading, recycler. The id variable keeps the value set by
        // the check that failed.
        missingId: {
            id = R.id.not_convert_empty_view;
            RecordCommonEmptyView notConvertEmptyView = (RecordCommonEmptyView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (notConvertEmptyView == null) {
                break missingId;
            }

            id = R.id.not_convert_loading_view;
            RecordCommonLoadingView notConvertLoadingView = (RecordCommonLoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (notConvertLoadingView == null) {
                break missingId;
            }

            id = R.id.not_convert_recycler_view;
            RecyclerView notConvertRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (notConvertRecyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a FrameLayout.
            return new FileNotConvertBinding((FrameLayout) rootView, notConvertEmptyView,
                    notConvertLoadingView, notConvertRecyclerView);
        }
        // For example, if only the recycler view is missing, id is R.id.not_convert_recycler_view
        // and its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
