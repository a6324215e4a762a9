/*
 * Shows a pager of sound effect pages and returns the item the user picks to the caller as an
 * activity result. setupViews binds the view model's soundEffects, loading and error LiveData to
 * observer objects that hold this activity. If the network is available, it then shows a loading
 * dialog and requests sound effects: the request runs on an IO thread, and its results come back
 * on the main thread through SoundEffectSubscriber into a SoundEffectLoader that writes to the
 * view model. Only one loading dialog is held at a time, and every change to it checks
 * isActivityAlive. The inner pager adapter serves its pages from mSoundEffectFragments.
 */
package com.zalnevan.recording.module.text.act

import android.app.Activity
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
import com.zalnevan.recording.common.rxevent.DBSoundChangedEvent
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.text.data.SoundEffect
import com.zalnevan.recording.module.text.fragment.SoundEffectFragment
import com.dordenia.common.app.KiiBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.dordenia.common.utils.ActivityUtils
import eventbus.EventBus
import logging.Logger
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import shared.recorder.core.databinding.ActivitySoundEffectBinding
import shared.recorder.core.module.http.api.ApiProvider
import shared.recorder.core.module.http.subscriber.SoundEffectSubscriber
import shared.recorder.core.module.text.callback.SoundEffectView
import shared.recorder.core.module.text.observer.SoundChangedObserver
import shared.recorder.core.module.text.observer.SoundEffectErrorObserver
import shared.recorder.core.module.text.observer.SoundEffectLoadingObserver
import shared.recorder.core.module.text.observer.SoundEffectsObserver
import shared.recorder.core.module.text.viewmodel.SoundEffectLoader
import shared.recorder.core.module.text.viewmodel.SoundEffectViewModel

class SoundEffectActivity : KiiBaseActivity<ActivitySoundEffectBinding>(), SoundEffectView {
    /* ------------------------------companion object------------------------------ */

