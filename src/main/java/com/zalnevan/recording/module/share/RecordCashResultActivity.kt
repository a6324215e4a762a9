/*
 * Shows the outcome of a withdrawal: the amount and an estimated arrival time passed in by the
 * launcher, plus buttons to leave or to open the cash-record screen. The companion start() packs
 * both values into a bundle under the two extra keys. handleBundleData copies them into the
 * fields, and onViewInitialized renders those fields, so the view shows zeros unless the bundle
 * has been handled first.
 */
package com.zalnevan.recording.module.share

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import databinding.RecordCashResultBinding
import listener.DebouncedClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordCashResultActivity : KiiBaseActivity<RecordCashResultBinding>() {

    private var mCashNum: Int = 0
    private var mEstimateTime: Long = 0
    /**
     * The Chinese characters are not ASCII letters, so SimpleDateFormat copies them as literal
     * text around the MM-dd HH:mm fields; only month, day and time are shown, in the device time
     * zone.
     */
    private val mACCDFormat: SimpleDateFormat = SimpleDateFormat("预计MM-dd HH:mm前到账", Locale.getDefault())

    companion object {
        // Launches the screen with the amount in yuan and the arrival time in epoch milliseconds,
        // which onViewInitialized wraps in a Date.
        fun start(context: Context, cashNum: Int, estimateTime: Long) {
            val bundle = Bundle()
            bundle.putInt(EXTRA_CASH_NUM, cashNum)
            bundle.putLong(EXTRA_ESTIMATE_TIME, estimateTime)
            ActivityUtils.startActivityWithBundle(context, RecordCashResultActivity::class.java, bundle)
        }

        const val EXTRA_CASH_NUM: String = "extra_cash_num"
        const val EXTRA_ESTIMATE_TIME: String = "extra_estimate_time"
    }

    override fun useImmersiveStatusBar(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater): RecordCashResultBinding {
        return RecordCashResultBinding.inflate(inflater)
    }

    override fun handleBundleData(bundle: Bundle?) {
        // A null bundle or a missing key both give 0 here.
        mCashNum = bundle?.getInt(EXTRA_CASH_NUM, 0) ?: 0
        // A missing time gives 0, which later formats as the epoch instant in the local time zone
        // rather than as a blank.
        mEstimateTime = bundle?.getLong(EXTRA_ESTIMATE_TIME, 0) ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized() {
        binding.cashResultBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                close()
            }
        })
        binding.cashResultAmount.text = "本次提现金额：${mCashNum}元"
        // Date treats mEstimateTime as milliseconds since the epoch.
        binding.cashResultTime.text = mACCDFormat.format(Date(mEstimateTime))
        binding.cashResultDone.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                close()
            }
        })
        binding.cashResultRecord.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Opens the record screen without finishing this one, so going back from it
                // returns to this result page.
                ActivityUtils.startActivity(this@RecordCashResultActivity, RecordCashRecordActivity::class.java)
            }
        })
    }

    override fun statusBarView(): View {
        return binding.cashResultStatusBar
    }

    private fun close() {
        finish()
    }
}
