/*
 * Holds the service base address and result codes, where 0 means success and other values mean
 * failure. baseUrl falls back to the default until it is set, and the Retrofit builders read it
 * only once, when they are created.
 */
package app.net

object ApiConfig {
    // 接口地址
    private const val DEFAULT_BASE_URL = "http://www.service.example"
    // 接口请求，状态码 0表示请求成功；非0表示请求失败
    const val CODE_SUCCESS = 0
    const val CODE_FAILURE = 1

    // Http请求异常状态码
    const val CODE_NO_NETWORK = 1000
    const val CODE_TIMEOUT = 1001
    const val CODE_SERVER_ERROR = 1002
    const val CODE_UNKNOWN = 9999

    // 接口地址
    var baseUrl: String
        get() = _baseUrl ?: DEFAULT_BASE_URL
        set(value) { _baseUrl = value }
    private var _baseUrl: String ?= null
}
