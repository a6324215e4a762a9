/*
 * Binds the storage settings layout to typed fields: a LinearLayout root holding a status bar,
 * back image, title, and a directory container with title and description text. inflate creates
 * the tree and forwards it to bind. bind resolves all six children by id in declaration order and
 * throws on the first one absent, so any binding it returns holds only non-null views. The fields
 * reference the live views, so changes made through them show on screen.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;

public final class StorageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIAlphaConstraintLayout directoryContainer;

  @NonNull
  public final TextView directoryDesc;

  @NonNull
  public final TextView directoryTitle;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Assigns each view directly; callers who build a binding by hand must pass the right views
   * themselves.
   */
  public StorageBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIAlphaConstraintLayout storageDirectoryContainer,
      @NonNull TextView storageDirectoryDesc, @NonNull TextView storageDirectoryTitle,
      @NonNull View storageStatusBar, @NonNull JBUIAlphaImageView storageTitleBack,
      @NonNull TextView storageTitleView) {
    this.rootView = rootView;
    this.directoryContainer = storageDirectoryContainer;
    this.directoryDesc = storageDirectoryDesc;
    this.directoryTitle = storageDirectoryTitle;
    this.statusBar = storageStatusBar;
    this.titleBack = storageTitleBack;
    this.titleView = storageTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects;
    // attaching by hand afterwards keeps that return value.
    View root = inflater.inflate(R.layout.record_activity_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is container, description, directory title, status bar, back, title view; the
    // first null breaks out with id still set to that step.
    missingId: {
      id = R.id.storage_directory_container;
      JBUIAlphaConstraintLayout storageDirectoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (storageDirectoryContainer == null) {
        break missingId;
      }

      id = R.id.storage_directory_desc;
      TextView storageDirectoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (storageDirectoryDesc == null) {
        break missingId;
      }

      id = R.id.storage_directory_title;
      TextView storageDirectoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (storageDirectoryTitle == null) {
        break missingId;
      }

      id = R.id.storage_status_bar;
      View storageStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (storageStatusBar == null) {
        break missingId;
      }

      id = R.id.storage_title_back;
      JBUIAlphaImageView storageTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (storageTitleBack == null) {
        break missingId;
      }

      id = R.id.storage_title_view;
      TextView storageTitleView = ViewBindings.findChildViewById(rootView, id);
      if (storageTitleView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new StorageBinding((LinearLayout) rootView, storageDirectoryContainer,
          storageDirectoryDesc, storageDirectoryTitle, storageStatusBar, storageTitleBack,
          storageTitleView);
    }
    // The message uses the failing id's full resource name, so later missing views go unreported
    // until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
