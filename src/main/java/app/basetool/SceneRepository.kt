/*
 * Loads the conversion and real-time scene trees from two raw JSON resources, keeps each in a
 * per-process cache, and remembers the user's choice for each family by id through SPManager. To
 * read a selection, the code fetches the cached tree, searches its three levels for the stored id,
 * and falls back to the first leaf or to a scene built in code, so callers always get a scene
 * back. Saving stores only the id, so if the resource later drops that id, the lookup misses and
 * the default takes over. Both families share findSceneById and getDefaultScene, and a separate
 * boolean flag records the "no more tips" choice.
 */
package app.basetool

import app.AppConfig
import app.storage.SPManager
import com.google.gson.reflect.TypeToken
import com.zalnevan.recording.R
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneFirst
import json.GsonProvider
import resource.ResourceManager

/**
 * 场景数据仓库，集中缓存和读写录音转换场景
 * Records the scenes used for conversion.
 */
object SceneRepository {

    /**
     * SP Key：持久化存储用户上次选择的转换场景 ID。
     */
    const val CONVERT_SELECT_SCENE_KEY = "sp_convert_select_scene_id"

    /**
     * SP Key：持久化存储「不再提示」标记。
     */
    const val CONVERT_NO_MORE_TIPS_KEY = "sp_convert_no_more_tips_key"

    /**
     * SP Key：持久化存储用户上次选择的实时场景 ID。
     */
    const val REALTIME_SELECT_SCENE_KEY = "sp_realtime_select_scene_id"

    /**
     * 缓存的实时场景列表（进程级单例）。
     */
    private var realtimeSceneCache: List<RecordYunSceneFirst>? = null

    /**
     * 缓存的转换场景列表（进程级单例）。
     * 首次调用 getConvertScenes 时从 raw 资源加载，后续复用。
     */
    private var convertSceneCache: List<RecordYunSceneFirst>? = null

    /**
     * 获取转换场景列表（带缓存）。
     * 首次调用会解析 raw 资源中的场景数据并缓存；后续直接返回缓存。
     *
     * @return 场景分组列表，解析失败时返回空列表
     */
    fun getConvertScenes(): List<RecordYunSceneFirst> {
        // Because the check is isNullOrEmpty rather than a null check, a missing, unparsable or
        // empty resource is not remembered and is read and parsed again on every call.
        if (convertSceneCache.isNullOrEmpty()) {
            convertSceneCache = loadConvertScenes()
        }
        // After a failed load the cache is still null, so a new empty list is returned each time.
        return convertSceneCache ?: arrayListOf()
    }

    /**
     * 获取实时场景列表（带缓存）。
     */
    fun getRealtimeScenes(): List<RecordYunSceneFirst> {
        if (realtimeSceneCache.isNullOrEmpty()) {
            realtimeSceneCache = loadRealtimeScenes()
        }
        return realtimeSceneCache ?: arrayListOf()
    }

    /**
     * 从 raw 资源中读取转换场景原始数据。
     *
     * @return 场景分组列表，解析失败时返回 null
     */
    private fun loadConvertScenes(): List<RecordYunSceneFirst>? {
        val json = ResourceManager.readRawText(AppConfig.getAppContext(), R.raw.record_convert_scene)
        if (json.isNullOrEmpty()) {
            return null
        }
        // Any exception from Gson, such as malformed JSON, becomes null here. The TypeToken keeps
        // the generic element type, so Gson builds RecordYunSceneFirst objects instead of plain
        // maps.
        return kotlin.runCatching {
            GsonProvider.getGson().fromJson<List<RecordYunSceneFirst>>(json, object : TypeToken<List<RecordYunSceneFirst>>() {}.type)
        }.getOrNull()
    }

    /**
     * 优先使用 SP 中保存的场景 ID，找不到时回退为默认场景。
     *
     * @return 选中的场景数据，始终非 null
     */
    fun getConvertSelectedScene(): RecordYunSceneData {
        val selectedId = SPManager.getString(CONVERT_SELECT_SCENE_KEY)
        val sceneList = getConvertScenes()
        // A missing or empty stored id skips the search and goes straight to the default.
        if (!selectedId.isNullOrEmpty()) {
            val matched = findSceneById(selectedId, sceneList)
            if (matched != null) {
                return matched
            }
        }
        return getDefaultScene(sceneList)
    }

