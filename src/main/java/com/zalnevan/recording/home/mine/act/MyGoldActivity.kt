/*
 * Shows the user's gold coin balance and lets them request a withdrawal to an Alipay account.
 * setupViews registers observers on two view models, sets up click listeners, and fills a
 * three-column grid of withdraw amounts, taken from cached JSON or built-in defaults. onResume
 * reloads coin info for the current user each time the screen comes back. submitWithdraw reads the
 * option the grid marks as selected and the loaded coin info, and submits only after checking the
 * account, the selection and the balance.
 */
package com.zalnevan.recording.home.mine.act

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import listener.DebouncedClickListener
import json.GsonProvider
import eventbus.EventBus
import logging.Logger
import resource.ResourceManager
import app.storage.SPManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import app.recording.main.databinding.MyGoldBinding
import app.recording.main.helper.account.VipManager
import app.recording.main.home.mine.WithdrawConfig
import app.recording.main.home.mine.adapter.WithdrawOptionAdapter
import app.recording.main.home.mine.observer.GoldInfoObserver
import app.recording.main.home.mine.observer.UserLoginEventHandler
import app.recording.main.home.mine.observer.WithdrawOptionsObserver
import app.recording.main.home.mine.observer.WithdrawStateObserver
import app.recording.main.home.mine.viewmodel.GoldViewModel
import app.recording.main.home.mine.viewmodel.WithdrawRecordViewModel
import com.google.gson.reflect.TypeToken
import com.zalnevan.recording.R
import com.zalnevan.recording.common.rxevent.UserLoginStatusEvent
import com.zalnevan.recording.module.data.bean.WithdrawOption
import com.dordenia.common.app.KiiBaseActivity
import java.lang.reflect.Type
import java.math.BigDecimal

class MyGoldActivity : KiiBaseActivity<MyGoldBinding>() {

    /**
     * Both view models are obtained through viewModels(), so they are scoped to this activity and
     * survive configuration changes; their LiveData is observed in setupViews.
     */
    val goldViewModel: GoldViewModel by viewModels()
    val withdrawViewModel: WithdrawRecordViewModel by viewModels()

    /**
     * Assigned once in setupViews; until then submitWithdraw's safe call yields a null selection,
     * which is rejected before any !! on this field runs.
     */
    var withdrawAdapter: WithdrawOptionAdapter? = null

    /**
     * Casts whatever the base class holds; it must be the MyGoldBinding produced by
     * inflateBinding.
     */
    private val binding: MyGoldBinding get() = getBindingInternal() as MyGoldBinding

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun inflateBinding(inflater: LayoutInflater): MyGoldBinding {
        return MyGoldBinding.inflate(inflater)
    }

    /**
     * Login status events are routed to UserLoginEventHandler, which gets this activity as a
     * reference.
     */
    override fun registerRxEvents() {
        EventBus.subscribe(this, UserLoginStatusEvent::class.java, 
            UserLoginEventHandler(this@MyGoldActivity))
    }

