/*
 * Builds the JSON configuration strings passed to the speech-recognition SDK, with one builder per
 * recognition mode and a check on the app key. Each builder fills a fresh JSONObject through
 * JsonUtils and returns its serialized text, so no state is kept between calls. The gateway,
 * WebSocket and default builders read the application context from AppConfig and a token from
 * AuthManager at call time, so both must be ready before any of them runs. The file and stream
 * builders put their recognition options in a nested nls_config object rather than at the top
 * level.
 */
package app.basetool

import app.AppConfig
import app.recording.utils.MediaHelper
import com.alibaba.idst.nui.CommonUtils
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.JsonUtils
import org.json.JSONObject

/**
 * 识别配置构建器
 * 用于构建阿里 SDK 各种识别模式的配置 JSON 字符串
 */
object RecognizerConfig {

    /**
     * 文件识别配置
     * 包含 nls_config + file_path
     *
     * @param filePath 音频文件路径
     * @return JSON 字符串
     */
    fun buildFileConfig(filePath: String): String {
        // The format is taken from the path alone, so a file whose extension does not match its
        // real encoding is still described by its extension.
        val extension = MediaHelper.getFileExtension(filePath, false)
        val nlsConfig = JSONObject().apply {
            JsonUtils.putValue(this, "format", extension)
        }

        // nls_config is stored as a nested object, while file_path sits beside it at the top
        // level.
        return JSONObject().apply {
            JsonUtils.putValue(this, "nls_config", nlsConfig)
            JsonUtils.putString(this, "file_path", filePath)
        }.toString()
    }

    /**
     * 闪电识别配置
     * 包含 app_key + url + token + device_id + workspace
     *
     * @return JSON 字符串
     */
    fun buildGatewayConfig(scene: RecordYunSceneData): String {
        val context = AppConfig.getAppContext()
        // The key comes from whichever scene the caller passes, for example the one returned by
        // SceneRepository, so switching scenes switches the key sent to the gateway.
        val appKey = scene.appKey
        val url = "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer"
        return JSONObject().apply {
            JsonUtils.putValue(this, "app_key", appKey)
            JsonUtils.putValue(this, "token", AuthManager.getAliAccessToken())
            JsonUtils.putString(this, "url", url)
            // The cached device id is preferred, then one resolved from the context; if both are
            // null an empty string is written, so the device_id field is always present.
            JsonUtils.putString(this, "device_id", AppInfoHelper.getCachedDeviceId() ?: AppInfoHelper.getDeviceId(context) ?: "")
            JsonUtils.putString(this, "workspace", CommonUtils.getModelPath(context))
        }.toString()
    }

    /**
     * 流式识别配置
     * 包含 nls_config
     *
     * @return JSON 字符串
     */
    fun buildStreamConfig(isMarkdownStyle: Boolean = false): String {
        val nlsConfig = JSONObject().apply {
            JsonUtils.putBoolean(this, "enable_intermediate_result", true)
            // Markdown style turns off punctuation prediction and inverse text normalization
            // together, while intermediate results, semantic sentence detection and word output
            // stay on in both styles.
            JsonUtils.putBoolean(this, "enable_punctuation_prediction", !isMarkdownStyle)
            JsonUtils.putBoolean(this, "enable_semantic_sentence_detection", true)
            JsonUtils.putBoolean(this, "enable_words", true)
            JsonUtils.putBoolean(this, "enable_inverse_text_normalization", !isMarkdownStyle)
        }

        return JSONObject().apply {
            JsonUtils.putValue(this, "nls_config", nlsConfig)
            JsonUtils.putInt(this, "service_type", 4)
        }.toString()
    }

    /**
     * WebSocket 识别配置
     * 包含 app_key + url + token + device_id + workspace + stop_wait_time_ms
     *
     * @return JSON 字符串
     */
    fun buildWebSocketConfig(appKey: String?): String {
        val context = AppConfig.getAppContext()
        return JSONObject().apply {
            // A null appKey becomes an empty string, so the app_key field is still written rather
            // than left out.
            JsonUtils.putString(this, "app_key", appKey ?: "")
            JsonUtils.putValue(this, "token", AuthManager.getAliAccessToken())
            JsonUtils.putString(this, "url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1")
            JsonUtils.putString(this, "device_id", AppInfoHelper.getCachedDeviceId() ?: AppInfoHelper.getDeviceId(context) ?: "")
            JsonUtils.putString(this, "workspace", CommonUtils.getModelPath(context))
            JsonUtils.putInt(this, "stop_wait_time_ms", 500)
        }.toString()
    }

    /**
     * 默认配置
     * 包含所有配置项：app_key + token + url + device_id + workspace + mode_type
     *
     * @return JSON 字符串
     */
    fun buildDefaultConfig(): String {
        val context = AppConfig.getAppContext()
        return JSONObject().apply {
            // Unlike the WebSocket builder, this one takes its key from a fixed string rather than
            // a parameter, and it writes mode_type as a string value instead of an int.
            JsonUtils.putString(this, "app_key", "YOUR_ALIYUN_APP_KEY")
            JsonUtils.putValue(this, "token", AuthManager.getAliAccessToken())
            JsonUtils.putString(this, "url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1")
            JsonUtils.putString(this, "device_id", AppInfoHelper.getCachedDeviceId() ?: AppInfoHelper.getDeviceId(context) ?: "")
            JsonUtils.putString(this, "workspace", CommonUtils.getModelPath(context))
            JsonUtils.putString(this, "mode_type", "2")
        }.toString()
    }

    /**
     * 判断是否是指定的 AppKey
     */
    fun isTrustedKey(appKey: String?): Boolean {
        // This is plain string equality, so a null appKey returns false.
        return appKey == "YOUR_ALIYUN_TRUSTED_APP_KEY"
    }
}
