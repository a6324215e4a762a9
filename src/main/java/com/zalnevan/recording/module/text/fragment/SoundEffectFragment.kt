/*
 * Shows a list of sound items in a RecyclerView, lets the user preview them through a player held
 * by the activity-scoped SoundEffectViewModel, and reports a tapped item to a registered
 * SoundEffectSelectCallback. The host sets soundItems, soundEffect and the callback before the
 * view is initialized. onViewInitialized reads them once to fill the adapter, mark the current
 * selection and choose between the list and the empty view. Later changes signalled through the
 * view model's dataChanged redraw the whole list, and destroying the fragment stops the shared
 * player.
 */
package com.zalnevan.recording.module.text.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.module.text.data.SoundEffect
import com.dordenia.common.app.KiiBaseFragment
import app.recorder.core.databinding.FragmentSoundEffectBinding
import recording.adapters.SoundEffectAdapter
import app.recorder.core.feature.text.callback.SoundEffectSelectCallback
import app.recorder.core.feature.text.viewmodel.SoundEffectViewModel

class SoundEffectFragment : KiiBaseFragment<FragmentSoundEffectBinding>() {

    /**
     * Scoped to the host activity, so the player and the dataChanged signal are shared with
     * anything else in that activity that uses this view model.
     */
    private val soundEffectViewModel: SoundEffectViewModel by activityViewModels()
    private var soundEffectAdapter: SoundEffectAdapter? = null

    /**
     * Current selection; only its id is used, to mark the matching row when the view is built.
     */
    var soundEffect: SoundEffect? = null
    /**
     * Read only in onViewInitialized; null or empty at that point shows the empty view instead of
     * the list.
     */
    var soundItems: MutableList<SoundEffect.SoundItem>? = null
    private var onSoundEffectSelectCallback: SoundEffectSelectCallback? = null

    fun setOnSoundEffectSelectListener(callback: SoundEffectSelectCallback?) {
        onSoundEffectSelectCallback = callback
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSoundEffectBinding {
        return FragmentSoundEffectBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewInitialized(view: View) {
        // The observer reaches the adapter through a safe call, so a change delivered before the
        // adapter is assigned below does nothing.
        initDataChange()
        soundEffectAdapter = SoundEffectAdapter(requireContext(), ArrayList<SoundEffect.SoundItem>())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = soundEffectAdapter
        soundEffectAdapter?.setListener(object : SoundEffectAdapter.OnSoundItemActionListener{
            override fun onPlayClick(item: SoundEffect.SoundItem?, position: Int) {
                if(item == null) {
                    return
                }
                // Tapping the row that is already playing works as a stop toggle instead of
                // restarting it.
                if(item.isPlaying) {
                    soundEffectViewModel.player?.stop()
                    return
                }
                // stop the sound that is playing before starting another one
                if(soundEffectViewModel.player?.isPlaying == true) {
                    soundEffectViewModel.player?.stop()
                }
                soundEffectViewModel.player?.playItem(item, position)
            }

            override fun onItemClick(item: SoundEffect.SoundItem?) {
                onSoundEffectSelectCallback?.onSoundItemSelected(item)
            }

        })
        if(!soundItems.isNullOrEmpty()) {
            showContentView()
            soundEffectAdapter?.refresh(soundItems)
            soundEffect?.let {
                // Passes the selected effect's id so the adapter can mark the current choice among
                // the refreshed items.
                soundEffectAdapter?.selectSoundEffectId(it.id)
            }
        } else {
            showEmptyView()
        }
    }

    private fun initDataChange() {
        soundEffectViewModel.dataChanged.observe(this) {
            // Posts to the main thread before redrawing, because RecyclerView adapters must only
            // be notified on the UI thread.
            requireActivity().runOnUiThread {
                soundEffectAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showContentView() {
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun doThingsWhenDestroy() {
        // Stops any preview still coming from the shared player and drops the selection, so a
        // rebuilt view has none unless the host sets it again.
        soundEffectViewModel.player!!.stop()
        soundEffect = null
    }
}
