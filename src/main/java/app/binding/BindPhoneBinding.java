/*
 * Gives typed access to the views of the phone binding screen. inflate builds the layout with no
 * parent, bind finds each required child by id and stops if one is absent, and the private
 * constructor keeps them in public final fields that the screen's code reads directly; getRoot
 * returns the layout's root.
 */
package app.binding;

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

/** Holds the views of the jbuser_activity_bind_phone layout. */
public final class BindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View jbuserBindPhoneStatusViewHolder;
  @NonNull
  public final ImageView backButton;
  /**
   * Filled from jbuser_bind_phone_has_bind_container; phoneInputLayout below comes from the
   * no_bind_container id.
   */
  @NonNull
  public final LinearLayout boundPhoneLayout;
  @NonNull
  public final TextView boundPhoneTextView;
  @NonNull
  public final LinearLayout phoneInputLayout;
  @NonNull
  public final EditText phoneEditText;
  @NonNull
  public final EditText smsCodeEditText;
  /**
   * Filled from jbuser_bind_phone_smscode_get_view, a TextView rather than a Button.
   */
  @NonNull
  public final TextView sendSmsCodeButton;
  @NonNull
  public final TextView confirmButton;

  private BindPhoneBinding(@NonNull LinearLayout rootView, @NonNull View statusViewHolder,
      @NonNull ImageView backButton, @NonNull LinearLayout boundPhoneLayout,
      @NonNull TextView boundPhoneTextView, @NonNull LinearLayout phoneInputLayout,
      @NonNull EditText phoneEditText, @NonNull EditText smsCodeEditText,
      @NonNull TextView sendSmsCodeButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.jbuserBindPhoneStatusViewHolder = statusViewHolder;
    this.backButton = backButton;
    this.boundPhoneLayout = boundPhoneLayout;
    this.boundPhoneTextView = boundPhoneTextView;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneEditText = phoneEditText;
    this.smsCodeEditText = smsCodeEditText;
    this.sendSmsCodeButton = sendSmsCodeButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent with attachToRoot false returns the inflated root detached, so the caller
    // decides where it goes.
    return bind(inflater.inflate(R.layout.jbuser_activity_bind_phone, null, false));
  }

  @NonNull
  private static BindPhoneBinding bind(@NonNull View rootView) {
    // The order of these ids is the order of the constructor's view arguments: views[i] is cast to
    // the type of argument i + 1, so adding a view means changing both in step.
    int[] ids = {R.id.jbuser_bind_phone_status_view_holder, R.id.jbuser_bind_phone_title_back_view,
        R.id.jbuser_bind_phone_has_bind_container, R.id.jbuser_bind_phone_phone_text_view,
        R.id.jbuser_bind_phone_no_bind_container, R.id.jbuser_bind_phone_phone_edit_text,
        R.id.jbuser_bind_phone_smscode_edit_text, R.id.jbuser_bind_phone_smscode_get_view,
        R.id.jbuser_bind_phone_confirm_button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // A missing id stops binding at once with the resource's full name in the message, rather
      // than leaving a null field.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The layout's root must be a LinearLayout; any other root type fails this cast.
    return new BindPhoneBinding((LinearLayout) rootView, views[0], (ImageView) views[1],
        (LinearLayout) views[2], (TextView) views[3], (LinearLayout) views[4],
        (EditText) views[5], (EditText) views[6], (TextView) views[7], (TextView) views[8]);
  }
}
