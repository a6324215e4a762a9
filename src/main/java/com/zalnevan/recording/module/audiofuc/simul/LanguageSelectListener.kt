/*
 * Sends a language picked in the record language dialog to the simultaneous-translation activity.
 * The isFromLanguage flag decides whether it becomes the source or the target language, and the
 * activity's language labels are refreshed after either update.
 */
package com.zalnevan.recording.module.audiofuc.simul

import com.zalnevan.recording.module.audiofuc.ttrans.widget.RecordLanguageSelectDialog
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData

class LanguageSelectListener(
        private val isFromLanguage: Boolean,
        private val activity: RecordSimultaneousTransActivity
) : RecordLanguageSelectDialog.LanguageSelectListener {
    override fun onLanguageSelected(data: RecordLanguageData) {
        if (isFromLanguage) {
            RecordSimultaneousTransActivity.setFromLanguage(activity, data)
        } else {
            RecordSimultaneousTransActivity.setToLanguage(activity, data)
        }
        RecordSimultaneousTransActivity.callRefreshLanguageLabels(activity)
    }
}
