/*
 * Wraps the record_item_user_praise_view layout so callers get its avatar, content and name views
 * as final fields. inflate creates the view tree and hands it to bind, which resolves the three
 * children by id and throws, naming the first one absent.
 */
package com.zalnevan.recording.databinding;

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

public final class RecordItemUserPraiseViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView nameView;

  public RecordItemUserPraiseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView userPraiseAvatarView, @NonNull TextView userPraiseContentView,
      @NonNull TextView userPraiseNameView) {
    this.rootView = rootView;
    this.avatarView = userPraiseAvatarView;
    this.contentView = userPraiseContentView;
    this.nameView = userPraiseNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemUserPraiseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemUserPraiseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.record_item_user_praise_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemUserPraiseViewBinding bind(@NonNull View rootView) {
    // Kept outside the block so it is still in scope after the break.
    int id;
    // Three lookups in order: avatar, content, name. A missing view skips the constructor call
    // below.
    missingId: {
      id = R.id.user_praise_avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.user_praise_content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.user_praise_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new RecordItemUserPraiseViewBinding((ConstraintLayout) rootView, avatarView,
          contentView, nameView);
    }
    // The id left from the failed lookup is converted to its resource name. If avatar is found but
    // content is not, the error names user_praise_content_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
