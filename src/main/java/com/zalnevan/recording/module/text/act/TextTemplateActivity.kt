/*
 * Shows text templates fetched from the network as pages in a tabbed pager, and hands the one the
 * user picks back as the activity result. loadTemplates attaches observers to the view model's
 * title and list LiveData and sets up the back button. If the device is online, it then shows a
 * loading dialog and subscribes a TemplateObserver to the templates request, which runs on the io
 * scheduler and delivers on the main thread. The inner pager adapter reads the titles and
 * mTextTemplateFragments lists that belong to the activity. onTemplateSelected puts the chosen
 * item into a result intent and finishes.
 */
package com.zalnevan.recording.module.text.act

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter

import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.text.data.TextTemplate
import com.zalnevan.recording.module.text.fragment.TextTemplateFrag
import com.dordenia.common.app.KiiBaseActivity

import app.recorder.main.binding.ActivityTextTemplateBinding
import app.recorder.main.feature.vip.VipManager
import app.recorder.main.feature.dialog.VipDialogManager
import app.recorder.main.feature.network.api.WithdrawApi
import app.recorder.main.feature.network.observer.TemplateObserver
import app.recorder.main.feature.text.callback.TemplateSelectCallback
import app.recorder.main.feature.text.viewmodel.TemplateRequestCallback
import app.recorder.main.feature.text.viewmodel.TextTemplateViewModel
import app.recorder.main.feature.text.observer.ContentObserver
import app.recorder.main.feature.text.observer.TitleObserver
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import logging.Logger
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TextTemplateActivity : KiiBaseActivity(), TemplateSelectCallback {

    companion object{
        const val requestCode = 0
    }

    /**
     * Pages come from mTextTemplateFragments rather than being created by the adapter, and most
     * overrides catch any Throwable and log it instead of letting the pager crash.
     */
    inner class TextTemplatePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {

        private val fragmentManager: FragmentManager = fm

        override fun getItem(position: Int): Fragment {
            return mTextTemplateFragments[position]
        }

        override fun getCount(): Int {
            return mTextTemplateFragments.size
        }

        /**
         * For a fragment that is still added and listed, this returns its current index, so a
         * fragment moved from index 2 to 0 reports 0 and keeps its page. For any other fragment it
         * returns POSITION_NONE, which makes the ViewPager destroy it on the next
         * notifyDataSetChanged.
         */
        override fun getItemPosition(`object`: Any): Int {
            val fragment = `object` as Fragment
            return if (fragment.isAdded && mTextTemplateFragments.contains(fragment)) {
                mTextTemplateFragments.indexOf(fragment)
            } else {
                PagerAdapter.POSITION_NONE
            }
        }

        /**
         * titles must hold at least getCount entries, because an index past its size throws.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position] ?: ""
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                val fragment = `object` as Fragment
                // Only listed fragments go through the state-saving path of the superclass. An
                // unlisted one is removed outright, and commitAllowingStateLoss lets that happen
                // even after the activity has saved its state.
                if (mTextTemplateFragments.contains(fragment)) {
                    super.destroyItem(container, position, fragment)
                } else {
                    // The fragment is no longer listed, so remove it directly
                    fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss()
                }
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return try {
                // The superclass may hand back a fragment restored by the FragmentManager that is
                // not the list's instance. In that case the list's fragment is added to the
                // container itself, so the pager always shows the instance held in the list.
                val fromSuper = super.instantiateItem(container, position) as Fragment
                val fromList = mTextTemplateFragments[position]
                if (fromSuper == fromList) {
                    fromList
                } else {
                    fragmentManager.beginTransaction()
                        .add(container.id, fromList)
                        .commitAllowingStateLoss()
                    fromList
                }
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
                // On failure the Int position is returned instead of a Fragment, and
                // isViewFromObject and setPrimaryItem treat that as no page.
                position
            }
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            try {
                if (`object` is Fragment) {
                    return super.isViewFromObject(view, `object`)
                }
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
            return false
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                if (`object` is Fragment) {
                    super.setPrimaryItem(container, position, `object`)
                }
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }

        /**
         * Returning null saves no fragment states, so after recreation the pages are taken from
         * the list again.
         */
        override fun saveState(): Parcelable? {
            return null
        }

    }

    /**
     * titles and mTextTemplateFragments are matched by index: the title at i labels the fragment
     * at i.
     */
    val titles = ArrayList<String>()
    val mTextTemplateFragments = ArrayList<TextTemplateFrag>()
    var pagerAdapter: TextTemplatePagerAdapter? = null
    var loadingDialog: CommonLoadingDialog? = null
    /**
     * Scoped to this activity's ViewModelStore and created on the first access to value.
     */
    private val viewModelLazy = ViewModelLazy(
        TextTemplateViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    private val mVipDialogManager by lazy { VipDialogManager() }

    override fun enableSwipeBack(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =
        ActivityTextTemplateBinding.inflate(inflater)

    override fun loadTemplates() {
        // Observers are attached before the request starts, so they are in place when its results
        // are posted to the LiveData.
        viewModelLazy.value.titleLiveData.observe(this, TitleObserver(this))
        viewModelLazy.value.listLiveData.observe(this, ContentObserver(this))
        requireBinding<ActivityTextTemplateBinding>().backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                ActivityUtils.finish(this@TextTemplateActivity)
            }
        })

        // When offline, the request is skipped after a toast, but the observers and back button
        // set above are already in place.
        if (!NetworkUtils.isConnected(this)) {
            dismissLoadingDialog()
            ToastUtils.show("请连网后重试!")
            return
        }

        if (isLoadingEnabled()) {
            // Any earlier dialog is dismissed before a new one is shown, so at most one is tracked
            // in loadingDialog.
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
            loadingDialog = CommonLoadingDialog().apply {
                setCancelOutside(true)
            }
            loadingDialog?.setContent("正在请求")
            loadingDialog?.show(supportFragmentManager, "text_request")
        }
        val viewModel = this.getViewModel()
        val callback = TemplateRequestCallback(viewModel)
        // Errors thrown while building or subscribing the request go to the same callback as
        // request errors, with the throwable's message, which may be null.
        try {
            val templateObserver = TemplateObserver(callback)
            WithdrawApi.WithdrawApiHolder
                .getService()
                .templates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(templateObserver)
        } catch (t: Throwable) {
            callback.onError(t.message)
        }
    }

    override fun onRequestFailed() {
        dismissLoadingDialog()
    }

    override fun getContentView(): View {
        return requireBinding<ActivityTextTemplateBinding>().contentView
    }

    fun dismissLoadingDialog() {
        // Uses the same isLoadingEnabled check as the code that shows the dialog, so it only
        // dismisses when a dialog could have been shown.
        if (!isLoadingEnabled()) {
            return
        }
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    fun getViewModel(): TextTemplateViewModel {
        return viewModelLazy.value
    }

    override fun onTemplateSelected(item: TextTemplate.TemplateItem) {
        VipManager.reset()
        val intent = Intent().apply {
            val bundle = Bundle().apply {
                putSerializable("intent_text_select_key", item)
            }
            putExtras(bundle)
        }
        // The item travels under the key intent_text_select_key, with result code 0x8100 (33024).
        this.setResult(0x8100, intent)
        ActivityUtils.finish(this)
    }

}
