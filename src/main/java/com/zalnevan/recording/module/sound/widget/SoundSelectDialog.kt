/*
 * A bottom-anchored dialog that shows every SoundOptions entry in a four-column grid, so a sound
 * effect can be previewed and then confirmed. Tapping an item selects it and toggles a preview:
 * FmodSound plays a bundled sample asset with that item's soundType on an IO coroutine. A lazily
 * created ChangeSoundPlayer reports start and stop through its PlayListener. That listener sets
 * the item's isPlaying flag and refreshes the whole grid on the main thread, and the flag decides
 * whether the next tap starts or stops playback. Confirming passes the selected option to
 * OnSoundSelectListener, and dismissing the dialog stops the preview.
 */
package com.zalnevan.recording.module.sound.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.zalnevan.recording.R
import com.zalnevan.recording.module.sound.ChangeSoundPlayer
import com.zalnevan.recording.module.sound.FmodSound
import com.zalnevan.recording.module.sound.SoundOption
import com.dordenia.common.app.KiiBaseDialog
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import f.j.d.c.DialogSoundSelectBinding
import f.j.d.f.t.b.SoundSelectAdapter
import f.j.d.f.t.c.SoundOptions
import listener.DebouncedClickListener
import logging.Logger
import com.dordenia.common.utils.ScreenUtils
import com.dordenia.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SoundSelectDialog : KiiBaseDialog<DialogSoundSelectBinding>() {

    private var mOnSoundSelectListener: OnSoundSelectListener? = null
    private var mSoundSelectAdapter: SoundSelectAdapter? = null
    private var mChangeSoundPlayer: ChangeSoundPlayer? = null
    /**
     * Holds the last tapped option and stays set after its preview stops; it is null until the
     * first tap.
     */
    private var mSoundSelect: SoundOption? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Cancel dismisses the dialog without notifying mOnSoundSelectListener.
        binding.buttonCancel.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.buttonOk.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // With nothing tapped yet, a toast is shown and the dialog stays open.
                if (mSoundSelect == null) {
                    ToastUtils.show("请选择音效")
                } else {
                    // The !! cannot fail because mSoundSelect was checked just above on the same
                    // main-thread click.
                    mOnSoundSelectListener?.onSoundSelected(mSoundSelect!!)
                    dismissAllowingStateLoss()
                }
            }
        })
        mSoundSelectAdapter = SoundSelectAdapter(requireContext(), SoundOptions.soundOptions)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = mSoundSelectAdapter
        mSoundSelectAdapter?.setItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A single tap both records the selection and toggles its preview.
                mSoundSelect = mSoundSelectAdapter?.getItem(position)
                dealAudioPlayStop(mSoundSelect, position)
            }
        })
    }

    /**
     * The dialog spans the full screen width.
     */
    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getDialogStyle(): Int {
        return R.style.Dialog_BottomScale
    }

    override fun getWindowAnimation(): Int {
        return R.style.Anim_GravityBottom
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSoundSelectBinding {
        return DialogSoundSelectBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }

    fun setOnSoundSelectListener(listener: OnSoundSelectListener?) {
        mOnSoundSelectListener = listener
    }

    /**
     * Toggles the preview for the tapped item. A playing item is stopped; otherwise any current
     * preview is stopped and the sample is started with item.soundType.
     */
    private fun dealAudioPlayStop(item: SoundOption?, position: Int) {
        if (item == null) {
            return
        }
        // Skips playback once the fragment is detached, so nothing starts after the dialog is
        // gone.
        if (!isAdded) {
            return
        }
        // The player is created once and reused for every later tap.
        if (mChangeSoundPlayer == null) {
            mChangeSoundPlayer = ChangeSoundPlayer(object : ChangeSoundPlayer.PlayListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onFilePlayStart(fileItem: SoundOption?, position: Int) {
                    // Flag changes and adapter refreshes go through Dispatchers.Main, so the
                    // adapter is touched only on the main thread whichever thread calls the
                    // listener.
                    GlobalScope.launch(context = Dispatchers.Main) {
                        fileItem?.isPlaying = true
                        mSoundSelectAdapter?.notifyDataSetChanged()
                    }
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onFilePlayStop(fileItem: SoundOption?, position: Int) {
                    GlobalScope.launch(context = Dispatchers.Main) {
                        fileItem?.isPlaying = false
                        mSoundSelectAdapter?.notifyDataSetChanged()
                    }
                }
            })
        }
        // isPlaying is set only by the listener above, so it reflects the last start or stop
        // callback.
        if (item.isPlaying) { // 停止
            mChangeSoundPlayer?.stopPlayback()
        } else {
            // Another option's preview is stopped first, so only one sample plays at a time.
            if (mChangeSoundPlayer != null && FmodSound.isPlaying()) {
                mChangeSoundPlayer?.stopPlayback()
            }
            GlobalScope.launch(context = Dispatchers.IO) {
                mChangeSoundPlayer?.apply {
                    this.soundOption = item
                    this.playIndex = position
                    // If the engine still reports playing, no new sample starts, but soundOption,
                    // playIndex and stopPending are updated anyway.
                    if (!FmodSound.isPlaying()) {
                        this.filePath = "file:///android_asset/示例音频.mp3"
                        val soundType = item.soundType
                        try {
                            // The callback gets onStop before the new sound starts, then onStart
                            // when playSound returns 0, or onError for any other code or an
                            // exception.
                            FmodSound.getPlayCallback()?.onStop()
                            val rt = FmodSound.playSound("file:///android_asset/示例音频.mp3", soundType)
                            if (rt == 0) {
                                FmodSound.getPlayCallback()?.onStart()
                            } else {
                                FmodSound.getPlayCallback()?.onError("error")
                            }
                        } catch (e: Exception) {
                            FmodSound.getPlayCallback()?.onError(e.message)
                        }
                    }
                    stopPending = true
                }
            }
        }
    }

    /**
     * Clears stopPending, stops the engine and sends a stop callback for the last option and
     * index, so its isPlaying flag is reset; any Throwable is logged and not rethrown.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mChangeSoundPlayer?.apply {
            try {
                this.stopPending = false
                FmodSound.stopPlay()
                listener?.onFilePlayStop(this.soundOption, this.playIndex)
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }
    }

    /**
     * Called once per confirmation, with the option that was selected when OK was pressed.
     */
    interface OnSoundSelectListener {
        fun onSoundSelected(soundOption: SoundOption)
    }
}
