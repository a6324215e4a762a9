/*
 * Binds the record_activity_tabpage layout, a FrameLayout root holding a content FrameLayout and a
 * HomeTabLayout, to typed fields. The inflate overloads build the view tree and pass it to bind.
 * bind requires both children by ID and throws a NullPointerException naming whichever one is
 * missing.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;
import com.zalnevan.recording.home.tablet.HomeTabLayout;

public final class RecordActivityTabpageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final HomeTabLayout tabContainer;

    public RecordActivityTabpageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout tabPageContentContainer, @NonNull HomeTabLayout tabPageTabContainer) {
        this.root = rootView;
        this.contentContainer = tabPageContentContainer;
        this.tabContainer = tabPageTabContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RecordActivityTabpageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordActivityTabpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root, which bind then casts to FrameLayout;
        // attaching is done by hand on the next step.
        View view = inflater.inflate(R.layout.record_activity_tabpage, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecordActivityTabpageBinding bind(@NonNull View rootView) {
        // The content container is checked first; if both children are missing, n still holds its
        // ID and only it is reported.
        int n = R.id.tab_page_content_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, n);
        if (frameLayout != null) {
            n = R.id.tab_page_tab_container;
            HomeTabLayout homeTabLayout = (HomeTabLayout) ViewBindings.findChildViewById(rootView, n);
            if (homeTabLayout != null) {
                // Casting rootView to FrameLayout throws ClassCastException if the layout's top
                // element is of another type.
                return new RecordActivityTabpageBinding((FrameLayout) rootView, frameLayout, homeTabLayout);
            }
        }
        // n is the ID of the lookup that returned null, turned into its resource name for the
        // message.
        String n2 = rootView.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: " + n2);
    }
}
