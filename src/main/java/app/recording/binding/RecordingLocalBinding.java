/*
 * Binds record_activity_recording_local, a linear-layout root with twelve children. These are
 * cancel and save round text views; denoise, start and title-back alpha image views; a plain
 * status-bar View; and TextViews for hour, minute and second time, hour and minute indicators, and
 * a title. inflate builds the tree and passes it to bind. bind resolves the children by id in
 * alphabetical order of their id names and throws a NullPointerException naming the first one
 * absent. Only a complete set of twelve produces a binding, and the binding only stores
 * references: nothing here sets text, listeners or visibility.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordingLocalBinding implements androidx.viewbinding.ViewBinding {
     /**
      * The root that bind received, cast to LinearLayout; getRoot returns it.
      */
     @androidx.annotation.NonNull
     public final LinearLayout rootView;

     /**
      * cancelView and saveView are the two JBUIRoundTextView children.
      */
     @androidx.annotation.NonNull
     public final JBUIRoundTextView cancelView;

     /**
      * denoiseView, startView and titleBack are the three JBUIAlphaImageView children.
      */
     @androidx.annotation.NonNull
     public final JBUIAlphaImageView denoiseView;

     @androidx.annotation.NonNull
     public final TextView hourInd;

     @androidx.annotation.NonNull
     public final TextView minuteInd;

     @androidx.annotation.NonNull
     public final JBUIRoundTextView saveView;

     @androidx.annotation.NonNull
     public final JBUIAlphaImageView startView;

     /**
      * Typed as plain View, so only View methods are available without a cast. It is the one
      * lookup in bind that applies no cast.
      */
     @androidx.annotation.NonNull
     public final View statusBar;

     /**
      * timeHour, timeMinute and timeSecond are three separate TextViews, with hourInd and
      * minuteInd as two more. Each part of the displayed time is therefore its own view and is
      * updated on its own.
      */
     @androidx.annotation.NonNull
     public final TextView timeHour;

     @androidx.annotation.NonNull
     public final TextView timeMinute;

     @androidx.annotation.NonNull
     public final TextView timeSecond;

     @androidx.annotation.NonNull
     public final JBUIAlphaImageView titleBack;

     @androidx.annotation.NonNull
     public final TextView titleView;

    /**
     * The arguments follow the same alphabetical order bind uses. Several parameters share a type
     * (three JBUIAlphaImageView, two JBUIRoundTextView, six TextView), so a swapped argument still
     * compiles but binds the wrong view to the field.
     */
    public RecordingLocalBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull JBUIRoundTextView recordingLocalCancelView,
            @androidx.annotation.NonNull JBUIAlphaImageView recordingLocalDenoiseView,
            @androidx.annotation.NonNull TextView recordingLocalHourInd, @androidx.annotation.NonNull TextView recordingLocalMinuteInd,
            @androidx.annotation.NonNull JBUIRoundTextView recordingLocalSaveView,
            @androidx.annotation.NonNull JBUIAlphaImageView recordingLocalStartView,
            @androidx.annotation.NonNull View recordingLocalStatusBar, @androidx.annotation.NonNull TextView recordingLocalTimeHour,
            @androidx.annotation.NonNull TextView recordingLocalTimeMinute,
            @androidx.annotation.NonNull TextView recordingLocalTimeSecond,
            @androidx.annotation.NonNull JBUIAlphaImageView recordingLocalTitleBack,
            @androidx.annotation.NonNull TextView recordingLocalTitleView) {
        this.rootView = rootView;
        this.cancelView = recordingLocalCancelView;
        this.denoiseView = recordingLocalDenoiseView;
        this.hourInd = recordingLocalHourInd;
        this.minuteInd = recordingLocalMinuteInd;
        this.saveView = recordingLocalSaveView;
        this.startView = recordingLocalStartView;
        this.statusBar = recordingLocalStatusBar;
        this.timeHour = recordingLocalTimeHour;
        this.timeMinute = recordingLocalTimeMinute;
        this.timeSecond = recordingLocalTimeSecond;
        this.titleBack = recordingLocalTitleBack;
        this.titleView = recordingLocalTitleView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RecordingLocalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root stays detached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecordingLocalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params, and attaching is left to addView below. With
        // attachToParent true, a null parent makes that call throw NullPointerException.
        View root = inflater.inflate(R.layout.record_activity_recording_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RecordingLocalBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each missing child view leaves the block with its id still set for the error message.
        int id;
        // Each step sets id before searching, so the first failing lookup leaves id at that view's
        // id when the block is exited.
        missingId: {
            id = R.id.recording_local_cancel_view;
            JBUIRoundTextView recordingLocalCancelView = (JBUIRoundTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalCancelView == null) {
                break missingId;
            }

            id = R.id.recording_local_denoise_view;
            JBUIAlphaImageView recordingLocalDenoiseView = (JBUIAlphaImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalDenoiseView == null) {
                break missingId;
            }

            id = R.id.recording_local_hour_ind;
            TextView recordingLocalHourInd = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalHourInd == null) {
                break missingId;
            }

            id = R.id.recording_local_minute_ind;
            TextView recordingLocalMinuteInd = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalMinuteInd == null) {
                break missingId;
            }

            id = R.id.recording_local_save_view;
            JBUIRoundTextView recordingLocalSaveView = (JBUIRoundTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalSaveView == null) {
                break missingId;
            }

            id = R.id.recording_local_start_view;
            JBUIAlphaImageView recordingLocalStartView = (JBUIAlphaImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalStartView == null) {
                break missingId;
            }

            id = R.id.recording_local_status_bar;
            // findChildViewById already returns View, so no cast is needed; any view type with
            // this id is accepted.
            View recordingLocalStatusBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalStatusBar == null) {
                break missingId;
            }

            id = R.id.recording_local_time_hour;
            TextView recordingLocalTimeHour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalTimeHour == null) {
                break missingId;
            }

            id = R.id.recording_local_time_minute;
            TextView recordingLocalTimeMinute = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalTimeMinute == null) {
                break missingId;
            }

            id = R.id.recording_local_time_second;
            TextView recordingLocalTimeSecond = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalTimeSecond == null) {
                break missingId;
            }

            id = R.id.recording_local_title_back;
            JBUIAlphaImageView recordingLocalTitleBack = (JBUIAlphaImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalTitleBack == null) {
                break missingId;
            }

            id = R.id.recording_local_title_view;
            TextView recordingLocalTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordingLocalTitleView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top view is not a LinearLayout. Arguments
            // match the constructor's parameter order one for one.
            return new RecordingLocalBinding((LinearLayout) rootView, recordingLocalCancelView,
                    recordingLocalDenoiseView, recordingLocalHourInd, recordingLocalMinuteInd,
                    recordingLocalSaveView, recordingLocalStartView, recordingLocalStatusBar,
                    recordingLocalTimeHour, recordingLocalTimeMinute, recordingLocalTimeSecond,
                    recordingLocalTitleBack, recordingLocalTitleView);
        }
        // For example, if the time-second view is missing, id is R.id.recording_local_time_second
        // here and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
