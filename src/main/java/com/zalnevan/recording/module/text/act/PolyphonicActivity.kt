/*
 * Shows the text stored in PolyphonicManager with characters made clickable, lets the user choose
 * a pinyin reading for a tapped character, and then closes with a result. loadData passes
 * PolyphonicManager.content to renderText. renderText asks highlightPolyphonic for a spannable
 * whose click handler builds a PinyinChoose and opens a PinYinChooseDialog. The readings in that
 * PinyinChoose come from PolyphonicManager.polyphonicMap and PinYinManager. The dialog's pick goes
 * to a PinYinChooseListener bound to this activity. The companion start launches the screen with
 * request code 83023. Confirm returns result code 83024, and cancel finishes without setting a
 * result.
 */
package com.zalnevan.recording.module.text.act

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import listener.DebouncedClickListener
import com.dordenia.common.utils.ActivityUtils
import logging.Logger
import app.recorder.core.databinding.ActivityPolyphonicBinding
import app.recorder.core.feature.text.listener.PinYinChooseListener
import app.recorder.core.feature.text.pinyin.PinYinManager
import com.zalnevan.recording.module.text.data.KeyExtraPosition
import com.zalnevan.recording.module.text.data.PinYinEntity
import com.zalnevan.recording.module.text.data.PinyinChoose
import com.zalnevan.recording.module.text.manager.PolyphonicManager
import com.zalnevan.recording.module.text.widget.PinYinChooseDialog
import com.dordenia.common.app.KiiBaseActivity

class PolyphonicActivity : KiiBaseActivity() {

    override fun topView(): View? {
        return (requireBinding() as ActivityPolyphonicBinding).contentView
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityPolyphonicBinding.inflate(inflater)
    }

    override fun setupViews() {
        (requireBinding() as ActivityPolyphonicBinding).cancelButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                ActivityUtils.finishSafely(this@PolyphonicActivity)
            }

        })
        (requireBinding() as ActivityPolyphonicBinding).confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val intent = Intent()
                // The intent carries no extras, so only the result code tells the caller that the
                // user confirmed.
                this@PolyphonicActivity.setResult(83024, intent)
                ActivityUtils.finishSafely(this@PolyphonicActivity)
            }

        })
    }

    override fun loadData() {
        renderText(PolyphonicManager.content)
    }

    /**
     * Any Throwable raised while building or applying the spannable is logged and swallowed, which
     * leaves the text view as it was.
     */
    fun renderText(text: String?) {
        try {
            // 将文本中的中文设置为可点击
            val spannableString = PolyphonicManager.highlightPolyphonic(text) { extra: KeyExtraPosition ->
                if (!isActivityAlive()) {
                    // The click can arrive after the activity is no longer alive, and in that case
                    // no dialog is built or shown.
                    return@highlightPolyphonic
                }
                // A click target with no key character does nothing.
                val keyChar = extra.keyChar ?: return@highlightPolyphonic

                // 匹配拼音，弹出拼音选择界面
                val pinYinChoose = PinyinChoose()
                val allPinYin = PolyphonicManager.polyphonicMap
                val pytEntities = ArrayList<PinYinEntity>()
                // Readings are paired by index only when the map is non-empty, has a non-empty
                // entry for this character, and that entry has the same length as PinYinManager's
                // list. For example, two map entries against three default readings leave the list
                // empty, and the dialog opens with no options.
                if (!(allPinYin == null || allPinYin.isEmpty())) {
                    val currentKeyPinYin = allPinYin[keyChar]
                    val defaultPinYin = PinYinManager.getPinyins(keyChar)
                    if (currentKeyPinYin != null && currentKeyPinYin.isNotEmpty() && currentKeyPinYin.size == defaultPinYin.size) {
                        for (i in currentKeyPinYin.indices) {
                            val pinyin = currentKeyPinYin[i]
                            val text = defaultPinYin[i]
                            val pinYinEntity = PinYinEntity()
                            pinYinEntity.showPinYin = text
                            pinYinEntity.numberPinYin = pinyin
                            pytEntities.add(pinYinEntity)
                        }
                    }
                }
                // A missing extraPosition gives a start index of 0 and a null extra.
                pinYinChoose.startIndex = extra.extraPosition?.start ?: 0
                pinYinChoose.hanzi = keyChar.toString()
                pinYinChoose.pinyin = pytEntities
                pinYinChoose.extra = extra.extraPosition?.content

                if (isActivityAlive()) {
                    val fragment = PinYinChooseDialog(pinYinChoose)
                    // The listener receives this activity and the same pinYinChoose, which ties
                    // the chosen reading to this character and its position.
                    fragment.setOnPinYinChooseListener(PinYinChooseListener(this, pinYinChoose))
                    fragment.show(this.supportFragmentManager, "pinyin_choose")
                }
            }
            (requireBinding() as ActivityPolyphonicBinding).textView.movementMethod = LinkMovementMethod.getInstance()
            (requireBinding() as ActivityPolyphonicBinding).textView.text = spannableString
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun needImmersiveStatusBar(): Boolean {
        return true
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        /**
         * A null activity is ignored, and a failed launch is logged rather than thrown. The caller
         * must match request code 83023 and result code 83024 in its result handling.
         */
        fun start(activity: Activity?) {
            if (activity != null) {
                try {
                    activity.startActivityForResult(Intent(activity, PolyphonicActivity::class.java), 83023)
                } catch (e: Throwable) {
                    Logger.e("Utils.runSafety", e)
                }
            }
        }
    }
}
