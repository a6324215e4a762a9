/*
 * Enumerates the app's functions with their server key, display name, optional icon and title
 * resources, and whether they carry a free trial. Besides these fixed values, each constant holds
 * one mutable flag, trailUploading, and since enum constants are single instances the flag is
 * shared by every caller in the process. isTrailSupported reads trail and the flag together,
 * markUploading sets the flag and resetTrailState clears it, so a function offers its trial again
 * only after a reset.
 */
package com.zalnevan.recording.module.constant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalnevan.recording.R

/**
 * 功能类型：首页/工具页的入口、文件名前缀、统计与试用上报都以它区分功能。
 *
 * funcName is the key sent to the server and logged; displayName is the name shown to the user.
 * A function with trail=true has one free trial, which uploadTrail marks as used.
 */
enum class RecordFuncType(
    val funcName: String,
    val displayName: String,
    @DrawableRes private val icon: Int = 0,
    @StringRes private val title: Int = 0,
    private val trail: Boolean = false,
) {
    /**
     * Omitted arguments take the defaults: NONE and OUTER_IMPORT have no icon or title resource,
     * and IMAGE_TO_AUDIO and VOICE_CHANGER have an icon but a title of 0.
     */
    NONE("none", "无"),
    MORE("more", "更多", R.mipmap.home_mine_tools_more, R.string.home_tools_more_string),
    OUTER_IMPORT("outer_import", "外部导入"),
    AUDIO_IMPORT("audio_import", "音频导入", R.mipmap.mine_tools_audio_import, R.string.audio_import_title_string),
    LOC_RECORDER("loc_recorder", "本地录音", R.mipmap.mine_tools_loc_recorder, R.string.recording_local_title_string),
    RT_RECORDING("rt_recording", "实时录音转文字", R.mipmap.mine_tools_rt_recording, R.string.recording_realt_title_string, true),
    AUDIO_TO_TEXT("audio_to_text", "音频转文字", R.mipmap.mine_tools_audio_to_text, R.string.atotext_title_string, true),
    TEXT_TO_AUDIO("text_to_audio", "文字转语音", R.mipmap.mine_tools_text_to_audio, R.string.texttoa_title_string, true),
    VIDEO_TO_TEXT("video_to_text", "视频转文字", R.mipmap.mine_tools_video_to_text, R.string.vtot_title_string, true),
    VIDEO_TO_AUDIO("video_to_audio", "视频转音频", R.mipmap.mine_tools_video_to_audio, R.string.vtoa_title_string, true),
    IMAGE_TO_TEXT("image_to_text", "图片转文字", R.mipmap.mine_tools_image_to_text, R.string.image_to_text_title_string, true),
    IMAGE_TO_AUDIO("image_to_audio", "图片转语音", R.mipmap.mine_tools_image_to_audio, 0, true),
    SIMULTANEOUS("simultaneous", "同声传译", R.mipmap.mine_tools_simultaneous, R.string.simultaneous_title_string, true),
    AUDIO_TRANSLATE("audio_translate", "语音翻译", R.mipmap.mine_tools_audio_translate, R.string.audio_trans_title_string, true),
    TEXT_TRANSLATE("text_translate", "文本翻译", R.mipmap.mine_tools_text_translate, R.string.text_trans_title_string, true),
    AUDIO_FORMAT("audio_format", "音频转格式", R.mipmap.mine_tools_audio_format, R.string.audio_format_title_string, true),
    AUDIO_MERGE("audio_merge", "音频合并", R.mipmap.mine_tools_audio_merge, R.string.audio_merge_title_string, true),
    AUDIO_CUT("audio_cut", "音频裁剪", R.mipmap.mine_tools_audio_cut, R.string.audio_cut_title_string, true),
    AUDIO_SPLIT("audio_split", "音频分割", R.mipmap.mine_tools_audio_split, R.string.audio_split_title_string, true),
    AUDIO_DENOISE("audio_denoise", "音频降噪", R.mipmap.mine_tools_denoise, R.string.audio_denoise_title_string, true),
    VOICE_CHANGER("voice_changer", "变声", R.mipmap.mine_tools_voice_changer);

    /** Set once this function's trial use is being reported, until resetTrailState. */
    private var trailUploading: Boolean = false

    fun iconRes(): Int = icon

    fun titleRes(): Int = title

    /**
     * Example: AUDIO_CUT returns true until markUploading and false from then until
     * resetTrailState, while LOC_RECORDER returns false in every case because its trail is false.
     */
    fun isTrailSupported(): Boolean = trail && !trailUploading

    fun markUploading() {
        trailUploading = true
    }

    fun resetTrailState() {
        trailUploading = false
    }
}
