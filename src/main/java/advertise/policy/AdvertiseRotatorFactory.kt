package advertise.policy

import com.zalnevan.recording.advertise.config.objects.AdvertisePolicy

/** The providers of one ad scene: the given provider first, the other as fallback. */
object AdvertiseRotatorFactory {
    fun create(sceneKey: String, providerId: String?): AdvertiseRotator {
        // Any provider but "baidu", null included, falls back to "baidu"; "baidu" falls back to
        // "csj".
        val other = if (providerId == "baidu") "csj" else "baidu"
        return AdvertiseRotator(AdvertisePolicy(primaryAdId = providerId, secondaryAdId = other), providerId)
    }
}
