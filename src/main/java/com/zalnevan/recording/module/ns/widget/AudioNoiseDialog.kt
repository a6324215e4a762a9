/*
 * Shows a two-stage progress dialog for noise reduction followed by import, driven entirely by
 * calls from outside. A caller moves it along with begin, the setProgress or updateProgress
 * methods, startImport and then complete. Each of these rewrites the binding's texts and colours,
 * and does nothing if the dialog isn't added. complete starts a NoiseCountDownTimer on the success
 * text, and the timer's callback hands the file to the registered listener. The timer is kept in a
 * field so that dismissAllowingStateLoss can cancel it.
 */
package com.zalnevan.recording.module.ns.widget

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnevan.recording.module.db.model.DBAudioFile
import com.dordenia.common.app.KiiBaseDialog
import f.j.d.c.NoiseDialogBinding
import f.j.d.f.n.r.NoiseCountDownTimer

class AudioNoiseDialog : KiiBaseDialog<NoiseDialogBinding>() {

    /**
     * Assigned only by complete, and kept so that dismissal can cancel a pending countdown.
     */
    private var countDownTimer: NoiseCountDownTimer? = null

    /**
     * Called from the countdown callback with whatever file was given to complete, which may be
     * null.
     */
    interface NoiseCompleteListener {
        fun onNoiseComplete(audioFile: DBAudioFile?)
    }

    private var mOnNoiseTimerListener: NoiseCompleteListener? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): NoiseDialogBinding {
        return NoiseDialogBinding.inflate(inflater, container, attach)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {

    }

    fun begin() {
        // Calls that arrive while the dialog isn't added are ignored without touching any views.
        if (!isAdded) return
        binding.titleText.text = "正在降噪,请稍等..."
        binding.importLayout.setBackgroundColor(Color.parseColor("#b3ffffff"))
        binding.noiseLayout.setBackgroundColor(Color.parseColor("#ffffff"))

        binding.noiseStatusText.text = "处理中"
        binding.importStatusText.text = "等待中"

        binding.noiseProgressText.text = "降噪(6%)..."
        binding.importProgressText.text = "导入(0%)..."

        binding.noiseStatusText.setTextColor(Color.parseColor("#0279FF"))
        binding.importStatusText.setTextColor(Color.BLACK)
        binding.noiseProgressText.setTextColor(Color.parseColor("#0279FF"))
        binding.importProgressText.setTextColor(Color.BLACK)
    }

    /**
     * The three fixed steps only change the noise label, and they can be called in any order.
     */
    fun setProgress1() {
        if (!isAdded) return
        binding.noiseProgressText.text = "降噪(60%)..."
    }

    fun setProgress2() {
        if (!isAdded) return
        binding.noiseProgressText.text = "降噪(88%)..."
    }

    fun setProgress3() {
        if (!isAdded) return
        binding.noiseProgressText.text = "降噪(93%)..."
    }

    fun startImport() {
        if (!isAdded) return
        binding.titleText.text = "正在导入,请稍等..."
        binding.noiseLayout.setBackgroundColor(Color.parseColor("#b3ffffff"))
        binding.importLayout.setBackgroundColor(Color.parseColor("#ffffff"))

        binding.importStatusText.text = "处理中"
        binding.noiseStatusText.text = "等待中"

        binding.noiseProgressText.text = "降噪(100%)"
        binding.importProgressText.text = "导入(3%)..."

        binding.importStatusText.setTextColor(Color.parseColor("#0279FF"))
        binding.noiseStatusText.setTextColor(Color.BLACK)
        binding.importProgressText.setTextColor(Color.parseColor("#0279FF"))
        binding.noiseProgressText.setTextColor(Color.BLACK)
    }

    /**
     * The value is written in unclamped, so passing 45 shows a noise label of 45%.
     */
    fun updateProgress(progress: Int) {
        if (!isAdded) return
        binding.noiseProgressText.text = "降噪(" + progress + "%)..."
    }

    /**
     * audioFile is not checked and is passed on to the listener as it is, so null can reach
     * onNoiseComplete.
     */
    fun complete(audioFile: DBAudioFile?) {
        if (!isAdded) return
        binding.titleText.text = "降噪完成"
        binding.noiseLayout.setBackgroundColor(Color.WHITE)
        binding.importLayout.setBackgroundColor(Color.WHITE)

        binding.importStatusText.text = "已完成"
        binding.noiseStatusText.text = "已完成"

        binding.importProgressText.text = "导入(100%)"
        binding.noiseProgressText.text = "降噪(100%)"

        binding.importProgressText.setTextColor(Color.BLACK)
        binding.noiseProgressText.setTextColor(Color.BLACK)

        binding.importStatusText.setTextColor(Color.BLACK)
        binding.noiseStatusText.setTextColor(Color.BLACK)

        binding.successText.setTextColor(Color.parseColor("#0279FF"))
        binding.divider.setBackgroundColor(Color.parseColor("#E2E8ED"))

        // Counts down on the success text, then hands the file to the listener
        countDownTimer = NoiseCountDownTimer(binding.successText, 3000, 1000) {
            // The timer is cancelled through the field before the listener runs.
            countDownTimer?.cancel()

            mOnNoiseTimerListener?.onNoiseComplete(audioFile)
        }
        countDownTimer?.start()
    }

    override fun dismissAllowingStateLoss() {
        // This stops the countdown started by complete. If complete never ran, the field is null
        // and nothing is cancelled.
        super.dismissAllowingStateLoss()
        countDownTimer?.cancel()
    }

    /**
     * Replaces any earlier listener. Passing null means the countdown callback notifies no one.
     */
    fun setOnNoiseTimerListener(listener: NoiseCompleteListener?) {
        this.mOnNoiseTimerListener = listener
    }
}