    companion object {

        /**
         * Launches with request code 73023. A null activity is ignored, and an exception thrown
         * while starting is logged rather than rethrown.
         */
        fun startSoundEffect(activity: Activity?) {
            activity ?: return
            try {
                val request = Intent(activity, SoundEffectActivity::class.java)
                activity.startActivityForResult(request, 73023)
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }

    }

    /* ------------------------------field ------------------------------ */

    val viewModel: SoundEffectViewModel by viewModels()

    val titles = ArrayList<String>()
    var soundItems: List<SoundEffect.SoundItem>? = null
    /**
     * The pages of the pager adapter, in page order. getCount, getItem and getItemPosition all
     * read this list, so its contents define what the pager shows.
     */
    val mSoundEffectFragments = ArrayList<SoundEffectFragment>()
    var pagerAdapter: SoundEffectPagerAdapter? = null

    /**
     * Holds at most one dialog at a time; it is replaced when a new one is shown and set to null
     * when dismissed.
     */
    var loadingDialog: CommonLoadingDialog? = null

    /* ------------------------------override------------------------------ */

    override fun inflateBinding(inflater: LayoutInflater): ActivitySoundEffectBinding =
        ActivitySoundEffectBinding.inflate(inflater)

    override fun subscribeEvents() {
        EventBus.instance.subscribe(this, DBSoundChangedEvent::class.java, SoundChangedObserver(this))
    }

    override fun setupViews() {
        // The observers are bound to this activity as lifecycle owner, so LiveData only delivers
        // to them while it is started and removes them when it is destroyed.
        viewModel.soundEffects.observe(this, SoundEffectsObserver(this))
        viewModel.loading.observe(this, SoundEffectLoadingObserver(this))
        viewModel.error.observe(this, SoundEffectErrorObserver(this))

        mBinding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finishActivity(this@SoundEffectActivity)
            }
        })

        // Returns before any dialog is created and before resetState or the request run, so
        // nothing is loaded while offline.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            dismissLoadingDialog()
            ToastUtils.showToast("请连网后重试!")
            return
        }

        if (isActivityAlive()) {
            // Any earlier dialog is dismissed first so two dialogs never stack.
            // dismissAllowingStateLoss does not throw if the activity state has already been
            // saved.
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null

            loadingDialog = CommonLoadingDialog()
            loadingDialog?.setCancelOutside(true)
            loadingDialog?.setContent("正在请求")
            loadingDialog?.show(supportFragmentManager, "sound_request")
        }

        viewModel.resetState()
        val loader = SoundEffectLoader(viewModel)
        // The request chain is built on the calling thread; subscribeOn moves the work to IO and
        // observeOn delivers callbacks on the main thread. An exception thrown while building or
        // subscribing goes to loader.onError with its message instead of escaping setupViews.
        try {
            ApiProvider.Holder.instance.getApi().requestSoundEffects()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SoundEffectSubscriber(loader))
        } catch (t: Throwable) {
            loader.onError(t.message)
        }
    }

    override fun isPageEnabled(): Boolean = true

    override fun onLoadingFailed() {
        dismissLoadingDialog()
    }

    override fun getTargetView(): View {
        return mBinding.statusBar
    }

    /* ------------------------------public function------------------------------ */

    fun dismissLoadingDialog() {
        // Without this check, dismissing after the activity is gone could touch a dead fragment
        // manager.
        if (!isActivityAlive()) return
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * Puts the chosen item into the extras under intent_sound_select_key, which requires SoundItem
     * to be Serializable. It sets result code 73024 and then finishes, so the caller reads the
     * item in its result handling.
     */
    override fun onSoundItemSelected(item: SoundEffect.SoundItem) {
        val backIntent = Intent()
        val backBundle = Bundle()
        backBundle.putSerializable("intent_sound_select_key", item)
        backIntent.putExtras(backBundle)
        setResult(73024, backIntent)
        ActivityUtils.finishActivity(this)
    }

    /* ------------------------------view------------------------------ */

    inner class SoundEffectPagerAdapter(private val fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment {
            // Returns the existing instance from the list instead of building one, so a recreated
            // page reuses the same fragment object.
            return mSoundEffectFragments[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            try {
                val fragment = obj as Fragment
                // A fragment still in the list goes through the parent's removal, which keeps its
                // saved state. A fragment no longer listed is removed directly in its own
                // transaction, so nothing of it is kept.
                if (mSoundEffectFragments.contains(fragment)) {
                    super.destroyItem(container, position, fragment)
                } else {
                    val ft = fragmentManager.beginTransaction()
                    ft.remove(fragment)
                    ft.commitAllowingStateLoss()
                }
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }

        override fun getCount(): Int = mSoundEffectFragments.size

        override fun getItemPosition(obj: Any): Int {
            val fragment = obj as Fragment
            // Returning the current index lets the pager keep or move a page after the list
            // changes, while POSITION_NONE makes it destroy the page. For example, if the list [A,
            // B, C] loses B, A stays at 0, C moves from 2 to 1, and B gets POSITION_NONE.
            if (fragment.isAdded && mSoundEffectFragments.contains(fragment)) {
                return mSoundEffectFragments.indexOf(fragment)
            }
            return POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position] ?: ""
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return try {
                // The parent may hand back a fragment it had cached for this position. When that
                // object is not the listed one, the listed fragment is added to the container in a
                // separate transaction and returned, so the pager tracks the same instance that
                // getItemPosition looks up.
                val obj = super.instantiateItem(container, position) as Fragment
                var targetObj = mSoundEffectFragments[position]
                if (obj === targetObj) {
                    targetObj = obj as SoundEffectFragment
                } else {
                    // the pager returned a stale fragment, attach the expected one instead
                    val ft = fragmentManager.beginTransaction()
                    ft.add(container.id, targetObj)
                    ft.commitAllowingStateLoss()
                }
                targetObj
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
                position
            }
        }

        override fun saveState(): Parcelable? {
            // Returning null means this adapter saves no page state, so on restore there is
            // nothing for restoreState to rebuild from.
            return null
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            try {
                // Only Fragment objects are matched against views; any other object, or an
                // exception from the parent check, gives false.
                if (obj is Fragment) {
                    return super.isViewFromObject(view, obj)
                }
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
            return false
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            try {
                // Only fragments are forwarded, and an exception from the parent is logged so that
                // it does not break paging.
                if (obj is Fragment) {
                    super.setPrimaryItem(container, position, obj)
                }
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }

    }

}
