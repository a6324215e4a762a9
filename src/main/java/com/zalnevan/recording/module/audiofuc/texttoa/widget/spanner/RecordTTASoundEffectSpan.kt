/*
 * Wraps a sound effect as a text-to-audio span: the editor shows its label in square brackets,
 * while the speech markup gets a soundEvent element that points at the effect's url.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner

import com.zalnevan.recording.module.remoted.objects.RecordSoundEffect

class RecordTTASoundEffectSpan(val soundEffect: RecordSoundEffect) : RecordTextToAudioSpan() {

    init {
        refreshContent()
    }

    override fun buildDisplayText(): String {
        return "[${soundEffect.label}]"
    }

    override fun buildSsml(): String {
        return "<soundEvent src=\"${soundEffect.url}\"/>"
    }

    override fun getSpanType(): Int {
        // span type of a sound effect
        return 3
    }

}
