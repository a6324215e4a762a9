package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

/**
 * Holds every view of the recording_local layout, each bound once by bind() and never reassigned,
 * so a caller can keep the binding for the life of the inflated tree.
 */
public final class RecordingLocalBinding implements d1.b_2 {
     @c.m0_2
     public final LinearLayout rootView;

     @c.m0_2
     public final JBUIRoundTextView cancelView;

     @c.m0_2
     public final JBUIAlphaImageView denoiseView;

     @c.m0_2
     public final TextView hourInd;

     @c.m0_2
     public final TextView minuteInd;

     @c.m0_2
     public final JBUIRoundTextView saveView;

     @c.m0_2
     public final JBUIAlphaImageView startView;

     @c.m0_2
     public final View statusBar;

     @c.m0_2
     public final TextView timeHour;

     @c.m0_2
     public final TextView timeMinute;

     @c.m0_2
     public final TextView timeSecond;

     @c.m0_2
     public final JBUIAlphaImageView titleBack;

     @c.m0_2
     public final TextView titleView;

    public RecordingLocalBinding(@c.m0_2 LinearLayout rootView,
            @c.m0_2 JBUIRoundTextView recordingLocalCancelView,
            @c.m0_2 JBUIAlphaImageView recordingLocalDenoiseView,
            @c.m0_2 TextView recordingLocalHourInd, @c.m0_2 TextView recordingLocalMinuteInd,
            @c.m0_2 JBUIRoundTextView recordingLocalSaveView,
            @c.m0_2 JBUIAlphaImageView recordingLocalStartView,
            @c.m0_2 View recordingLocalStatusBar, @c.m0_2 TextView recordingLocalTimeHour,
            @c.m0_2 TextView recordingLocalTimeMinute,
            @c.m0_2 TextView recordingLocalTimeSecond,
            @c.m0_2 JBUIAlphaImageView recordingLocalTitleBack,
            @c.m0_2 TextView recordingLocalTitleView) {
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
    @c.m0_2
    public LinearLayout b() {
        return rootView;
    }

    @c.m0_2
    public static RecordingLocalBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static RecordingLocalBinding inflate(@c.m0_2 LayoutInflater inflater,
            @c.o0_2 ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attaching is always
        // done separately below, never by the inflater.
        View root = inflater.inflate(R.layout.record_activity_recording_local, parent, false);
        // With attachToParent true a null parent throws here, because addView is called on it
        // directly; pass a parent whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound whether or not it was attached, so a missing child fails the same way
        // in both cases.
        return bind(root);
    }

    @c.m0_2
    public static RecordingLocalBinding bind(@c.m0_2 View rootView) {
        // Each missing child view leaves the block with its id still set for the error message.
        int id;
        // Lookups run in a fixed order and stop at the first missing id, so the error names only
        // that one view even if several are absent.
        missingId: {
            id = R.id.recording_local_cancel_view;
            JBUIRoundTextView recordingLocalCancelView = (JBUIRoundTextView) d1.c_2.a(rootView, id);
            if (recordingLocalCancelView == null) {
                break missingId;
            }

            id = R.id.recording_local_denoise_view;
            JBUIAlphaImageView recordingLocalDenoiseView = (JBUIAlphaImageView) d1.c_2.a(rootView, id);
            if (recordingLocalDenoiseView == null) {
                break missingId;
            }

            id = R.id.recording_local_hour_ind;
            TextView recordingLocalHourInd = (TextView) d1.c_2.a(rootView, id);
            if (recordingLocalHourInd == null) {
                break missingId;
            }

            id = R.id.recording_local_minute_ind;
            TextView recordingLocalMinuteInd = (TextView) d1.c_2.a(rootView, id);
            if (recordingLocalMinuteInd == null) {
                break missingId;
            }

            id = R.id.recording_local_save_view;
            JBUIRoundTextView recordingLocalSaveView = (JBUIRoundTextView) d1.c_2.a(rootView, id);
            if (recordingLocalSaveView == null) {
                break missingId;
            }

            id = R.id.recording_local_start_view;
            JBUIAlphaImageView recordingLocalStartView = (JBUIAlphaImageView) d1.c_2.a(rootView, id);
            if (recordingLocalStartView == null) {
                break missingId;
            }

            id = R.id.recording_local_status_bar;
            // The status bar is kept as a plain View, so any view type with this id is accepted
            // here.
            View recordingLocalStatusBar = d1.c_2.a(rootView, id);
            if (recordingLocalStatusBar == null) {
                break missingId;
            }

            id = R.id.recording_local_time_hour;
            TextView recordingLocalTimeHour = (TextView) d1.c_2.a(rootView, id);
            if (recordingLocalTimeHour == null) {
                break missingId;
            }

            id = R.id.recording_local_time_minute;
            TextView recordingLocalTimeMinute = (TextView) d1.c_2.a(rootView, id);
            if (recordingLocalTimeMinute == null) {
                break missingId;
            }

            id = R.id.recording_local_time_second;
            TextView recordingLocalTimeSecond = (TextView) d1.c_2.a(rootView, id);
            if (recordingLocalTimeSecond == null) {
                break missingId;
            }

            id = R.id.recording_local_title_back;
            JBUIAlphaImageView recordingLocalTitleBack = (JBUIAlphaImageView) d1.c_2.a(rootView, id);
            if (recordingLocalTitleBack == null) {
                break missingId;
            }

            id = R.id.recording_local_title_view;
            TextView recordingLocalTitleView = (TextView) d1.c_2.a(rootView, id);
            if (recordingLocalTitleView == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-view error.
            return new RecordingLocalBinding((LinearLayout) rootView, recordingLocalCancelView,
                    recordingLocalDenoiseView, recordingLocalHourInd, recordingLocalMinuteInd,
                    recordingLocalSaveView, recordingLocalStartView, recordingLocalStatusBar,
                    recordingLocalTimeHour, recordingLocalTimeMinute, recordingLocalTimeSecond,
                    recordingLocalTitleBack, recordingLocalTitleView);
        }
        // id still holds the last id tried, which is the one that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
