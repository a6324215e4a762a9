/*
 * Shows the converted-files tab: a list of audio files that can be played in place or opened on a
 * result page, with loading, empty and list layouts. onViewInitialized builds an empty adapter and
 * shows the loading layout. onDataChanged, called from outside, then switches to the list or empty
 * layout. One lazily built AudioCutPlayer serves every row. Its callbacks flip each file's
 * isPlaying flag and refresh the adapter, and every path that leaves the list stops it first.
 */
package com.zalnevan.recording.home.file.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.home.file.FileFragment
import com.zalnevan.recording.module.audio.NonVipTextResultActivity
import com.zalnevan.recording.module.audio.TextResultActivity
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.simult.act.SimultResultActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import com.dordenia.common.utils.FileUtils
import core.recorder.app.databinding.FragmentHasConvertBinding
import core.recorder.app.home.file.adapter.FileItemAdapter
import core.recorder.app.module.audio.holder.CurrentAudioHolder
import core.recorder.app.module.player.AudioCutPlayer

class HasConvertFragment : FileTabBaseFragment<FragmentHasConvertBinding>() {

    /**
     * Built lazily in dealAudioPlayStop and shared by all rows.
     */
    private var mAudioFilePlayerMgr: AudioCutPlayer? = null

    /**
     * Created in onViewInitialized with an empty list; onDataChanged swaps in real data.
     */
    private var mFileItemAdapter: FileItemAdapter? = null

    /**
     * Toggles playback for one row; null audio or an inactive fragment returns before any player
     * is created.
     */
    private fun dealAudioPlayStop(audio: AudioFile?, position: Int) {
        if (audio == null) {
            return
        }
        if (!isActive()) {
            return
        }
        if (mAudioFilePlayerMgr == null) {
            // Keeps each file's isPlaying flag in step with the player and redraws the whole list
            // so row icons follow.
            val callback: AudioCutPlayer.PlayerCallback = object : AudioCutPlayer.PlayerCallback {
                override fun onPlayStart(audioFile: AudioFile?, position: Int) {
                    audioFile?.isPlaying = true
                    mFileItemAdapter?.notifyDataSetChanged()
                }

                override fun onPlayStop(audioFile: AudioFile?, position: Int) {
                    audioFile?.isPlaying = false
                    mFileItemAdapter?.notifyDataSetChanged()
                }
            }
            mAudioFilePlayerMgr = AudioCutPlayer(callback)
        }
        // Example: row 2 plays and row 5 is tapped. Row 5 is not playing, so current playback
        // stops and row 5 starts. Tapping row 2 instead would only stop it.
        if (audio.isPlaying) {
            mAudioFilePlayerMgr?.stop()
        } else {
            if (mAudioFilePlayerMgr?.isPlaying == true) {
                mAudioFilePlayerMgr?.stop()
            }
            mAudioFilePlayerMgr?.play(audio, position)
        }
    }

    /**
     * Converted files open a result page and unconverted ones open NonVipTextResultActivity. Null
     * audio opens nothing, but requireActivity has already thrown if the fragment is detached.
     */
    private fun dealAudioTextResultSeeAction(audio: AudioFile?) {
        val activity = requireActivity()
        if (audio != null) {
            if (audio.isConvert) {
                // Files of type 16 have their own result page
                if (16 == audio.fileType) {
                    val intent = Intent(activity, SimultResultActivity::class.java)
                    // This screen gets the file through a static field, set before the start call,
                    // not through CurrentAudioHolder.
                    SimultResultActivity.currentAudio = audio
                    ActivityUtils.startActivitySafely(activity, intent)
                } else {
                    // The holder is filled before the activity starts so the new screen can read
                    // the selection.
                    CurrentAudioHolder.setCurrentAudio(audio)
                    ActivityUtils.startActivity(activity, TextResultActivity::class.java)
                }

            } else {
                CurrentAudioHolder.setCurrentAudio(audio)
                NonVipTextResultActivity.start(activity)
            }
        }
    }

    /**
     * Ignored before the fragment is added, when binding views may be absent. A null or empty list
     * shows the empty layout and leaves the adapter's old data untouched.
     */
    fun onDataChanged(dataList: List<AudioFile>?) {
        if (!isAdded) {
            return
        }
        if (dataList == null || dataList.isEmpty()) {
            showEmptyView()
        } else {
            showContentView()
            mFileItemAdapter?.let {
                it.dataList = dataList
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows the loading layout until the first onDataChanged call.
     */
    override fun onViewInitialized(view: View) {
        val context = requireContext()
        val emptyList = ArrayList<AudioFile>()
        mFileItemAdapter = FileItemAdapter(context, emptyList, "has_convert")
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // This cast relies on RecyclerView's default animator being a DefaultItemAnimator.
        // Disabling change animations lets refreshed rows redraw in place.
        val itemAnimator = binding.recyclerView.itemAnimator as DefaultItemAnimator
        itemAnimator.supportsChangeAnimations = false
        binding.recyclerView.adapter = mFileItemAdapter
        mFileItemAdapter?.onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The row is re-read from the adapter by position. Playback stops before leaving,
                // and a file missing from disk shows a toast instead of a page.
                val item: AudioFile? = mFileItemAdapter?.getItem(position) as AudioFile?
                item?.let {
                    if (mAudioFilePlayerMgr?.isPlaying == true) {
                        mAudioFilePlayerMgr?.stop()
                    }
                    if (!FileUtils.isFileExists(it.filePath)) {
                        ToastUtils.showToast("音频资源异常!")
                        return
                    }
                    dealAudioTextResultSeeAction(it)
                }
            }
        }
        mFileItemAdapter?.itemPlayListener = object : FileItemAdapter.ItemPlayListener {
            override fun onPlayClick(audio: AudioFile?, position: Int) {
                // The passed audio is ignored in favour of the adapter's item at the same
                // position.
                val item: AudioFile? = mFileItemAdapter?.getItem(position) as AudioFile?
                dealAudioPlayStop(item, position)
            }

            override fun onDetailClick(audio: AudioFile?, position: Int) {
                if (mAudioFilePlayerMgr?.isPlaying == true) {
                    mAudioFilePlayerMgr?.stop()
                }
                // Same checks as a row tap, but on the audio the adapter passes in.
                if (!FileUtils.isFileExists(audio?.filePath)) {
                    ToastUtils.showToast("音频资源异常!")
                    return
                }
                dealAudioTextResultSeeAction(audio)
            }

            // Stops playback, then hands the file to the parent's more-operations dialog. The cast
            // requires this fragment to sit inside a FileFragment.
            override fun onMoreClick(audio: AudioFile?, position: Int) {
                if (mAudioFilePlayerMgr?.isPlaying == true) {
                    mAudioFilePlayerMgr?.stop()
                }
                (parentFragment as FileFragment).showMoreOperateDialog(audio)
            }
        }
        showLoadingView()
    }

    override fun doThingsWhenDestroy() {
        // Unlike stop(), the reference is kept after release.
        mAudioFilePlayerMgr?.release()
    }

    /**
     * Each show method makes exactly one of the loading, empty and list layouts visible.
     */
    private fun showContentView() {
        binding.loadingLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        binding.loadingLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showLoadingView() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Releases the player and clears the reference, so a later play call creates a new
     * instance.
     */
    fun stop() {
        // Before the fragment is added, the player is left as it is.
        if (!isAdded) {
            return
        }
        mAudioFilePlayerMgr?.stop()
        mAudioFilePlayerMgr?.release()
        mAudioFilePlayerMgr = null
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHasConvertBinding {
        return FragmentHasConvertBinding.inflate(inflater, parent, attachToParent)
    }

}
