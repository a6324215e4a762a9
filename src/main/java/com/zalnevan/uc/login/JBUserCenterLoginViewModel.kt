/*
 * Runs the SMS login flow and reports results through LiveData. requestSmsCode posts the SMS code
 * id, or null on failure. That id is then passed with the user-entered code to loginWithSmsCode. A
 * returned AccountToken leads to a profile request. Success is reported only after the profile
 * arrives. The login state pair holds a success flag and an optional error hint. Every update uses
 * postValue, so the HTTP callbacks can post from any thread.
 */
package com.zalnevan.uc.login

import account.UserCenterManager
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.UserCenterApi
import app.net.HttpCallback
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import errors.ErrorMessageHelper
import logging.Logger

internal class JBUserCenterLoginViewModel : ViewModel() {

    private val mUserLoginStateData = MutableLiveData<Pair<Boolean, String?>>()
    fun getUserLoginState(): LiveData<Pair<Boolean, String?>> {
        return mUserLoginStateData
    }

    private val mVerifySmsCodeIdData = MutableLiveData<String?>()
    fun getVerifySmsCodeId(): LiveData<String?> {
        return mVerifySmsCodeIdData
    }

    /**
     * Lets callers push a state into the same stream the login callbacks write to.
     */
    fun postUserLoginState(data: Pair<Boolean, String?>) {
        mUserLoginStateData.postValue(data)
    }

    fun requestSmsCode(phoneNumber: String, random: String, ticket: String) {
        UserCenterApi.requestSmsCode(phoneNumber, random, ticket,
            object : HttpCallback<JBUserSmsCodeResult>() {
                override fun onSuccess(result: JBUserSmsCodeResult) {
                    // Logs the id at error level.
                    Logger.e("requestVerifySmsCode", "success: ${result.smsCodeId()}")
                    mVerifySmsCodeIdData.postValue(result.smsCodeId())
                }

                override fun onFailure(e: BaseHttpException, reason: HttpExceptionType) {
                    Logger.e(
                        "requestVerifySmsCode",
                        "failed: ${e.errorCode}: ${e.errorMessage}, ${e.responseCode}: ${e.responseMessage}"
                    )
                    // Null is the failure signal for observers of the SMS code id.
                    mVerifySmsCodeIdData.postValue(null)
                }
            })
    }

    fun loginWithSmsCode(smsCodeId: String, inputSmsCode: String, extra: Bundle?) {
        UserCenterApi.loginBySmsCode(smsCodeId, inputSmsCode, object : HttpCallback<AccountToken>() {
            override fun onSuccess(result: AccountToken) {
                // A token alone does not count as logged in; success is posted only after the
                // profile request succeeds.
                loadAccountProfile(result, extra)
            }

            override fun onFailure(e: BaseHttpException, reason: HttpExceptionType) {
                // The hint can be null; it becomes the second value of the failure pair.
                val hint: String? = ErrorMessageHelper.getErrorMessage(e, reason)
                mUserLoginStateData.postValue(
                    Pair(
                        false,
                        hint
                    )
                )
            }
        })
    }

    private fun loadAccountProfile(accountToken: AccountToken, extra: Bundle?) {
        UserCenterApi.requestAccountProfile(accountToken, object : HttpCallback<AccountProfile>() {
            override fun onSuccess(result: AccountProfile) {
                // Observers get the success pair before UserCenterManager receives the profile,
                // token and extra bundle.
                mUserLoginStateData.postValue(Pair(true, null))
                UserCenterManager.onLoginSuccess(result, accountToken, extra)
            }

            override fun onFailure(e: BaseHttpException, reason: HttpExceptionType) {
                // A profile failure is reported the same way as a login failure, even though a
                // token was already issued.
                val hint = ErrorMessageHelper.getErrorMessage(e, reason)
                mUserLoginStateData.postValue(Pair(false, hint))
            }
        })
    }

}
