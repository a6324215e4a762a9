/*
 * Binds the single required TextView of the record_item_section_picker layout, using the given
 * parent itself as the root instead of a separately inflated view. inflate adds the layout's
 * content straight into the parent and then binds the parent, so getRoot returns that container.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SectionPickerItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView kiiSectionPickerInput;

  public SectionPickerItemBinding(@NonNull View rootView,
      @NonNull TextView kiiSectionPickerInput) {
    this.rootView = rootView;
    this.kiiSectionPickerInput = kiiSectionPickerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but this runtime check still throws, with the message
    // "parent", before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the inflated content to the parent
    // and returns the parent. That is why the parent, not a new view, is bound next.
    inflater.inflate(R.layout.record_item_section_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionPickerItemBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, control breaks out to the error below.
    int id;
    missingId: {
      id = R.id.kii_section_picker_input;
      TextView kiiSectionPickerInput = ViewBindings.findChildViewById(rootView, id);
      if (kiiSectionPickerInput == null) {
        break missingId;
      }

      // No cast is needed here because the root field is typed as a plain View.
      return new SectionPickerItemBinding(rootView, kiiSectionPickerInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
