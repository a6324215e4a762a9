package app.advertise

/**
 * The providers' ad position (code) id of each ad scene; scenes without one get no ad.
 */
object AdPositionResolver {
    private val positions = mapOf(
        "interaction_new" to "YOUR_INTERACTION_AD_ID",
        "reward" to "YOUR_REWARD_AD_ID",
    )

    /**
     * Returns the object itself, for Java callers.
     */
    fun getInstance(): AdPositionResolver = this

    /**
     * Null for a null or unknown key, which means no ad for that scene.
     */
    fun resolve(key: String?): String? = positions[key]
}
