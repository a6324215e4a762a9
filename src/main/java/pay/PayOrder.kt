package pay

/**
 * One purchase as the app asks for it: who pays (account token, else device id), the plan, the
 * pay channel id and method (1 Alipay, 2 WeChat Pay) and extra attributes sent with the order.
 */
data class PayOrder(
    val userId: String?,
    val userDeviceId: String?,
    val productId: String?,
    val channel: Int,
    val method: Int,
    val autoRenew: Int,
    val attribute: Map<String, String>?,
    val group: String? = null,
    val subGroup: String? = null,
) {
    /** Whose orders these are: the account, else the device; pending orders are looked up by it. */
    val orderNo: String? get() = if (userId.isNullOrEmpty()) userDeviceId else userId

    /**
     * Same value as method: 1 Alipay, 2 WeChat Pay.
     */
    val payType: Int get() = method

    /**
     * Needs a product and a buyer; an empty userId falls back to the device id.
     */
    val isValid: Boolean get() = !productId.isNullOrEmpty() && !orderNo.isNullOrEmpty()
}
