/*
 * Lets the user pick a background sound for speech synthesis, either from a paged list of
 * background items or from an imported audio file, and returns the choice to the caller.
 * setupViews wires the observers and buttons, checks the network, shows a loading dialog, starts
 * the local and remote list loads, and applies any preset selection. A choice arrives through one
 * of the two callbacks. Each callback puts the value under one shared extra key with a result code
 * for its kind, then finishes. The inner pager adapter serves pages straight from the activity's
 * fragment and title lists.
 */
package com.zalnevan.recording.module.text.act

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewbinding.ViewBinding

import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.text.data.NetBgmVoice.BgmVoiceItem
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.KiiBaseFragment

import core.recording.app.databinding.VoiceBgmBinding
import importviewmodel.AudioImportViewModel
import core.recording.app.module.text.AudioBgmHelper
import core.recording.app.module.text.callback.BgmPickerCallback
import core.recording.app.module.text.callback.BgmSelectListener
import core.recording.app.module.text.observer.BgmListObserver
import core.recording.app.module.text.observer.BgmTitlesObserver
import core.recording.app.module.text.viewmodel.BgmViewModel
import core.recording.app.module.vip.VipHelper

import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import logging.Logger
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils

//语音合成背景音
class VoiceBgmActivity : KiiBaseActivity(), BgmSelectListener, BgmPickerCallback {
    val audioViewModel by viewModels<AudioImportViewModel>()
    val bgmViewModel by viewModels<BgmViewModel>()
    /**
     * Holds at most one dialog. It is replaced each time it is shown and set to null whenever it
     * is dismissed.
     */
    var loadingDialog: CommonLoadingDialog? = null
    val fragmentTitles = ArrayList<String>()
    /**
     * Backing list for the pager adapter. A fragment's index here is its page position, and its
     * title is at the same index in fragmentTitles.
     */
    val mVoiceBgmFragments = ArrayList<KiiBaseFragment<*>>()
    var pagerAdapter: VoiceBgmPagerAdapter? = null
    // 选中的背景音
    var selectedBgmItem: BgmVoiceItem? = null
    /**
     * Presets are read once in setupViews to seed selectedBgmItem. A preset background item takes
     * precedence over a preset audio file.
     */
    companion object CallbackProvider {
        var presetBgmItem: BgmVoiceItem? = null
        var presetAudioFile: AudioFile? = null
    }

    /**
     * Closes the dialog, cancels both the import and the list fetch, and clears the current
     * selection.
     */
    override fun resetState() {
        dismissLoadingDialog()
        audioViewModel.cancelImport()
        bgmViewModel.cancelBgmFetch()
        selectedBgmItem = null
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return VoiceBgmBinding.inflate(inflater)
    }

