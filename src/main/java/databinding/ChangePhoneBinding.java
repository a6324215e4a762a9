/*
 * View binding for the change-phone screen. inflate inflates the layout without a parent and hands
 * the root to bind. bind finds each of the six required child views by id and passes them, with
 * the root, to the private constructor. The fields are public and final, so callers reach the
 * views directly through them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/** Holds the views of the jbuser_activity_change_phone layout. */
public final class ChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View jbuserChangePhoneStatusViewHolder;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final EditText phoneEditText;
  @NonNull
  public final EditText smsCodeEditText;
  @NonNull
  public final TextView smsCodeButton;
  @NonNull
  public final TextView confirmButton;

  private ChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull View statusViewHolder,
      @NonNull ImageView backButton, @NonNull EditText phoneEditText,
      @NonNull EditText smsCodeEditText, @NonNull TextView smsCodeButton,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.jbuserChangePhoneStatusViewHolder = statusViewHolder;
    this.backButton = backButton;
    this.phoneEditText = phoneEditText;
    this.smsCodeEditText = smsCodeEditText;
    this.smsCodeButton = smsCodeButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any container; the
    // caller attaches the root itself, for example with setContentView(getRoot()).
    return bind(inflater.inflate(R.layout.jbuser_activity_change_phone, null, false));
  }

  @NonNull
  private static ChangePhoneBinding bind(@NonNull View rootView) {
    // The order of these ids must match the casts and constructor parameters below: index 0 is the
    // status holder, 1 back, 2 phone, 3 code, 4 the code button, 5 confirm.
    int[] ids = {R.id.jbuser_change_phone_status_view_holder, R.id.jbuser_change_phone_title_back_view,
        R.id.jbuser_change_phone_phone_edit_text, R.id.jbuser_change_phone_smscode_edit_text,
        R.id.jbuser_phone_change_smscode_get_view, R.id.jbuser_phone_change_confirm_button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // A missing view fails at once, with its resource name in the message, rather than later as
      // a bare null.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ChangePhoneBinding((LinearLayout) rootView, views[0], (ImageView) views[1],
        (EditText) views[2], (EditText) views[3], (TextView) views[4], (TextView) views[5]);
  }
}
