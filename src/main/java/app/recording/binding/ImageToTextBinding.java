/*
 * Binds the ten child views of the image-to-text screen layout to final typed fields: a crop image
 * view, a scanning container with a cancel button, a status-bar view, a title back button and
 * title text, and four tool text buttons. inflate calls inflateAttached with no parent;
 * inflateAttached inflates the layout, may attach it, and always passes the new root to bind. bind
 * finds each child by id under the root, casts it, casts the root to FrameLayout, and builds the
 * binding. If any id is absent, bind throws a NullPointerException that names that id.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding For Layout : record_activity_image_to_text.xml
 */
public final class ImageToTextBinding implements ViewBinding {

    /**
     * bind fills this by casting the root it receives to FrameLayout, so any other root type fails
     * with ClassCastException.
     */
    @NonNull
    public final android.widget.FrameLayout rootView;

    @NonNull
    public final me.pqpo.smartcropperlib.view.CropImageView cropImageView;

    @NonNull
    public final com.zalnevan.jbui.round.JBUIRoundTextView scanningCancel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout scanningView;

    /**
     * Typed only as View; bind checks this id for presence but does not cast it, so any view type
     * carrying the id is accepted.
     */
    @NonNull
    public final android.view.View statusBar;

    @NonNull
    public final com.zalnevan.jbui.alpha.JBUIAlphaImageView titleBack;

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final com.zalnevan.jbui.alpha.JBUIAlphaTextView toolsAuto;

    @NonNull
    public final com.zalnevan.jbui.alpha.JBUIAlphaTextView toolsScan;

    @NonNull
    public final com.zalnevan.jbui.alpha.JBUIAlphaTextView toolsTurnLeft;

    @NonNull
    public final com.zalnevan.jbui.alpha.JBUIAlphaTextView toolsTurnRight;

    /**
     * Parameters arrive in the same order bind finds them, and each is stored unchanged in the
     * field of the matching name.
     */
    public ImageToTextBinding(
            @NonNull android.widget.FrameLayout rootView,
            @NonNull me.pqpo.smartcropperlib.view.CropImageView imageToTextCropImageView,
            @NonNull com.zalnevan.jbui.round.JBUIRoundTextView imageToTextScanningCancel,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout imageToTextScanningView,
            @NonNull android.view.View imageToTextStatusBar,
            @NonNull com.zalnevan.jbui.alpha.JBUIAlphaImageView imageToTextTitleBack,
            @NonNull android.widget.TextView imageToTextTitleView,
            @NonNull com.zalnevan.jbui.alpha.JBUIAlphaTextView imageToTextToolsAuto,
            @NonNull com.zalnevan.jbui.alpha.JBUIAlphaTextView imageToTextToolsScan,
            @NonNull com.zalnevan.jbui.alpha.JBUIAlphaTextView imageToTextToolsTurnLeft,
            @NonNull com.zalnevan.jbui.alpha.JBUIAlphaTextView imageToTextToolsTurnRight
    ) {
        this.rootView = rootView;
        this.cropImageView = imageToTextCropImageView;
        this.scanningCancel = imageToTextScanningCancel;
        this.scanningView = imageToTextScanningView;
        this.statusBar = imageToTextStatusBar;
        this.titleBack = imageToTextTitleBack;
        this.titleView = imageToTextTitleView;
        this.toolsAuto = imageToTextToolsAuto;
        this.toolsScan = imageToTextToolsScan;
        this.toolsTurnLeft = imageToTextToolsTurnLeft;
        this.toolsTurnRight = imageToTextToolsTurnRight;
    }

