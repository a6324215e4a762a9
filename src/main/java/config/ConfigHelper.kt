package config

/**
 * The app's settings map (KiiBaseApplication.getConfigMap), kept for the process.
 */
object ConfigHelper {
    private var config: Map<String, String> = emptyMap()

    fun setConfig(map: Map<String, String>?) {
        // A null map is stored as empty.
        config = map.orEmpty()
    }
}
