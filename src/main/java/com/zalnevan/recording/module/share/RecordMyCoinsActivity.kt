/*
 * Coin wallet screen: shows the coin balance, lets the user pick a withdrawal amount from a
 * three-column grid, enter an account, and submit. onViewInitialized wires the click handlers and
 * two LiveData observers, one for the balance and one for the withdrawal result. onResume asks the
 * view model to refresh the balance each time the screen comes back. submitWithdraw checks the
 * network, the selected amount, the account text and the view model's limit in that order, then
 * calls withdraw. The withdrawal observer closes the loading dialog and either opens the result
 * screen or shows an error toast.
 */
package com.zalnevan.recording.module.share

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import adapter.CoinAdapter
import com.zalnevan.recording.config.RecordConfig
import com.zalnevan.recording.module.share.objects.RecordCoinInfoResult
import com.zalnevan.recording.module.share.objects.RecordWithDrawResult
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import databinding.RecordMyCoinsBinding
import listener.DebouncedClickListener
import viewmodel.RecordCoinViewModel

class RecordMyCoinsActivity : KiiBaseActivity<RecordMyCoinsBinding>() {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes.
     */
    private val mViewModel: RecordCoinViewModel by viewModels()

    /**
     * Null until onViewInitialized creates it; both submitWithdraw and startCashResult read the
     * chosen amount from it.
     */
    private var mCoinAdapter: CoinAdapter? = null

    /**
     * Keeps the current loading dialog so the withdrawal observer, or a later submission, can
     * dismiss it.
     */
    private var mLoadingToast: RecordLoadingDialog? = null

    override fun useImmersiveStatusBar(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater): RecordMyCoinsBinding {
        return RecordMyCoinsBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized() {
        binding.myCoinsBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                close()
            }
        })
        binding.myCoinsDetail.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ActivityUtils.startActivity(this@RecordMyCoinsActivity, RecordCoinDetailActivity::class.java)
            }
        })
        binding.myCoinsCashRecord.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ActivityUtils.startActivity(this@RecordMyCoinsActivity, RecordCashRecordActivity::class.java)
            }
        })
        // The observer is bound to this activity's lifecycle and only receives values while the
        // activity is started.
        mViewModel.coinInfoLiveData().observe(this) { coinInfoResult ->
            showCoinInfo(coinInfoResult)
        }
        val exchangeRate = RecordConfig.exchangeRate()
        binding.myCoinsExchangeRate.text = "汇率：${exchangeRate}金币=1元"
        mCoinAdapter = CoinAdapter(this)
        mCoinAdapter?.setItems(RecordConfig.coinOptions())
        // Three columns means that, for example, six coin options fill two rows.
        binding.myCoinsAmountList.layoutManager = GridLayoutManager(this, 3)
        binding.myCoinsAmountList.adapter = mCoinAdapter
        binding.myCoinsWithdraw.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                submitWithdraw()
            }
        })
        mViewModel.withdrawLiveData().observe(this) { withdrawResult ->
            mLoadingToast?.dismissAllowingStateLoss()
            // A null result and one whose f() returns false both fall through to the same error
            // toast.
            if (withdrawResult != null && withdrawResult.f()) {
                startCashResult(withdrawResult)
            } else {
                ToastUtils.show("提现出现错误，请稍后再试！")
            }
        }
        binding.myCoinsSeeAlipay.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ActivityUtils.startActivity(this@RecordMyCoinsActivity, RecordSeeAlipayActivity::class.java)
            }
        })
    }

    override fun statusBarView(): View {
        return binding.myCoinsStatusBar
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is fetched again after returning from the detail,
        // record or result screens.
        mViewModel.refreshCoinInfo()
    }

    private fun showCoinInfo(coinInfoResult: RecordCoinInfoResult?) {
        val coinInfoData = coinInfoResult?.a()
        // Shows "--" when the result, its a() value or that value's b() is null.
        binding.myCoinsCoinCount.text = coinInfoData?.b()?.toString() ?: "--"
    }

    private fun submitWithdraw() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show("网络未连接，请稍后再试")
            return
        }
        val amount = mCoinAdapter?.getSelectedAmount()
        // A null amount, from a missing adapter, and an amount of zero or less are both treated as
        // no selection.
        if (amount != null && amount > 0) {
            val account = binding.myCoinsAccountInput.text?.toString()
            if (account.isNullOrEmpty()) {
                ToastUtils.show("请输入您的帐号")
                return
            }
            // The view model decides the limit, and the check runs before any request is sent.
            if (mViewModel.isOverLimit(amount)) {
                ToastUtils.show("超出可用提现范围！")
                return
            }
            // Closes any dialog still open from an earlier submission before a new one may be
            // created.
            mLoadingToast?.dismissAllowingStateLoss()
            val withdrawRequesting = mViewModel.withdraw(amount, 1, account)
            // When withdraw returns false, no dialog is shown and no message appears.
            if (withdrawRequesting) {
                mLoadingToast = ToastUtils.showLoading(this, "请稍后")
            }
        } else {
            ToastUtils.show("请选择要提现的金额")
        }
    }

    private fun startCashResult(withdrawResult: RecordWithDrawResult) {
        // The amount is read from the adapter again when the result arrives, so it reflects the
        // current selection; it falls back to 0 if there is no adapter.
        RecordCashResultActivity.start(
            this,
            mCoinAdapter?.getSelectedAmount() ?: 0,
            withdrawResult.b()
        )
    }

    private fun close() {
        finish()
    }
}