    @NonNull
    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageToTextBinding bind(@NonNull View view) {
        int id;
        // Lookups follow the order below: crop view, cancel, scanning container, status bar, back,
        // title, then auto, scan, turn left and turn right. For example, if everything up to the
        // title is found but the auto tool is missing, id holds R.id.image_to_text_tools_auto at
        // the break.
        missingId:
        {
            id = R.id.image_to_text_crop_image_view;
            me.pqpo.smartcropperlib.view.CropImageView imageToTextCropImageView = (me.pqpo.smartcropperlib.view.CropImageView) ViewBindings.findChildViewById(view, id);
            if (imageToTextCropImageView == null) {
                break missingId;
            }

            id = R.id.image_to_text_scanning_cancel;
            com.zalnevan.jbui.round.JBUIRoundTextView imageToTextScanningCancel = (com.zalnevan.jbui.round.JBUIRoundTextView) ViewBindings.findChildViewById(view, id);
            if (imageToTextScanningCancel == null) {
                break missingId;
            }

            id = R.id.image_to_text_scanning_view;
            androidx.constraintlayout.widget.ConstraintLayout imageToTextScanningView = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (imageToTextScanningView == null) {
                break missingId;
            }

            id = R.id.image_to_text_status_bar;
            // Unlike the other lookups, this result is kept as a plain View with no cast, matching
            // the View type of the statusBar field.
            View imageToTextStatusBar = ViewBindings.findChildViewById(view, id);
            if (imageToTextStatusBar == null) {
                break missingId;
            }

            id = R.id.image_to_text_title_back;
            com.zalnevan.jbui.alpha.JBUIAlphaImageView imageToTextTitleBack = (com.zalnevan.jbui.alpha.JBUIAlphaImageView) ViewBindings.findChildViewById(view, id);
            if (imageToTextTitleBack == null) {
                break missingId;
            }

            id = R.id.image_to_text_title_view;
            android.widget.TextView imageToTextTitleView = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (imageToTextTitleView == null) {
                break missingId;
            }

            id = R.id.image_to_text_tools_auto;
            com.zalnevan.jbui.alpha.JBUIAlphaTextView imageToTextToolsAuto = (com.zalnevan.jbui.alpha.JBUIAlphaTextView) ViewBindings.findChildViewById(view, id);
            if (imageToTextToolsAuto == null) {
                break missingId;
            }

            id = R.id.image_to_text_tools_scan;
            com.zalnevan.jbui.alpha.JBUIAlphaTextView imageToTextToolsScan = (com.zalnevan.jbui.alpha.JBUIAlphaTextView) ViewBindings.findChildViewById(view, id);
            if (imageToTextToolsScan == null) {
                break missingId;
            }

            id = R.id.image_to_text_tools_turn_left;
            com.zalnevan.jbui.alpha.JBUIAlphaTextView imageToTextToolsTurnLeft = (com.zalnevan.jbui.alpha.JBUIAlphaTextView) ViewBindings.findChildViewById(view, id);
            if (imageToTextToolsTurnLeft == null) {
                break missingId;
            }

            id = R.id.image_to_text_tools_turn_right;
            com.zalnevan.jbui.alpha.JBUIAlphaTextView imageToTextToolsTurnRight = (com.zalnevan.jbui.alpha.JBUIAlphaTextView) ViewBindings.findChildViewById(view, id);
            if (imageToTextToolsTurnRight == null) {
                break missingId;
            }

            // The root cast happens only after all ten children are found, so a missing child is
            // reported before a wrong root type would be.
            return new ImageToTextBinding((FrameLayout) view, imageToTextCropImageView, imageToTextScanningCancel, imageToTextScanningView, imageToTextStatusBar, imageToTextTitleBack, imageToTextTitleView, imageToTextToolsAuto, imageToTextToolsScan, imageToTextToolsTurnLeft, imageToTextToolsTurnRight);
        }
        // id here is the id whose lookup returned null; getResourceName gives its full resource
        // name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageToTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is left unattached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ImageToTextBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater derive layout params from it while
        // deferring the add to the explicit addView below; attachToParent true therefore requires
        // a non-null parent.
        View view = inflater.inflate(R.layout.record_activity_image_to_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
