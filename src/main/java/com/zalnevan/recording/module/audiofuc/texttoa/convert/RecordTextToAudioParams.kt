/*
 * Holds the speech settings picked on screen, with every level defaulting to the middle value 5,
 * and turns them into the string map for a conversion request.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.convert

import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeaker
import com.zalnevan.recording.module.constant.RecordAudioFormat
import java.io.Serializable
import java.text.DecimalFormat
import java.util.LinkedHashMap

class RecordTextToAudioParams : Serializable {
    var speaker: RecordTTASpeaker? = null
    var speed: Int = 5
    var volume: Int = 5
    var pitch: Int = 5
    var bgVolume: Int = 5
    var format: RecordAudioFormat = RecordAudioFormat.MP3

    /**
     * Maps the 0-10 UI levels to request values; insertion order is kept by LinkedHashMap.
     */
    fun buildParams(): MutableMap<String, String> {
        val params = LinkedHashMap<String, String>()
        // Speed and volume are formatted to one decimal place: 5 gives "1.0" and 7 gives "1.4".
        // Pitch is not formatted: 5 gives "0", 0 gives "-50" and 10 gives "50".
        val df = DecimalFormat("0.0")

        // 采样率
        params["sample_rate"] = "16000"
        // 发音人
        params["font_name"] = (speaker?.code ?: "xiaoyun")
        // 是否开启字幕时间数据识别
        params["enable_subtitle"] = "1"
        // 语速
        params["speed_level"] = df.format(0.2 * speed)
        // 音量
        params["volume"] = df.format(0.2 * volume)
        // 音调
        params["pitch_level"] = ((10 * pitch) - 50).toString()

        // bgVolume and format are not written into the map.
        return params
    }
}
