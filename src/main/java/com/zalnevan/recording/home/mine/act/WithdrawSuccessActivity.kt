/*
 * Confirms a completed withdrawal, showing the amount and the expected arrival time passed in
 * through the launching intent. handleArguments reads both extras into fields, and onLoadData
 * formats those fields into the two text views. The back and done buttons close the screen, and
 * the record button opens WithdrawRecordActivity.
 */
package com.zalnevan.recording.home.mine.act

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.recorder.app.databinding.WithdrawSuccessBinding
import com.recorder.app.util.time.TimeFormatter
import app.activity.ActivityStackManager
import listener.DebouncedClickListener
import com.dordenia.common.app.KiiBaseActivity

class WithdrawSuccessActivity : KiiBaseActivity<WithdrawSuccessBinding>() {

    /**
     * 提现金额
     */
    var withdrawAmount: Double = 0.0

    /**
     * 提现时间
     */
    var withdrawTime: Long = System.currentTimeMillis()


    //region about ui

    override fun inflateBinding(inflater: LayoutInflater): WithdrawSuccessBinding {
        return WithdrawSuccessBinding.inflate(inflater)
    }

    //endregion

    //region about logic

    override fun handleArguments(savedInstanceState: Bundle?) {
        // A missing intent or extra gives 0.0 here and 0L on the next line, and both replace the
        // fields' initial values.
        withdrawAmount = intent?.getDoubleExtra("intent_withdraw_amount_key", 0.0) ?: 0.0
        withdrawTime = intent?.getLongExtra("intent_withdraw_time_key", 0L) ?: 0L
    }

    override fun initViews() {
        (getBinding() as WithdrawSuccessBinding).backView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ActivityStackManager.finishActivity(this@WithdrawSuccessActivity)
            }
        })
        (getBinding() as WithdrawSuccessBinding).doneView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ActivityStackManager.finishActivity(this@WithdrawSuccessActivity)
            }
        })
        (getBinding() as WithdrawSuccessBinding).recordView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Opens the record list on top of this screen without closing it.
                WithdrawRecordActivity.start(this@WithdrawSuccessActivity)
            }
        })
    }

    override fun onLoadData() {
        // Uses Double's default text form, so an amount of 12.5 shows as 12.5 and an amount of 10
        // shows as 10.0.
        val moneyDesc = "本次提现金额：${withdrawAmount}元"
        (getBinding() as WithdrawSuccessBinding).amountView.text = moneyDesc

        // With the pattern MM-dd HH:mm, a time of 3 March at 14:05 becomes 03-03 14:05. If the
        // formatter returns null, the arrive-time view keeps its layout text.
        TimeFormatter.formatTime(withdrawTime, "MM-dd HH:mm")?.let {
            (getBinding() as WithdrawSuccessBinding).arriveTimeView.text = "预计${it}前到账"
        }
    }

    override fun getStatusBarView(): View {
        return (getBinding() as WithdrawSuccessBinding).statusBarView
    }

    //endregion

    override fun isStatusBarTextDark(): Boolean {
        return true
    }
}
