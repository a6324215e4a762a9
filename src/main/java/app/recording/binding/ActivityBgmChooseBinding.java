/*
 * Holds typed references to the views of the record_activity_bgm_choose layout, so callers reach
 * each child through a field instead of repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind, which finds every required child by ID and hands them to the
 * constructor. bind stops at the first ID it cannot find and throws, so any instance it returns
 * has all eight child fields set. The layout root must be a LinearLayout, because bind casts it to
 * one.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class ActivityBgmChooseBinding implements ViewBinding {
    /**
     * The same view object that bind received, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout bgmChooseContentView;

    @NonNull
    public final JBUIAlphaTextView bgmChooseDisableView;

    @NonNull
    public final RecordCommonLoadingView bgmChooseLoadingView;

    @NonNull
    public final View bgmChooseStatusBar;

    @NonNull
    public final TabLayout bgmChooseTabView;

    @NonNull
    public final JBUIAlphaImageView bgmChooseTitleBack;

    @NonNull
    public final TextView bgmChooseTitleView;

    @NonNull
    public final ViewPager2 bgmChooseViewPager;

    /**
     * Stores the views exactly as given, with no checks of its own; bind is the path that confirms
     * each view exists before calling this.
     */
    public ActivityBgmChooseBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout bgmChooseContentView,
                                     @NonNull JBUIAlphaTextView bgmChooseDisableView,
                                     @NonNull RecordCommonLoadingView bgmChooseLoadingView,
                                     @NonNull View bgmChooseStatusBar,
                                     @NonNull TabLayout bgmChooseTabView,
                                     @NonNull JBUIAlphaImageView bgmChooseTitleBack,
                                     @NonNull TextView bgmChooseTitleView,
                                     @NonNull ViewPager2 bgmChooseViewPager) {
        this.rootView = rootView;
        this.bgmChooseContentView = bgmChooseContentView;
        this.bgmChooseDisableView = bgmChooseDisableView;
        this.bgmChooseLoadingView = bgmChooseLoadingView;
        this.bgmChooseStatusBar = bgmChooseStatusBar;
        this.bgmChooseTabView = bgmChooseTabView;
        this.bgmChooseTitleBack = bgmChooseTitleBack;
        this.bgmChooseTitleView = bgmChooseTitleView;
        this.bgmChooseViewPager = bgmChooseViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBgmChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout params are not resolved against any container
        // and nothing is attached, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBgmChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build layout
        // params and returns the inflated root itself, which is what bind needs; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.record_activity_bgm_choose, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, otherwise this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBgmChooseBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and each one assigns id before searching; if several
            // views are absent, only the first in this order is reported.
            id = R.id.bgm_choose_content_view;
            LinearLayout bgmChooseContentView = ViewBindings.findChildViewById(rootView, id);
            if (bgmChooseContentView == null) {
                break missingId;
            }

            id = R.id.bgm_choose_disable_view;
            JBUIAlphaTextView bgmChooseDisableView = ViewBindings.findChildViewById(rootView, id);
            if (bgmChooseDisableView == null) {
                break missingId;
            }

            id = R.id.bgm_choose_loading_view;
            RecordCommonLoadingView bgmChooseLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (bgmChooseLoadingView == null) {
                break missingId;
            }

            id = R.id.bgm_choose_status_bar;
            View bgmChooseStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (bgmChooseStatusBar == null) {
                break missingId;
            }

            id = R.id.bgm_choose_tab_view;
            TabLayout bgmChooseTabView = ViewBindings.findChildViewById(rootView, id);
            if (bgmChooseTabView == null) {
                break missingId;
            }

            id = R.id.bgm_choose_title_back;
            JBUIAlphaImageView bgmChooseTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (bgmChooseTitleBack == null) {
                break missingId;
            }

            id = R.id.bgm_choose_title_view;
            TextView bgmChooseTitleView = ViewBindings.findChildViewById(rootView, id);
            if (bgmChooseTitleView == null) {
                break missingId;
            }

            id = R.id.bgm_choose_view_pager;
            ViewPager2 bgmChooseViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bgmChooseViewPager == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view; the cast throws ClassCastException
            // if rootView is not a LinearLayout.
            return new ActivityBgmChooseBinding((LinearLayout) rootView, bgmChooseContentView,
                    bgmChooseDisableView, bgmChooseLoadingView, bgmChooseStatusBar, bgmChooseTabView,
                    bgmChooseTitleBack, bgmChooseTitleView, bgmChooseViewPager);
        }
        // Turns the numeric ID into its full resource name, for example a name ending in
        // id/bgm_choose_tab_view, so the error says which view is absent instead of printing a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing any required child is an error here rather than producing a partly
        // filled binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
