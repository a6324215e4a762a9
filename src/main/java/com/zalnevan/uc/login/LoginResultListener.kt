package com.zalnevan.uc.login

/**
 * Hears how a login attempt ends: 0 success, 1 failure, 2 cancelled by the user, 3 the full login
 * page should open instead; onLoginType asks for another login way ("wechat", "sms").
 */
interface LoginResultListener {
    fun onLoginType(type: String): Boolean = false
    fun onLoginResult(result: Int, message: String? = null) {}
    /**
     * Forwards to onLoginResult with the same status codes, so an implementer overrides only one
     * of them.
     */
    fun onResult(status: Int, message: String? = null) = onLoginResult(status, message)
}

typealias LoginEventListener = LoginResultListener
