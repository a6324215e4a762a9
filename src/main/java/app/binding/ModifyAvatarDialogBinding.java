/*
 * Gives typed access to the avatar dialog layout's round root and its three alpha text views, so
 * callers never look those children up themselves. Both inflate overloads build the view tree from
 * the layout and pass it to bind. bind finds each child by id in a fixed order and builds the
 * holder only once all three are found. A tree inflated elsewhere can go straight to bind, and the
 * same checks apply to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.uc.R;

/**
 * Instances come only from bind, so each non-null field was checked there before the constructor
 * ran.
 */
public final class ModifyAvatarDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaTextView jbuserProfileModifyCancelView;

  @NonNull
  public final JBUIAlphaTextView jbuserProfilePickPicture;

  @NonNull
  public final JBUIAlphaTextView jbuserProfileTakePicture;

  public ModifyAvatarDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIAlphaTextView jbuserProfileModifyCancelView,
      @NonNull JBUIAlphaTextView jbuserProfilePickPicture,
      @NonNull JBUIAlphaTextView jbuserProfileTakePicture) {
    this.rootView = rootView;
    this.jbuserProfileModifyCancelView = jbuserProfileModifyCancelView;
    this.jbuserProfilePickPicture = jbuserProfilePickPicture;
    this.jbuserProfileTakePicture = jbuserProfileTakePicture;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyAvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the inflater take layout params from the
    // parent while returning the layout's own root; attaching through the inflater would return
    // the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.jbuser_dialog_modify_avatar, parent, false);
    // Passing true requires a non-null parent, or addView throws a NullPointerException; the
    // one-argument overload passes null and false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyAvatarDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with id still holding its resource id.
    int id;
    missingId: {
      id = R.id.jbuser_profile_modify_cancel_view;
      JBUIAlphaTextView jbuserProfileModifyCancelView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileModifyCancelView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_pick_picture;
      JBUIAlphaTextView jbuserProfilePickPicture = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfilePickPicture == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_take_picture;
      JBUIAlphaTextView jbuserProfileTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileTakePicture == null) {
        break missingId;
      }

      // The cast expects the layout root to be a round linear layout; any other root fails here
      // with a ClassCastException, even after every child was found.
      return new ModifyAvatarDialogBinding((JBUIRoundLinearLayout) rootView,
          jbuserProfileModifyCancelView, jbuserProfilePickPicture, jbuserProfileTakePicture);
    }
    // getResourceName turns the number left by the failing step into a readable name, so a missing
    // take-picture view is reported by its entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
