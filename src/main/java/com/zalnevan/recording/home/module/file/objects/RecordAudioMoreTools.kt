package com.zalnevan.recording.home.module.file.objects

import com.zalnevan.recording.R

/**
 * The actions of a record's "more" sheet, in the order the sheet lists them. The VIP ones are the
 * paid audio functions; a user without VIP is sent to the charge page instead.
 */
enum class RecordAudioMoreTools(private val icon: Int, private val title: String, private val vip: Boolean) {
    MORE_CUT(R.mipmap.audio_common_more_cut, "裁剪", true),
    MORE_SPLIT(R.mipmap.audio_common_more_split, "分割", true),
    MORE_RENAME(R.mipmap.audio_common_more_rename, "重命名", false),
    MORE_DELETE(R.mipmap.audio_common_more_delete, "删除", false),
    MORE_FORMAT(R.mipmap.audio_common_more_format, "转格式", true),
    MORE_SHARE_AUDIO(R.mipmap.audio_common_more_shareaudio, "分享音频", false),
    MORE_SHARE_TEXT(R.mipmap.audio_common_more_sharetext, "分享文本", false),
    MORE_TRANSLATE(R.mipmap.audio_common_more_translate, "翻译", true);

    /**
     * A mipmap resource id, not a drawable.
     */
    fun icon(): Int = icon

    fun title(): String = title

    /**
     * True for cut, split, format and translate. Rename, delete and both shares are free.
     */
    fun isVip(): Boolean = vip
}
