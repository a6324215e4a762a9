/*
 * Lets the user pick a voice speaker from tabbed lists and returns the choice to the caller as an
 * activity result. loadData shows a loading dialog, asks VoiceSpeakerViewModel to refresh and
 * reads any preselected speaker from the launching intent. setupViewPager then builds one
 * VoiceSpeakerFragment per tab, gives each its speaker list and the preselection, and closes the
 * dialog. Fragments report picks through onSpeakerSelected, which may first show a one-time
 * confirm dialog for category "4" before finishWithSpeaker puts the speaker in the result and
 * closes. speakerFragments is shared with SpeakerPagerAdapter, and its order is the tab order.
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

import com.zalnevan.recording.common.widget.CommonConfirmDialog
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.text.data.VoiceSpeaker
import com.zalnevan.recording.module.text.fragment.VoiceSpeakerFragment
import com.dordenia.common.app.KiiBaseActivity

import e.m.a.BackStackRecord
import androidx.fragment.app.FragmentStatePagerAdapter

import f.j.d.c.MyGoldBinding
import f.j.d.f.d0.VipDialogManager
import f.j.d.f.x.AudioBgmHelper
import f.j.d.f.x.c1.OnVoiceSpeakerSelectListener
import f.j.d.f.x.f1.VoiceSpeakerViewModel
import f.j.d.f.x.z0.CancelSpeakerListener
import f.j.d.f.x.z0.SwitchSpeakerConfirmListener
import f.j.d.f.x.z0.TabSelectListener

import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import logging.Logger
import app.storage.SPManager

/**
 * @title: 声音主播选择列表
 */
