/*
 * Binds the record_activity_audio_fuc_merge layout, a LinearLayout root with sixteen child views,
 * to public final fields. The inflate overloads create the view tree and hand it to bind. bind
 * fetches the children by ID one at a time, nesting each later lookup inside the null check of the
 * one before it. It returns a binding only when every child exists and otherwise throws a
 * NullPointerException naming the missing ID. Nothing is cached or shared: each call to inflate or
 * bind builds a new object over its own view tree.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

/**
 * An instance is only as valid as the tree it was bound from; binding a second inflation gives a
 * second, independent set of references.
 */
public final class RecordActivityAudioFucMergeBinding implements ViewBinding {
    /**
     * Comes from casting the bound view to LinearLayout on the return in bind, so the layout's top
     * element must be a LinearLayout or that cast throws ClassCastException.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecordCommonEmptyView emptyView;
    @NonNull
    public final JBUIAlphaTextView importView;
    @NonNull
    public final RecordCommonLoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView resortArrow;
    @NonNull
    public final ConstraintLayout resortContainer;
    /**
     * Typed as plain View, as are resortSpaceView and statusBar; bind does not cast these three,
     * so the layout may use any view class for them without breaking the binding.
     */
    @NonNull
    public final View resortDividerView;
    @NonNull
    public final RecyclerView resortRecyclerView;
    @NonNull
    public final View resortSpaceView;
    @NonNull
    public final JBUIRoundTextView resortTitleView;
    @NonNull
    public final TextView resortView;
    @NonNull
    public final JBUIRoundTextView startButton;
    /**
     * Its ID is audio_merge_startbtn_viptag, which does not follow the field name; a search by
     * field name will not find the layout entry.
     */
    @NonNull
    public final ImageView startButtonVipTag;
    @NonNull
    public final View statusBar;
    @NonNull
    public final JBUIAlphaImageView titleBack;
    @NonNull
    public final TextView titleView;

    /**
     * Assigns the sixteen references in parameter order without null checks. Several neighbours
     * share a type (two RecyclerViews, two JBUIRoundTextViews, three plain Views), so the order
     * must match the call in bind or views would be wired to the wrong fields silently.
     */
    public RecordActivityAudioFucMergeBinding(@NonNull LinearLayout rootView, @NonNull RecordCommonEmptyView audioMergeEmptyView, @NonNull JBUIAlphaTextView audioMergeImportView, @NonNull RecordCommonLoadingView audioMergeLoadingView, @NonNull RecyclerView audioMergeRecyclerView, @NonNull ImageView audioMergeResortArrow, @NonNull ConstraintLayout audioMergeResortContainer, @NonNull View audioMergeResortDividerView, @NonNull RecyclerView audioMergeResortRecyclerView, @NonNull View audioMergeResortSpaceView, @NonNull JBUIRoundTextView audioMergeResortTitleView, @NonNull TextView audioMergeResortView, @NonNull JBUIRoundTextView audioMergeStartButton, @NonNull ImageView audioMergeStartbtnViptag, @NonNull View audioMergeStatusBar, @NonNull JBUIAlphaImageView audioMergeTitleBack, @NonNull TextView audioMergeTitleView) {
        this.root = rootView;
        this.emptyView = audioMergeEmptyView;
        this.importView = audioMergeImportView;
        this.loadingView = audioMergeLoadingView;
        this.recyclerView = audioMergeRecyclerView;
        this.resortArrow = audioMergeResortArrow;
        this.resortContainer = audioMergeResortContainer;
        this.resortDividerView = audioMergeResortDividerView;
        this.resortRecyclerView = audioMergeResortRecyclerView;
        this.resortSpaceView = audioMergeResortSpaceView;
        this.resortTitleView = audioMergeResortTitleView;
        this.resortView = audioMergeResortView;
        this.startButton = audioMergeStartButton;
        this.startButtonVipTag = audioMergeStartbtnViptag;
        this.statusBar = audioMergeStatusBar;
        this.titleBack = audioMergeTitleBack;
        this.titleView = audioMergeTitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Hands back the same LinearLayout that bind received, for adding to a window or parent.
        return this.root;
    }