    override fun setupViews() {
        bgmViewModel.bgmList.observe(this, BgmListObserver(this))
        bgmViewModel.bgmTitleList.observe(this, BgmTitlesObserver(this))
        (getBinding() as VoiceBgmBinding).backView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finishActivity(this@VoiceBgmActivity)
            }
        })
        (getBinding() as VoiceBgmBinding).noneBgmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                onBgmSelected(null)
            }
        })

        // Without a network the method returns here, so the loading dialog, both list loads and
        // the preset handling below are all skipped.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            dismissLoadingDialog()
            ToastUtils.showToast(text = "请连网后重试!")
            return
        }

        // Any older dialog is dismissed first, so two dialogs are never shown at once.
        if (isActivityAlive()) {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
            loadingDialog = CommonLoadingDialog().apply {
                setCancelOutside(true)
            }
            loadingDialog?.setContent("正在请求")
            loadingDialog?.show(supportFragmentManager, "bgm_request")
        }
        bgmViewModel.loadLocalBgmList()
        bgmViewModel.fetchBgmList()

        // If both presets are set, the background item wins. If only presetAudioFile is set, it is
        // wrapped by AudioBgmHelper into an item. If neither is set, the selection stays null.
        if(presetBgmItem==null && presetAudioFile==null){
            this.selectedBgmItem = null;
        }else if(presetBgmItem!=null){
             this.selectedBgmItem = presetBgmItem;
        }else if(presetAudioFile!=null){
            val audioItem = AudioBgmHelper.createAudioBgmItem(presetAudioFile)
             this.selectedBgmItem = audioItem;
        }
    }

    override fun getLoadingTarget(): View? {
        return (getBinding() as VoiceBgmBinding).headerLayout
    }

    /**
     * Does nothing once the activity is no longer alive, so the dialog reference is kept in that
     * case.
     */
    fun dismissLoadingDialog() {
        if (!isActivityAlive()) return
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * Uses result code 43025, which lets the caller tell an audio-file pick apart from a list pick
     * (43024). Both use the same extra key.
     */
    override fun onAudioFileSelected(audioFile: AudioFile?) {
        val data = Intent()
        val bundle = Bundle()
        bundle.putSerializable("intent_bgm_select_key", audioFile)
        data.putExtras(bundle)
        setResult(43025, data)
        ActivityUtils.finishActivity(this)
    }

    /**
     * A null item, sent by the none button, is still returned under code 43024. The caller then
     * reads a null value under the key.
     */
    override fun onBgmSelected(bgmVoiceItem: BgmVoiceItem?) {
        VipHelper.notifyBgmSelected()
        val data = Intent()
        val bundle = Bundle()
        bundle.putSerializable("intent_bgm_select_key", bgmVoiceItem)
        data.putExtras(bundle)
        setResult(43024, data)
        ActivityUtils.finishActivity(this)
    }

    override fun isBackEnabled(): Boolean {
        return true
    }

    /**
     * Pages come from mVoiceBgmFragments, titles from fragmentTitles, and the count is the list
     * size. Changing either list therefore needs notifyDataSetChanged to take effect.
     */
    internal inner class VoiceBgmPagerAdapter(private val fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mVoiceBgmFragments[position] as Fragment
        }

        /**
         * A fragment that is still listed is destroyed the normal way. One that is no longer
         * listed is removed at once with its own transaction. Any exception is logged rather than
         * thrown.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                val fragment = `object` as Fragment
                // 不在列表中的 Fragment 直接移除
                if (mVoiceBgmFragments.contains(fragment)) {
                    super.destroyItem(container, position, fragment)
                } else {
                    fm.beginTransaction().remove(fragment)
                        .commitNowAllowingStateLoss()
                }
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }

        override fun getCount(): Int {
            return mVoiceBgmFragments.size
        }

        /**
         * Returning POSITION_NONE for a fragment that is not added or no longer listed makes
         * ViewPager drop that page on the next notifyDataSetChanged. A listed fragment keeps its
         * current index.
         */
        override fun getItemPosition(`object`: Any): Int {
            val fragment = `object` as Fragment
            return if (fragment.isAdded && mVoiceBgmFragments.contains(fragment)) {
                mVoiceBgmFragments.indexOf(`object`)
            } else {
                POSITION_NONE
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return fragmentTitles[position] ?: ""
        }

        /**
         * If the base class hands back a different fragment than the list holds at this position,
         * the listed fragment is added to the container directly, so the shown page always matches
         * the list.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            try {
                val itemFragment = super.instantiateItem(container, position) as Fragment
                val fragment = mVoiceBgmFragments[position]
                if (itemFragment === fragment) {
                    return fragment
                } else {
                    fm.beginTransaction().add(container.id, fragment)
                        .commitNowAllowingStateLoss()
                    return fragment as KiiBaseFragment<*>
                }
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
                return position
            }
        }

        /**
         * Only Fragment objects can match a view. Anything else, or any exception, gives false.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            try {
                if (`object` !is Fragment) return false
                return super.isViewFromObject(view, `object`)
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
            return false
        }

        /**
         * Objects that are not fragments are ignored, so the base class only receives fragments.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                if (`object` !is Fragment) return
                super.setPrimaryItem(container, position, `object`)
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }

        /**
         * Returns no saved page state, so nothing from this adapter is stored for restoring.
         */
        override fun saveState(): Parcelable? {
            return null
        }
    }
}
