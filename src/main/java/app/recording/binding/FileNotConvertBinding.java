package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

/**
 * Binds the not-convert file list screen: an empty view, a loading view and a recycler view under
 * a FrameLayout root.
 */
public final class FileNotConvertBinding implements d1.b_2 {
     @c.m0_2
     public final FrameLayout rootView;

     @c.m0_2
     public final RecordCommonEmptyView emptyView;

     @c.m0_2
     public final RecordCommonLoadingView loadingView;

     @c.m0_2
     public final RecyclerView recyclerView;

    public FileNotConvertBinding(@c.m0_2 FrameLayout rootView,
            @c.m0_2 RecordCommonEmptyView notConvertEmptyView,
            @c.m0_2 RecordCommonLoadingView notConvertLoadingView,
            @c.m0_2 RecyclerView notConvertRecyclerView) {
        this.rootView = rootView;
        this.emptyView = notConvertEmptyView;
        this.loadingView = notConvertLoadingView;
        this.recyclerView = notConvertRecyclerView;
    }

    @Override
    @c.m0_2
    public FrameLayout b() {
        return rootView;
    }

    @c.m0_2
    public static FileNotConvertBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static FileNotConvertBinding inflate(@c.m0_2 LayoutInflater inflater,
            @c.o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout params; attaching happens below, and a null
        // parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.record_fragment_file_not_convert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.m0_2
    public static FileNotConvertBinding bind(@c.m0_2 View rootView) {
        // Each missing child view leaves the block with its id still set for the error message.
        int id;
        // The first missing id ends the lookups, and that id is the one named in the exception.
        missingId: {
            id = R.id.not_convert_empty_view;
            RecordCommonEmptyView notConvertEmptyView = (RecordCommonEmptyView) d1.c_2.a(rootView, id);
            if (notConvertEmptyView == null) {
                break missingId;
            }

            id = R.id.not_convert_loading_view;
            RecordCommonLoadingView notConvertLoadingView = (RecordCommonLoadingView) d1.c_2.a(rootView, id);
            if (notConvertLoadingView == null) {
                break missingId;
            }

            id = R.id.not_convert_recycler_view;
            RecyclerView notConvertRecyclerView = (RecyclerView) d1.c_2.a(rootView, id);
            if (notConvertRecyclerView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException instead of the
            // missing-view message.
            return new FileNotConvertBinding((FrameLayout) rootView, notConvertEmptyView,
                    notConvertLoadingView, notConvertRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
