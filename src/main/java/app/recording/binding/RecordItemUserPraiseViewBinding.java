/*
 * Binds the record_item_user_praise_view layout, a ConstraintLayout with an avatar image and two
 * text views, to typed fields. inflate creates the tree and passes it to bind, which requires all
 * three children by ID. A missing child raises a NullPointerException whose message names its
 * resource ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

/**
 * Each instance keeps the three child views and the root of one inflated tree, assigned once in
 * the constructor and never changed.
 */
public final class RecordItemUserPraiseViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView nameView;

    public RecordItemUserPraiseViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView userPraiseAvatarView, @NonNull TextView userPraiseContentView, @NonNull TextView userPraiseNameView) {
        this.root = rootView;
        this.avatarView = userPraiseAvatarView;
        this.contentView = userPraiseContentView;
        this.nameView = userPraiseNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RecordItemUserPraiseViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordItemUserPraiseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout root as the returned view, so bind searches and casts the right
        // element; attaching follows by hand when attachToParent is true.
        View view = inflater.inflate(R.layout.record_item_user_praise_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecordItemUserPraiseViewBinding bind(@NonNull View rootView) {
        // Lookups run avatar, content, then name. If both the content and name views are absent, n
        // holds user_praise_content_view when the first check fails, so only that ID is reported.
        int n = R.id.user_praise_avatar_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, n);
        if (imageView != null) {
            n = R.id.user_praise_content_view;
            TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, n);
            if (contentView != null) {
                n = R.id.user_praise_name_view;
                TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, n);
                if (nameView != null) {
                    // rootView must be a ConstraintLayout, or this cast throws ClassCastException
                    // after all three children were found.
                    return new RecordItemUserPraiseViewBinding((ConstraintLayout) rootView, imageView, contentView, nameView);
                }
            }
        }
        // n holds the ID of the lookup that came back null; getResourceName gives its readable
        // name for the message.
        String n2 = rootView.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: " + n2);
    }
}
