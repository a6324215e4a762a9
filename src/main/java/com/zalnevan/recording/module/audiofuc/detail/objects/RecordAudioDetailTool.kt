package com.zalnevan.recording.module.audiofuc.detail.objects

import com.zalnevan.recording.R

/**
 * The tools under a record's text in the detail pages. SHARE_TEXT and SHARE_AUDIO are reached
 * through SHARE_TO's dialog.
 */
enum class RecordAudioDetailTool(val iconRes: Int, val title: String) {
    COPY_TEXT(R.mipmap.audio_detail_tools_copy, "复制"),
    EDIT_TEXT(R.mipmap.audio_detail_tools_edit, "编辑"),
    TRANSLATE(R.mipmap.audio_detail_tools_translate, "翻译"),
    TEXT_SIZE(R.mipmap.audio_detail_tools_text_size, "字号"),
    /**
     * SHARE_TO reuses SHARE_TEXT's icon; it is the entry that leads to the text and audio share
     * choices.
     */
    SHARE_TO(R.mipmap.audio_detail_tools_share_text, "分享"),
    SHARE_TEXT(R.mipmap.audio_detail_tools_share_text, "分享文本"),
    SHARE_AUDIO(R.mipmap.audio_detail_tools_share_audio, "分享音频"),
}