    @NonNull
    public static RecordActivityAudioFucMergeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied; prefer the
        // three-argument form when a parent exists.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordActivityAudioFucMergeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root. Inflating with true would
        // return the parent itself, and bind would then look for the IDs inside the parent and
        // cast it to LinearLayout.
        View view = inflater.inflate(R.layout.record_activity_audio_fuc_merge, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecordActivityAudioFucMergeBinding bind(@NonNull View rootView) {
        // n is overwritten just before each lookup, so it always names the view being fetched. If
        // audio_merge_recycler_view is absent, for instance, n already holds its ID when the null
        // check fails, the three views found before it are discarded, and the throw names
        // audio_merge_recycler_view.
        int n = R.id.audio_merge_empty_view;
        // A view that exists under this ID but is not a RecordCommonEmptyView fails the cast with
        // ClassCastException instead of the missing-view message; the same holds for every cast
        // lookup below.
        RecordCommonEmptyView emptyView = (RecordCommonEmptyView) ViewBindings.findChildViewById(rootView, n);
        if (emptyView != null) {
            n = R.id.audio_merge_import_view;
            JBUIAlphaTextView importView = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, n);
            if (importView != null) {
                n = R.id.audio_merge_loading_view;
                RecordCommonLoadingView loadingView = (RecordCommonLoadingView) ViewBindings.findChildViewById(rootView, n);
                if (loadingView != null) {
                    n = R.id.audio_merge_recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, n);
                    if (recyclerView != null) {
                        n = R.id.audio_merge_resort_arrow;
                        ImageView resortArrow = (ImageView) ViewBindings.findChildViewById(rootView, n);
                        if (resortArrow != null) {
                            n = R.id.audio_merge_resort_container;
                            ConstraintLayout resortContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, n);
                            if (resortContainer != null) {
                                n = R.id.audio_merge_resort_divider_view;
                                // No cast, so any view type under this ID is accepted; only its
                                // absence can fail here.
                                View resortDividerView = ViewBindings.findChildViewById(rootView, n);
                                if (resortDividerView != null) {
                                    n = R.id.audio_merge_resort_recycler_view;
                                    RecyclerView resortRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, n);
                                    if (resortRecyclerView != null) {
                                        n = R.id.audio_merge_resort_space_view;
                                        View resortSpaceView = ViewBindings.findChildViewById(rootView, n);
                                        if (resortSpaceView != null) {
                                            n = R.id.audio_merge_resort_title_view;
                                            JBUIRoundTextView resortTitleView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, n);
                                            if (resortTitleView != null) {
                                                n = R.id.audio_merge_resort_view;
                                                TextView resortView = (TextView) ViewBindings.findChildViewById(rootView, n);
                                                if (resortView != null) {
                                                    n = R.id.audio_merge_start_button;
                                                    JBUIRoundTextView startButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, n);
                                                    if (startButton != null) {
                                                        n = R.id.audio_merge_startbtn_viptag;
                                                        ImageView startButtonVipTag = (ImageView) ViewBindings.findChildViewById(rootView, n);
                                                        if (startButtonVipTag != null) {
                                                            n = R.id.audio_merge_status_bar;
                                                            View statusBar = ViewBindings.findChildViewById(rootView, n);
                                                            if (statusBar != null) {
                                                                n = R.id.audio_merge_title_back;
                                                                JBUIAlphaImageView titleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, n);
                                                                if (titleBack != null) {
                                                                    n = R.id.audio_merge_title_view;
                                                                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, n);
                                                                    if (titleView != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // non-null views.
                                                                        return new RecordActivityAudioFucMergeBinding((LinearLayout) rootView, emptyView, importView, loadingView, recyclerView, resortArrow, resortContainer, resortDividerView, resortRecyclerView, resortSpaceView, resortTitleView, resortView, startButton, startButtonVipTag, statusBar, titleBack, titleView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns n into a package:type/name
        // string such as audio_merge_title_view instead of a raw integer.
        String n2 = rootView.getResources().getResourceName(n);
        // Only the first missing view in lookup order is named, even when several are absent.
        throw new NullPointerException("Missing required view with ID: " + n2);
    }
}