    override fun setupViews() {
        // ========== 观察 LiveData ==========
        goldViewModel.coinInfo.observe(this@MyGoldActivity, 
            GoldInfoObserver(this@MyGoldActivity))
        withdrawViewModel.withdrawOptions.observe(this@MyGoldActivity, 
            WithdrawOptionsObserver(this@MyGoldActivity))
        withdrawViewModel.withdrawState.observe(this@MyGoldActivity, 
            WithdrawStateObserver(this@MyGoldActivity))

        // ========== 设置监听器 ==========
        binding.ivBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finishActivity(this@MyGoldActivity)
            }
        })

        // 金币记录点击 - 跳转到金币页面
        binding.tvGoldRecord.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The record, withdraw-record and withdraw listeners all check network first, then
                // login; a logged-out user is sent to login with a bundle naming which button
                // triggered it.
                if (!NetworkUtils.isNetworkAvailable(this@MyGoldActivity)) {
                    ToastUtils.show(ResourceManager.getString(R.string.network_invalid))
                    return
                }
                if (!VipManager.isLogin()) {
                    VipManager.requireLogin(this@MyGoldActivity, Bundle().apply {
                        putString("intent_extra_login_from_key", "my_gold_record")
                    })
                    return
                }
                ActivityUtils.startActivitySafely(this@MyGoldActivity, Intent(this@MyGoldActivity, GoldCoinActivity::class.java))
            }
        })

        // 提现记录点击
        binding.tvWithdrawRecord.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!NetworkUtils.isNetworkAvailable(this@MyGoldActivity)) {
                    ToastUtils.show(ResourceManager.getString(R.string.network_invalid))
                    return
                }
                if (!VipManager.isLogin()) {
                    VipManager.requireLogin(this@MyGoldActivity, Bundle().apply {
                        putString("intent_extra_login_from_key", "withdraw_record")
                    })
                    return
                }
                WithdrawRecordActivity.start(this@MyGoldActivity)
            }
        })

        // 立即提现点击
        binding.tvWithdraw.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!NetworkUtils.isNetworkAvailable(this@MyGoldActivity)) {
                    ToastUtils.show(ResourceManager.getString(R.string.network_invalid))
                    return
                }
                if (!VipManager.isLogin()) {
                    VipManager.requireLogin(this@MyGoldActivity, Bundle().apply {
                        putString("intent_extra_login_from_key", "withdraw")
                    })
                    return
                }
                submitWithdraw()
            }
        })

        // 查看支付宝账户点击
        binding.tvSeeAlipayAccount.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.startActivity(this@MyGoldActivity, SeeAliPayAccountActivity::class.java)
            }
        })

        // ========== 加载提现选项数据 ==========
        // 从 SharedPreferences 读取缓存的提现选项配置
        val prefs = SPManager
        // A missing key returns null, which, like an empty string, skips parsing and falls through
        // to the defaults.
        val withdrawConfigJson = prefs.getString("sp_withdraw_config_key", null)
        var withdrawOptions: MutableList<WithdrawOption>? = null

        if (!withdrawConfigJson.isNullOrEmpty()) {
            try {
                val tokenType: Type = object : TypeToken<MutableList<WithdrawOption?>?>() {}.type
                // A parse error is logged and swallowed, leaving withdrawOptions null; a JSON
                // empty array also yields an empty list, so either way the defaults below are
                // used.
                withdrawOptions = GsonProvider.getGson().fromJson(withdrawConfigJson, tokenType)
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }

        // 如果没有缓存数据，用默认的提现金额选项
        if (withdrawOptions.isNullOrEmpty()) {
            withdrawOptions = mutableListOf()
            withdrawOptions.clear()
            // One option is built per DEFAULT_OPTIONS entry, with a null entry stored as an empty
            // coin string; selecting such an option is later rejected as "no amount chosen".
            for (i in WithdrawConfig.DEFAULT_OPTIONS.indices) {
                val option = WithdrawOption()
                option.coin = WithdrawConfig.DEFAULT_OPTIONS[i] ?: ""
                withdrawOptions.add(option)
            }
        }

        // ========== 初始化提现金额选项列表 ==========
        withdrawAdapter = WithdrawOptionAdapter(this@MyGoldActivity, withdrawOptions!!)
        binding.rvWithdrawOptions.setLayoutManager(GridLayoutManager(this@MyGoldActivity, 
            3))
        binding.rvWithdrawOptions.setAdapter(withdrawAdapter)
        if (withdrawAdapter != null) {
            withdrawAdapter!!.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    if (withdrawAdapter == null) return
                    val dataList: MutableList<WithdrawOption>? = withdrawAdapter!!.items
                    if (dataList.isNullOrEmpty()) return
                    // 切换当前提现选项的选中状态，取消其他选中
                    val size = dataList.size
                    // Keeps at most one option selected: clicking an option toggles it and clears
                    // all others. E.g. with A selected, clicking B gives A=false, B=true; clicking
                    // B again leaves nothing selected.
                    for (i in 0..<size) {
                        if (i == position) {
                            dataList[i].setSelected(!dataList[i].isSelected)
                        } else {
                            dataList[i].setSelected(false)
                        }
                    }
                    // A full refresh is used because up to two rows, the old and the new
                    // selection, change at once.
                    withdrawAdapter!!.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * The rate comes from preferences with a default of 100; a stored 200 displays "汇率：200金币=1元".
     * It is only displayed here and is not read by submitWithdraw.
     */
    @SuppressLint("SetTextI18n")
    override fun showCoinRate() {
        // 显示汇率（默认 100 金币 = 1 元）
        binding.tvCoinRate.setText(
            "汇率：" + SPManager.getInt("sp_extra_coin_rate_key", 100) + "金币=1元"
        )
    }

    override fun getStateTargetView(): View? {
        return binding.stateTargetView
    }

    /**
     * Checks run in order (account, selection, loaded coin info, balance) and each failure shows a
     * toast and returns. Any exception, such as BigDecimal rejecting a non-numeric string, is
     * logged with no toast.
     */
    fun submitWithdraw() {
        try {
            // 获取支付宝账号
            val alipayAccount = binding.etAlipayAccount.getText()?.toString()?.trim()

            if (alipayAccount.isNullOrEmpty()) {
                ToastUtils.show("请输入支付宝账号")
                return
            }

            // 检查是否选择了提现金额
            val selectedOption = withdrawAdapter?.getSelectedOption()
            // A null adapter or no selected option makes the safe-call chain null, which
            // isNullOrEmpty treats as missing.
            if (selectedOption?.coin.isNullOrEmpty()) {
                ToastUtils.show("请选择提现金额")
                return
            }

            // 获取用户的提现信息
            val coinInfo = goldViewModel.coinInfo.getValue()?.coinInfo
            // Coin info is only present after onResume's loadCoinInfo has delivered a value, so an
            // early tap lands here.
            if (coinInfo == null) {
                ToastUtils.show("提现信息异常")
                return
            }

            // 检查余额是否足够
            val balance = BigDecimal(coinInfo.withdrawableCash ?: "0")
            // The !! calls are covered by the selection check above, which already proved the
            // option and its coin non-empty.
            val withrawAmount = BigDecimal(withdrawAdapter!!.getSelectedOption()!!.coin!!)
            if (withrawAmount.compareTo(balance) > 0) {
                ToastUtils.show("可提现金额不足")
                return
            }

            // 提交提现申请
            val userId = VipManager.getUserId()
            // The outcome is not handled here; it comes back through withdrawState to
            // WithdrawStateObserver.
            withdrawViewModel.submit(userId, withrawAmount, 1, alipayAccount)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * Reloads on every resume, so returning from login or a record screen refreshes the balance.
     * Without network only a toast is shown and the last loaded coin info stays in place.
     */
    override fun onResume() {
        super.onResume()
        if (!NetworkUtils.isNetworkAvailable(this@MyGoldActivity)) {
            ToastUtils.show(ResourceManager.getString(R.string.network_invalid))
            return
        }
        val userId = VipManager.getUserId()
        goldViewModel.loadCoinInfo(userId)
    }

    override val isSwipeBackEnabled: Boolean
        get() = true

}
