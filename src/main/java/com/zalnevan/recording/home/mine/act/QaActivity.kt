/*
 * Loads a Q&A list from the server as the screen is built and shows a loading dialog while the
 * request runs. initViews works in order: back button, network check, dialog, then the getQaList
 * call. Its results arrive on the main thread at QaObserver, which passes them to a QaCallback
 * holding this activity. The dialog reference is shared with dismissLoadingDialog, which
 * onActivityDestroy also calls.
 */
package com.zalnevan.recording.home.mine.act

import android.view.LayoutInflater
import android.view.View
import com.zalnevan.recording.R
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import resource.ResourceManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import lib.recorder.core.binding.QaBinding
import lib.recorder.core.home.mine.listener.QaCallback
import lib.recorder.core.module.http.api.WithdrawApi
import lib.recorder.core.module.http.observer.QaObserver

class QaActivity : KiiBaseActivity<QaBinding>(){

    companion object{
        const val CODE = 0

    }

    /**
     * Replaced on each load and set back to null after dismissal.
     */
    var loadingDialog: CommonLoadingDialog? = null

    override fun isTitleBarEnabled(): Boolean {
       return true
    }

    override fun inflateBinding(inflater: LayoutInflater): QaBinding {
        return QaBinding.inflate(inflater)
    }

    override fun getStateTargetView(): View {
       return binding.statusBarView
    }

    override fun initViews() {
        binding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finishActivity(this@QaActivity)
            }
        })
        // With no connection the method stops here: a toast is shown, but no dialog and no
        // request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(
                ResourceManager.getString(
                    R.string.no_network
                )
            )
            return
        }

        // Any earlier dialog is dismissed and dropped first, so only one is referenced at a time;
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after state is
        // saved.
        if (isActivityAlive()) {
            loadingDialog?.apply {
                dismissAllowingStateLoss()
                loadingDialog = null
            }

            loadingDialog = CommonLoadingDialog().apply {
                // Touching outside cancels the dialog; nothing here disposes the request when that
                // happens.
                setCancelOutside(true)
            }
            loadingDialog?.setContent("正在请求")
            loadingDialog?.show(supportFragmentManager, "text_request")
        }

        val qaCallback = QaCallback(this)
        // The catch covers only errors thrown while building or subscribing; errors emitted by the
        // stream reach QaObserver.
        try {
            QaObserver(qaCallback).let { observer ->
                WithdrawApi.CODE.api.getQaList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            }
        } catch (ex: Throwable) {
            qaCallback.onError(ex.message)
        }

    }

    override fun onActivityDestroy() {
        dismissLoadingDialog()
    }

    fun dismissLoadingDialog() {
        // When the activity is no longer alive, this returns without dismissing the dialog or
        // clearing the field.
        if (!isActivityAlive()) return

        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }
}
