/*
 * Binds the five child views of the file-explore list item layout to final typed fields. inflate
 * forwards to inflateAttached, which builds the layout with LayoutInflater, may add it to a
 * parent, and then hands the new root to bind. bind looks up each child by id under the root,
 * casts it to its declared type, casts the root itself, and passes everything to the constructor.
 * Binding stops with a NullPointerException naming the first missing id.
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
 * Binding For Layout : record_item_file_explore.xml
 */
public final class FileExploreItemBinding implements ViewBinding {

    /**
     * bind fills this by casting the view it receives, so passing a root of any other type makes
     * bind throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout rootView;

    @NonNull
    public final com.zalnevan.jbui.alpha.JBUIAlphaImageView arrowView;

    @NonNull
    public final android.widget.TextView descView;

    @NonNull
    public final com.zalnevan.jbui.alpha.JBUIAlphaImageView iconView;

    @NonNull
    public final android.widget.TextView nameView;

    @NonNull
    public final android.widget.TextView typeView;

    public FileExploreItemBinding(
            @NonNull com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout rootView,
            @NonNull com.zalnevan.jbui.alpha.JBUIAlphaImageView fileExploreItemArrowView,
            @NonNull android.widget.TextView fileExploreItemDescView,
            @NonNull com.zalnevan.jbui.alpha.JBUIAlphaImageView fileExploreItemIconView,
            @NonNull android.widget.TextView fileExploreItemNameView,
            @NonNull android.widget.TextView fileExploreItemTypeView
    ) {
        this.rootView = rootView;
        this.arrowView = fileExploreItemArrowView;
        this.descView = fileExploreItemDescView;
        this.iconView = fileExploreItemIconView;
        this.nameView = fileExploreItemNameView;
        this.typeView = fileExploreItemTypeView;
    }

    @NonNull
    @Override
    public com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileExploreItemBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // Lookups run arrow, desc, icon, name, type. For example, if arrow and desc are found
            // but the icon is absent, id still holds R.id.file_explore_item_icon_view at the
            // break, and that name ends up in the exception message.
            id = R.id.file_explore_item_arrow_view;
            com.zalnevan.jbui.alpha.JBUIAlphaImageView fileExploreItemArrowView = (com.zalnevan.jbui.alpha.JBUIAlphaImageView) ViewBindings.findChildViewById(view, id);
            if (fileExploreItemArrowView == null) {
                break missingId;
            }

            id = R.id.file_explore_item_desc_view;
            android.widget.TextView fileExploreItemDescView = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (fileExploreItemDescView == null) {
                break missingId;
            }

            id = R.id.file_explore_item_icon_view;
            com.zalnevan.jbui.alpha.JBUIAlphaImageView fileExploreItemIconView = (com.zalnevan.jbui.alpha.JBUIAlphaImageView) ViewBindings.findChildViewById(view, id);
            if (fileExploreItemIconView == null) {
                break missingId;
            }

            id = R.id.file_explore_item_name_view;
            android.widget.TextView fileExploreItemNameView = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (fileExploreItemNameView == null) {
                break missingId;
            }

            id = R.id.file_explore_item_type_view;
            android.widget.TextView fileExploreItemTypeView = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (fileExploreItemTypeView == null) {
                break missingId;
            }

            return new FileExploreItemBinding((com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout) view, fileExploreItemArrowView, fileExploreItemDescView, fileExploreItemIconView, fileExploreItemNameView, fileExploreItemTypeView);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name instead of a raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FileExploreItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the item root gets no layout params from a container until it
        // is added to one.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static FileExploreItemBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false so the inflater can still build layout params for the
        // root from it; addView then attaches it explicitly, which means attachToParent true needs
        // a non-null parent.
        View view = inflater.inflate(R.layout.record_item_file_explore, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
