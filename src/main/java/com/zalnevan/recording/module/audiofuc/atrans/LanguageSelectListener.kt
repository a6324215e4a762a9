/*
 * Relays a language chosen in RecordLanguageSelectDialog to the translate activity, as the source
 * or the target according to isSource. It then refreshes the activity's labels so they show the
 * new choice.
 */
package com.zalnevan.recording.module.audiofuc.atrans

import com.zalnevan.recording.module.audiofuc.ttrans.widget.RecordLanguageSelectDialog
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData

class LanguageSelectListener(
    private val isSource: Boolean,
    private val activity: RecordAudioTranslateActivity
) : RecordLanguageSelectDialog.OnLanguageSelectListener {
    override fun onLanguageSelected(languageData: RecordLanguageData) {
        if (isSource) {
            activity.setSourceLanguage(languageData)
        } else {
            activity.setTargetLanguage(languageData)
        }
        activity.refreshLanguageLabels()
    }
}