    /**
     * 获取默认场景。
     * 取场景列表中的第一项作为默认值；列表为空时兜底创建一个「普通话」场景。
     *
     * @param sceneList 场景分组列表
     * @return 默认场景数据，始终非 null
     */
    private fun getDefaultScene(sceneList: List<RecordYunSceneFirst>?): RecordYunSceneData {
        // Only the first branch at each level is checked. If the first top-level group has no
        // items, the built-in scene is used even when later groups contain scenes.
        val defaultScene = sceneList?.firstOrNull()?.items?.firstOrNull()?.items?.firstOrNull()
        if (defaultScene != null) {
            return defaultScene
        }
        // The built-in scene is created fresh on each call and is not part of any cached list. Its
        // id still matches nothing in a tree that has no such leaf, so restoring it after a save
        // falls back here again.
        return RecordYunSceneData().apply {
            this.id = "1001"
            this.title = "普通话"
            this.appKey = "YOUR_ALIYUN_APP_KEY"
        }
    }

    /**
     * 保存用户选择的转换场景，下次进入页面时自动恢复。
     *
     * @param selected 用户选中的场景数据，可为 null
     */
    fun saveConvertSelectedScene(selected: RecordYunSceneData?) {
        // A null selection, or a scene with a null id, passes null to SPManager. The getter treats
        // a missing or empty stored id as no selection.
        SPManager.putString(CONVERT_SELECT_SCENE_KEY, selected?.id)
    }

    // ===== 实时场景 =====

    /**
     * 获取实时识别当前选中的场景。
     */
    fun getRealtimeSelectedScene(): RecordYunSceneData {
        // This follows the same flow as the conversion selection but uses its own key and cache,
        // so the two selections never affect each other.
        val selectedId = SPManager.getString(REALTIME_SELECT_SCENE_KEY)
        val sceneList = getRealtimeScenes()
        if (!selectedId.isNullOrEmpty()) {
            val matched = findSceneById(selectedId, sceneList)
            if (matched != null) {
                return matched
            }
        }
        return getDefaultScene(sceneList)
    }

    /**
     * 保存实时识别选中的场景。
     *
     * @param selected 用户选中的场景数据，可为 null
     */
    fun saveRealtimeSelectedScene(selected: RecordYunSceneData?) {
        SPManager.putString(REALTIME_SELECT_SCENE_KEY, selected?.id)
    }

    /**
     * 从 raw 资源中读取实时场景原始数据。
     * 与 loadConvertScenes 结构一致。
     */
    private fun loadRealtimeScenes(): List<RecordYunSceneFirst>? {
        val json = ResourceManager.readRawText(AppConfig.getAppContext(), R.raw.record_realtime_scene)
        if (json.isNullOrEmpty()) {
            return null
        }
        return kotlin.runCatching {
            GsonProvider.getGson().fromJson<List<RecordYunSceneFirst>>(json, object : TypeToken<List<RecordYunSceneFirst>>() {}.type)
        }.getOrNull()
    }

    /**
     * 获取「不再提示」开关状态。
     */
    fun isConvertNoMoreTips(): Boolean =
        SPManager.getBoolean(CONVERT_NO_MORE_TIPS_KEY, false)

    /**
     * 保存「不再提示」开关状态。
     */
    fun saveConvertNoMoreTips(noMoreTips: Boolean) {
        SPManager.putBoolean(CONVERT_NO_MORE_TIPS_KEY, noMoreTips)
    }

    /**
     * 按 ID 在场景分组中查找匹配的场景数据。
     *
     * @param id        目标场景 ID
     * @param sceneList 场景分组列表
     * @return 匹配的场景数据，未找到时返回 null
     */
    private fun findSceneById(id: String?, sceneList: List<RecordYunSceneFirst>?): RecordYunSceneData? {
        // The tree is searched depth-first in list order, and groups with null or empty items are
        // skipped. If ids repeat in the resource, the first match in that order is returned. A
        // null id would match the first leaf whose id is null, but both callers pass only
        // non-empty ids.
        if (sceneList.isNullOrEmpty()) {
            return null
        }
        for (first in sceneList) {
            val seconds = first.items
            if (seconds.isNullOrEmpty()) {
                continue
            }
            for (second in seconds) {
                val thirds = second.items
                if (thirds.isNullOrEmpty()) {
                    continue
                }
                for (third in thirds) {
                    if (third.id == id) {
                        return third
                    }
                }
            }
        }
        return null
    }
}
