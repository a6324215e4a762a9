/*
 * Builds a typed view holder over the record_item_audio_trans_right layout, whose root is a
 * ConstraintLayout with eleven required children. The one-argument inflate forwards a null parent;
 * the three-argument form inflates detached, attaches by hand on request and then hands the root
 * to bind. bind searches for the children in id-name order, breaks out at the first absent one to
 * throw, and otherwise passes all eleven to the constructor. The fields are declared in a
 * different order from the constructor parameters, and all are final and never reassigned.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

/**
 * ViewBinding class for record_item_audio_trans_right.xml
 */
public final class AudioTranslateItemBinding implements ViewBinding {

    /**
     * Exactly the view passed to bind, so the binding always refers to the item root and never to
     * a parent given to inflate.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /** 内容容器 */
    @NonNull
    public final JBUIRoundConstraintLayout contentContainer;

    /** 源文本视图 */
    @NonNull
    public final TextView srcTextView;

    /** 分割线 */
    @NonNull
    public final View dividerView;

    /** 目标文本视图 */
    @NonNull
    public final TextView dstTextView;

    /** 目标文本播放按钮 */
    @NonNull
    public final ImageView dstPlayView;

    /** 更多操作容器 */
    @NonNull
    public final JBUIRoundLinearLayout moreContainer;

    /** 复制按钮 */
    @NonNull
    public final TextView moreCopy;

    /** 编辑按钮 */
    @NonNull
    public final TextView moreEdit;

    /** 删除按钮 */
    @NonNull
    public final TextView moreDelete;

    /** 全屏按钮 */
    @NonNull
    public final TextView moreFullscreen;

    /** 更多操作按钮 */
    @NonNull
    public final JBUIAlphaImageView moreView;

    /**
     * Returns the stored field without any lookup, so repeated calls are cheap and always yield
     * the same object.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parameters arrive in the order bind() looks views up, not in field order, so every call site
     * must keep this exact sequence; most are TextView, so a swap still compiles.
     */
    public AudioTranslateItemBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull JBUIRoundConstraintLayout contentContainer,
                                     @NonNull View dividerView,
                                     @NonNull ImageView dstPlayView,
                                     @NonNull TextView dstTextView,
                                     @NonNull JBUIRoundLinearLayout moreContainer,
                                     @NonNull TextView moreCopy,
                                     @NonNull TextView moreDelete,
                                     @NonNull TextView moreEdit,
                                     @NonNull TextView moreFullscreen,
                                     @NonNull JBUIAlphaImageView moreView,
                                     @NonNull TextView srcTextView) {
        // Assignment goes by name, not by position: srcTextView arrives last but is stored third,
        // matching the field declarations.
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.srcTextView = srcTextView;
        this.dividerView = dividerView;
        this.dstTextView = dstTextView;
        this.dstPlayView = dstPlayView;
        this.moreContainer = moreContainer;
        this.moreCopy = moreCopy;
        this.moreEdit = moreEdit;
        this.moreDelete = moreDelete;
        this.moreFullscreen = moreFullscreen;
        this.moreView = moreView;
    }

    @NonNull
    public static AudioTranslateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, no layout params come from a container and addView is
        // never reached.
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached so that bind() gets the layout's own root rather
     * than the parent.
     */
    @NonNull
    public static AudioTranslateItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent with attach=false still lets the inflater use the parent's layout params
        // for the root.
        View root = inflater.inflate(R.layout.record_item_audio_trans_right, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            // Runs before bind, so if bind then throws, root is already a child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child under rootView. The first one that is absent ends the lookup,
     * and its id is reported in the exception.
     */
    @NonNull
    public static AudioTranslateItemBinding bind(@NonNull View rootView) {
        // Declared without a value; Java accepts its use after the block because every break is
        // preceded by an assignment to it.
        int id;
        // id is set before each lookup, so after a break it still holds the id of the view that
        // was not found.
        missingId: {
            id = R.id.audio_trans_content_container;
            // findChildViewById looks only below rootView, checking each direct child subtree in
            // turn, so an id carried by rootView itself is never matched.
            JBUIRoundConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) break missingId;

            id = R.id.audio_trans_divider_view;
            // Typed as View, so the only way this lookup fails is an absent id; there is no cast
            // that can throw.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) break missingId;

            id = R.id.audio_trans_dst_play_view;
            // The lookup result is cast to ImageView on assignment; a view of an unrelated class
            // under this id throws ClassCastException here.
            ImageView dstPlayView = ViewBindings.findChildViewById(rootView, id);
            if (dstPlayView == null) break missingId;

            id = R.id.audio_trans_dst_text_view;
            TextView dstTextView = ViewBindings.findChildViewById(rootView, id);
            if (dstTextView == null) break missingId;

            id = R.id.audio_trans_more_container;
            JBUIRoundLinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
            if (moreContainer == null) break missingId;

            id = R.id.audio_trans_more_copy;
            TextView moreCopy = ViewBindings.findChildViewById(rootView, id);
            if (moreCopy == null) break missingId;

            id = R.id.audio_trans_more_delete;
            TextView moreDelete = ViewBindings.findChildViewById(rootView, id);
            if (moreDelete == null) break missingId;

            id = R.id.audio_trans_more_edit;
            TextView moreEdit = ViewBindings.findChildViewById(rootView, id);
            if (moreEdit == null) break missingId;

            id = R.id.audio_trans_more_fullscreen;
            TextView moreFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (moreFullscreen == null) break missingId;

            id = R.id.audio_trans_more_view;
            JBUIAlphaImageView moreView = ViewBindings.findChildViewById(rootView, id);
            // Requires JBUIAlphaImageView exactly or a subclass, so a plain ImageView under
            // audio_trans_more_view fails the cast, unlike the dst play view, which accepts any
            // ImageView.
            if (moreView == null) break missingId;

            id = R.id.audio_trans_src_text_view;
            // For a tree missing only audio_trans_src_text_view, ten lookups succeed before this
            // one breaks out and its id is reported.
            TextView srcTextView = ViewBindings.findChildViewById(rootView, id);
            if (srcTextView == null) break missingId;

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new AudioTranslateItemBinding((ConstraintLayout) rootView,
                    contentContainer,
                    dividerView,
                    dstPlayView,
                    dstTextView,
                    moreContainer,
                    moreCopy,
                    moreDelete,
                    moreEdit,
                    moreFullscreen,
                    moreView,
                    srcTextView);
        }
        // getResourceName turns the numeric id into its resource name so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the prefix followed by a name in the form
        // package:id/audio_trans_content_container, for whichever id broke out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
