/*
 * Builds an ordered list of up to three ad providers from the policy's primary, secondary and
 * tertiary ids, skipping any id for which AdDislikeManager returns null. Callers walk the list
 * with advance() and reset(). current() falls back to the default provider only when the list is
 * empty.
 */
package advertise.policy

import app.ads.AdDislikeManager
import app.ads.AdProvider
import com.zalnevan.recording.advertise.config.objects.AdvertisePolicy
import ext.CyclicListUtils

/**
 * 广告轮询器
 *
 * 顺序：primary → secondary → tertiary
 * 每次初始化时根据传入的广告策略生成新的广告提供者列表。
 */
class AdvertiseRotator constructor(
    policy: AdvertisePolicy?,// 广告策略
    adKey: String? = null// 无可用广告时使用的默认广告
) {
    /** 广告查询项列表 */
    private val items = mutableListOf<AdProvider>()
    /** 默认广告 */
    private val defaultItem = AdDislikeManager.createProvider(adKey)
    /** 当前下标，超出列表范围表示耗尽 */
    private var index = 0

    init {
        AdDislikeManager.createProvider(policy?.primaryAdId)?.let { items.add(it) }
        AdDislikeManager.createProvider(policy?.secondaryAdId)?.let { items.add(it) }
        AdDislikeManager.createProvider(policy?.tertiaryAdId)?.let { items.add(it) }
        index = 0
    }

    /** 重置为第一个可用广告。 */
    fun reset() {
        index = 0
    }

    /** 切换到下一个可用广告。 */
    fun advance() {
        index++
    }

    /** 获取当前广告。 */
    fun current(): AdProvider? {
        if (items.isEmpty()) return defaultItem
        // The modulo keeps the read in range even after exhaustion, e.g. with 3 items and index 4
        // it returns items[1]; with an empty list isExhausted() is already true at index 0.
        return CyclicListUtils.safeGet(items, index % items.size)
    }

    /**是否耗尽
     */
    fun isExhausted(): Boolean {
        return index < 0 || index >= items.size
    }

    /**是否有广告
     */
    fun hasAdvertise(): Boolean {
        return items.isNotEmpty() || defaultItem != null
    }
}
