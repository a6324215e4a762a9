package params

import org.json.JSONObject

/**
 * The params column of a statistics event: a JSON object of the caller's values, plus the account
 * for the order, payment and agreement events.
 */
object EventParams {
    /**
     * Null params give an empty object, {}.
     */
    fun buildParams(params: Map<String, String>?): String = JSONObject(params.orEmpty()).toString()

    fun buildOrderParams(accountId: String?, params: Map<String, String>?): String = withAccount(accountId, params)

    fun buildPaidParams(accountId: String?, params: Map<String, String>?): String = withAccount(accountId, params)

    fun buildAgreeParams(accountId: String?, params: Map<String, String>?): String = withAccount(accountId, params)

    /**
     * account_id is always present, empty when the id is null, and replaces the same key in
     * params.
     */
    private fun withAccount(accountId: String?, params: Map<String, String>?): String =
        JSONObject(params.orEmpty()).put("account_id", accountId.orEmpty()).toString()
}
