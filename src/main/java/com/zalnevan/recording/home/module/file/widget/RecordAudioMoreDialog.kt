/*
 * Shows a bottom sheet of actions for an audio entry in a four-column grid and hands the chosen
 * action back to the caller. The host sets the entity and the listener on the dialog. When the
 * view is built, onInitializeView picks one of three fixed tool lists from the entity's state and
 * loads it into a MoreToolsAdapter. A tap dismisses the sheet and then either opens the VIP charge
 * page or passes the entity and tool to OnMoreListener. The entity must be set before the view is
 * initialized, because the tool list is chosen only there, while the listener is read at tap time.
 */
package com.zalnevan.recording.home.module.file.widget

import app.account.AccountSession
import fileadapter.MoreToolsAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import recording.adapter.BaseRecyclerAdapter
import com.zalnevan.recording.R
import com.zalnevan.recording.home.module.file.objects.RecordAudioMoreTools
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import app.recording.binding.AudioMoreDialogBinding
import listener.DebouncedClickListener

class RecordAudioMoreDialog : KiiBaseDialog<AudioMoreDialogBinding>() {

    /**
     * Receives the picked tool together with the entity given to setAudioEntity, which may be
     * null.
     */
    interface OnMoreListener {
        fun onMoreSelected(audioEntity: RecordAudioEntity?, tools: RecordAudioMoreTools)
    }

    private var mAdapter: MoreToolsAdapter? = null
    private var mAudioEntity: RecordAudioEntity? = null
    private var mMoreListener: OnMoreListener? = null

    /**
     * Six tools for a plain audio entry, laid out as one row of four and one row of two.
     */
    private val mNonTextMoreData: List<RecordAudioMoreTools> = arrayOf(
        RecordAudioMoreTools.MORE_CUT, RecordAudioMoreTools.MORE_SPLIT, RecordAudioMoreTools.MORE_RENAME,
        RecordAudioMoreTools.MORE_DELETE, RecordAudioMoreTools.MORE_FORMAT, RecordAudioMoreTools.MORE_SHARE_AUDIO
    ).asList()
    /**
     * The six audio tools plus text sharing and translation, so eight items fill two full rows of
     * four.
     */
    private val mHasTextMoreData: List<RecordAudioMoreTools> = arrayOf(
        RecordAudioMoreTools.MORE_CUT, RecordAudioMoreTools.MORE_SPLIT, RecordAudioMoreTools.MORE_RENAME,
        RecordAudioMoreTools.MORE_DELETE, RecordAudioMoreTools.MORE_FORMAT, RecordAudioMoreTools.MORE_SHARE_AUDIO,
        RecordAudioMoreTools.MORE_SHARE_TEXT, RecordAudioMoreTools.MORE_TRANSLATE
    ).asList()
    /**
     * Four text tools in a single row, with no cut, split, format or audio sharing.
     */
    private val mPureTextMoreData: List<RecordAudioMoreTools> = arrayOf(
        RecordAudioMoreTools.MORE_RENAME, RecordAudioMoreTools.MORE_DELETE,
        RecordAudioMoreTools.MORE_SHARE_TEXT, RecordAudioMoreTools.MORE_TRANSLATE
    ).asList()

    override fun onInitializeView(savedDataBundle: Bundle?) {
        getBinding().audioMoreCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                dismissAllowingStateLoss()
            }
        })
        // With no attached context the adapter is never created, so the grid stays empty and no
        // taps are handled.
        val context: Context? = getContext()
        if (context != null) {
            mAdapter = MoreToolsAdapter(context)
            // The tool set depends on whether the entry is text only, has text, or is plain audio
            if (mAudioEntity != null && mAudioEntity!!.isTextFile()) {
                if (mAdapter != null) {
                    mAdapter!!.replaceItems(mPureTextMoreData)
                }
            } else if (mAudioEntity != null && mAudioEntity!!.hasFile()) {
                if (mAdapter != null) {
                    mAdapter!!.replaceItems(mHasTextMoreData)
                }
            } else {
                if (mAdapter != null) {
                    mAdapter!!.replaceItems(mNonTextMoreData)
                }
            }
            getBinding().audioMoreRecyclerView.setLayoutManager(GridLayoutManager(context, 4))
            getBinding().audioMoreRecyclerView.setAdapter(mAdapter)
            if (mAdapter != null) {
                mAdapter!!.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The dismiss runs before the item is looked up, so a tap always closes
                        // the sheet, even when the item is null or no listener is set.
                        dismissAllowingStateLoss()
                        if (mAdapter != null) {
                            // The item is cast to a nullable tool, so a null item is skipped and
                            // neither branch runs.
                            val tools = mAdapter!!.getItem(position) as RecordAudioMoreTools?
                            if (tools != null) {
                                // VIP-only tools send non-VIP users to the charge page instead
                                if (tools.isVip() && !AccountSession.isVipExpired()) {
                                    RecordVipChargeActivity.launch(getContext(), "audio_more_dialog")
                                } else {
                                    if (mMoreListener != null) {
                                        mMoreListener!!.onMoreSelected(mAudioEntity, tools)
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Read only in onInitializeView, so a call made after the view is built changes the entity
     * passed to the listener but not the tool list shown.
     */
    fun setAudioEntity(audioEntity: RecordAudioEntity?) {
        mAudioEntity = audioEntity
    }

    /**
     * A null listener is allowed, and taps that reach the listener branch then only close the
     * sheet.
     */
    fun setMoreListener(moreListener: OnMoreListener?) {
        mMoreListener = moreListener
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_RecordBottomDialog
    }

    /**
     * Uses the full screen width, so together with the bottom gravity the sheet spans the bottom
     * edge.
     */
    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.RecordBottomAnimation
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): AudioMoreDialogBinding {
        return AudioMoreDialogBinding.inflate(inflater, container, attachToRoot)
    }

}