class VoiceSpeakerActivity : KiiBaseActivity<MyGoldBinding>(),
    OnVoiceSpeakerSelectListener
{
    // 标签对应的Fragment
    val speakerFragments = ArrayList<VoiceSpeakerFragment>()
    // Rebuilt by each setupViewPager call; the new adapter reads speakerFragments directly, so the
    // list must be filled before the adapter is attached.
    var pagerAdapter: SpeakerPagerAdapter? = null
    // 加载语音
    var loadingDialog: CommonLoadingDialog? = null
    // Its stateController is cleared in onLoadFinished once loading ends.
    val viewModel by viewModels<VoiceSpeakerViewModel>()
    val vipDialogManager by lazy { VipDialogManager() }
    // 当前选中的语音
    var selectedSpeaker: VoiceSpeaker? = null

    // Closes the loading dialog opened in loadData; setupViewPager also closes it, so whichever
    // runs first closes it and the other finds it null.
    override fun onLoadFinished() {
        dismissLoadingDialog()
        viewModel.stateController.clear()
    }

    override fun inflateBinding(inflater: LayoutInflater): MyGoldBinding {
        return MyGoldBinding.inflate(inflater)
    }

    override fun loadData() {
        // A debounced click on this view finishes the activity without setting a result.
        getVB().b.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finishActivity(this@VoiceSpeakerActivity)
            }
        })

        // 展示加载对话框
        val isShow = isActivityAlive()
        // Any earlier dialog is dismissed before a new one is made, so repeated loadData calls
        // never leave two loading dialogs on screen.
        if (isShow) {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
            loadingDialog = CommonLoadingDialog().apply { setCancelOutside(true) }
            loadingDialog?.setContent("加载中...")
            loadingDialog?.show(supportFragmentManager, "speaker_load")
        }
        // 刷新数据
        viewModel.refreshData()

        // 检查当前选中的是什么
        val intent = intent
        // Missing extras give null, which means no preselection; setupViewPager reads this field,
        // so it only shows a preselection when loadData has run before it.
        selectedSpeaker = intent?.getSerializableExtra("intent_speaker_select_key") as VoiceSpeaker?
    }

    // Every fragment gets this activity as its select listener, and all tabs except tab 0 only see
    // the preselection when its type matches their tab.
    override fun setupViewPager()
    {
        // Cleared first so a repeated call rebuilds the tabs instead of appending duplicates.
        speakerFragments.clear()
        // Only indices 0 to 5 build a fragment; any further titles fall into the empty else branch
        // and get no page.
        for (i in 0 until AudioBgmHelper.tabTitles.size) {
            var fragment: VoiceSpeakerFragment? = null

            when(i) {
                0 -> {
                    // Tab 0 gets list type 6, a null speaker list and the preselection whatever
                    // its type.
                    fragment = VoiceSpeakerFragment()
                    if (selectedSpeaker != null) {
                        fragment.setVoiceSpeaker(selectedSpeaker!!)
                    } else {
                        fragment.setVoiceSpeaker(null)
                    }
                    fragment.setListType(6)
                    fragment.setOnVoiceSpeakerSelectListener(this)
                    fragment.setVoiceSpeakers(null)
                    speakerFragments.add(fragment)
                }
                1 -> {
                    fragment = VoiceSpeakerFragment()
                    if (selectedSpeaker != null) {
                        // Example: a preselected speaker whose type equals typeCode3 is passed to
                        // tab 0 and tab 3 only, while tabs 1, 2, 4 and 5 get null.
                        if (selectedSpeaker?.getSpeakerType() == AudioBgmHelper.typeCode1) {
                            fragment.setVoiceSpeaker(selectedSpeaker!!)
                        } else {
                            fragment.setVoiceSpeaker(null)
                        }
                    } else {
                        fragment.setVoiceSpeaker(null)
                    }
                    fragment.setListType(1)
                    fragment.setOnVoiceSpeakerSelectListener(this)
                    fragment.setVoiceSpeakers(AudioBgmHelper.speakers1)
                    speakerFragments.add(fragment)
                }
                2 -> {
                    fragment = VoiceSpeakerFragment()
                    if (selectedSpeaker != null) {
                        if (selectedSpeaker?.getSpeakerType() == AudioBgmHelper.typeCode2) {
                            fragment.setVoiceSpeaker(selectedSpeaker!!)
                        } else {
                            fragment.setVoiceSpeaker(null)
                        }
                    } else {
                        fragment.setVoiceSpeaker(null)
                    }
                    fragment.setListType(2)
                    fragment.setOnVoiceSpeakerSelectListener(this)
                    fragment.setVoiceSpeakers(AudioBgmHelper.speakers2)
                    speakerFragments.add(fragment)
                }
                3 -> {
                    fragment = VoiceSpeakerFragment()
                    if (selectedSpeaker != null) {
                        if (selectedSpeaker?.getSpeakerType() == AudioBgmHelper.typeCode3) {
                            fragment.setVoiceSpeaker(selectedSpeaker!!)
                        } else {
                            fragment.setVoiceSpeaker(null)
                        }
                    } else {
                        fragment.setVoiceSpeaker(null)
                    }
                    fragment.setListType(3)
                    fragment.setOnVoiceSpeakerSelectListener(this)
                    fragment.setVoiceSpeakers(AudioBgmHelper.speakers3)
                    speakerFragments.add(fragment)
                }
                4 -> {
                    fragment = VoiceSpeakerFragment()
                    if (selectedSpeaker != null) {
                        if (selectedSpeaker?.getSpeakerType() == AudioBgmHelper.typeCode4) {
                            fragment.setVoiceSpeaker(selectedSpeaker!!)
                        } else {
                            fragment.setVoiceSpeaker(null)
                        }
                    } else {
                        fragment.setVoiceSpeaker(null)
                    }
                    fragment.setListType(4)
                    fragment.setOnVoiceSpeakerSelectListener(this)
                    fragment.setVoiceSpeakers(AudioBgmHelper.speakers4)
                    speakerFragments.add(fragment)
                }
                5 -> {
                    fragment = VoiceSpeakerFragment()
                    if (selectedSpeaker != null) {
                        if (selectedSpeaker?.getSpeakerType() == AudioBgmHelper.typeCode5) {
                            fragment.setVoiceSpeaker(selectedSpeaker!!)
                        } else {
                            fragment.setVoiceSpeaker(null)
                        }
                    } else {
                        fragment.setVoiceSpeaker(null)
                    }
                    fragment.setListType(5)
                    fragment.setOnVoiceSpeakerSelectListener(this)
                    fragment.setVoiceSpeakers(AudioBgmHelper.speakers5)
                    speakerFragments.add(fragment)
                }
                else -> {

                }
            }
        }
        if (pagerAdapter != null) {
            pagerAdapter?.notifyDataSetChanged()
        }
        pagerAdapter = SpeakerPagerAdapter(supportFragmentManager)
        getVB().e.adapter = pagerAdapter
        // Setting the limit to the page count keeps every tab's fragment alive, so switching tabs
        // does not rebuild lists.
        getVB().e.offscreenPageLimit = pagerAdapter?.count ?: 0
        getVB().d.setViewPager(getVB().e)
        try {
            // With no category the pager opens on tab 1 when there is more than one page;
            // otherwise the category id is used as the tab index.
            if (selectedSpeaker?.getCatId().isNullOrEmpty()) {
                if ((pagerAdapter?.count ?: 0) > 1) {
                    getVB().d.currentTab = 1
                }
            } else {
                val catId = selectedSpeaker!!.getCatId()!!
                // A non-numeric id throws here and is logged by the catch below, leaving the tab
                // unchanged; for example "4" with six pages selects tab 4, and "9" is ignored by
                // the bounds check.
                val selectedIndex = catId.toInt()
                if ((pagerAdapter?.count ?: 0) > selectedIndex) {
                    getVB().d.currentTab = selectedIndex
                }
            }
        } catch (ex: Throwable) {
            Logger.e("Utils.runSafety", ex)
        }
        getVB().d.setOnTabSelectListener(TabSelectListener(this))

        // 隐藏加载提示框
        dismissLoadingDialog()
    }

    override fun getStateView(): View {
        return getVB().c
    }

    // Does nothing once the activity is no longer alive, so the reference is kept in that case;
    // dismissAllowingStateLoss lets dismissal run after state has been saved.
    fun dismissLoadingDialog() {
        if (!isActivityAlive()) {
            return
        }
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    // A null speaker still produces a result, with a null value under the key.
    fun finishWithSpeaker(speaker: VoiceSpeaker?) {
        // 设置被点击的项为选中状态
        if (speaker != null) {
            speaker.setSelected(true)
        }

        val data = Intent(
        )
        data.putExtras(Bundle().apply {
            // Stored under the same key loadData reads, so the caller can send this speaker back
            // as the next preselection.
            putSerializable("intent_speaker_select_key", speaker)
        })
        setResult(
            63024,
            data
        )
        ActivityUtils.finishActivity(this)
    }

    /**
     * 从 [VoiceSpeakerFragment] 回调主播选中，关闭当前Activity
     */
    override fun onSpeakerSelected(speaker: VoiceSpeaker?) {
        // The preference is written before the dialog shows, so the prompt appears at most once
        // per stored preference value; later picks in category "4" go straight to
        // finishWithSpeaker.
        if ("4" == speaker?.getCatId() && !SPManager.getBooleanValue("sp_wai_yu_speaker_show_tip_key", false)) {
            // 外语主播，首次选择时弹窗提示
            val dialog = CommonConfirmDialog()
            dialog.setContent("外语主播只能转换外语哦，是否要切换其他主播？")
            dialog.setBtnConfirmText("切换主播")
            dialog.setOnCommonDialogListener(SwitchSpeakerConfirmListener(this))
            // The listeners receive this activity, and the cancel listener also receives the
            // picked speaker.
            dialog.setNegativeClickListener(CancelSpeakerListener(this, speaker))
            // 设置第一次弹窗的标签为true
            SPManager.setValue("sp_wai_yu_speaker_show_tip_key", true)
            dialog.show(supportFragmentManager, "wai_speaker")
        } else {
            finishWithSpeaker(speaker)
        }
    }

    override fun enableSwipeBack(): Boolean {
        return true
    }

    /**
     * 声音主播适配器
     */
    inner class SpeakerPagerAdapter(val fragmentManager: FragmentManager): FragmentStatePagerAdapter(fragmentManager) {
        /**
         * Returns the shared list's own instance, so the pager shows the fragments that
         * setupViewPager configured.
         */
        override fun getItem(position: Int): Fragment {
            return speakerFragments[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                val fragment = `object` as Fragment
                // A fragment no longer in the shared list, such as one left from an earlier
                // rebuild, takes the separate BackStackRecord path instead of the superclass's
                // destroy.
                if (!speakerFragments.contains(fragment)) {
                    // 已不在列表中的Fragment直接移除
                    val transaction = BackStackRecord(fragmentManager)
                    transaction.h(fragment)
                    transaction.f()
                    return
                }
                super.destroyItem(container, position, fragment)
            } catch (ex: Throwable) {
                Logger.e("Utils.runSafety", ex)
            }
        }

        override fun getCount(): Int {
            return speakerFragments.size
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE for fragments that are detached or not in the list makes the
            // pager drop them after notifyDataSetChanged.
            if ((`object` as Fragment).isAdded && speakerFragments.contains(`object`)) {
                return speakerFragments.indexOf(`object`)
            }
            return POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A null title is shown as an empty string.
            return AudioBgmHelper.tabTitles[position] ?: ""
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return try {
                var fragment = super.instantiateItem(container, position) as Fragment
                // If the superclass hands back a different fragment instance, it is swapped for
                // the list's instance at that position, so the page and speakerFragments stay in
                // step.
                fragment = if (fragment === speakerFragments[position]) {
                    fragment
                } else {
                    val transaction = BackStackRecord(fragmentManager)
                    transaction.b(container.id, speakerFragments[position])
                    transaction.f()
                    speakerFragments[position]
                }
                fragment
            } catch (ex: Throwable) {
                Logger.e("Utils.runSafety", ex)
                // On failure the position integer is returned as the page key, which
                // isViewFromObject then rejects because it is not a Fragment.
                position
            }
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            try {
                if (`object` is Fragment) {
                    return super.isViewFromObject(view, `object`)
                }
            } catch (ex: Throwable) {
                Logger.e("Utils.runSafety", ex)
            }
            return false
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                if (`object` is Fragment) {
                    super.setPrimaryItem(container, position, `object`)
                }
            } catch (ex: Throwable) {
                Logger.e("Utils.runSafety", ex)
            }
        }

        /**
         * Returning null means the adapter saves no page state of its own, so after recreation the
         * pages come from speakerFragments as rebuilt by setupViewPager.
         */
        override fun saveState(): Parcelable? {
            return null
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
