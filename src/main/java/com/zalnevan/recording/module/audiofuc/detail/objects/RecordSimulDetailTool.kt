package com.zalnevan.recording.module.audiofuc.detail.objects

/** The simultaneous-interpretation detail page has the same tools as the audio detail page. */
typealias RecordSimulDetailTool = RecordAudioDetailTool
