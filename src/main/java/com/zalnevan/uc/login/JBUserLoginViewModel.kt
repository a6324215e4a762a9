/*
 * Holds the SMS login state for a screen: requestSmsCode posts the server's sms code id to
 * smsCode, and verifySmsCode checks the user's input and then fetches the profile with the
 * returned token. Only when both calls succeed is (true, null) posted to loginResult and
 * AccountEvents.onLoginSuccess called; a failure at either step posts false with a message from
 * AccountHelper.getErrorMessage. All updates use postValue, so they may come from callback
 * threads.
 */
package com.zalnevan.uc.login

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.AccountEvents
import api.AccountApi
import callback.ApiCallback
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import app.usercenter2.AccountStore.AccountHelper
import logging.Logger

internal class JBUserLoginViewModel : ViewModel() {

    /**
     * Read-only view of loginResultData for observers; postLoginResult lets other code push a
     * result into the same stream.
     */
    val loginResult: LiveData<Pair<Boolean, String?>> get() = loginResultData
    private val loginResultData = MutableLiveData<Pair<Boolean, String?>>()

    fun postLoginResult(result: Pair<Boolean, String?>) {
        loginResultData.postValue(result)
    }

    /*
    ---------------------------------------- 请求发送验证码 ----------------------------------------
     */
    private val smsCodeData = MutableLiveData<String?>()
    val smsCode: LiveData<String?>
        get() = smsCodeData


    fun requestSmsCode(phoneNumber: String, random: String, ticket: String) {
        AccountApi.requestSmsCode(
            phoneNumber,
            random,
            ticket,
            object : ApiCallback<JBUserSmsCodeResult> {
                override fun onSuccess(result: JBUserSmsCodeResult) {
                    Logger.error(
                        "requestVerifySmsCode", "success: ${result.smsCodeId}"
                    )
                    smsCodeData.postValue(result.smsCodeId)
                }

                override fun onError(e: BaseHttpException, errorType: HttpExceptionType) {
                    Logger.error(
                        "requestVerifySmsCode",
                        "failed: ${e.errorCode}: ${e.errorMessage}, ${e.responseCode}: ${e.responseMessage}"
                    )
                    // Null is posted on failure, so observers treat a null value as a failed
                    // request.
                    smsCodeData.postValue(null)
                }
            })
    }


    /*
    ---------------------------------------- 校验验证码 ----------------------------------------
     */
    fun verifySmsCode(
        smsCodeId: String,
        inputSmsCode: String,
        extraBundle: Bundle?
    ) {
        AccountApi.verifySmsCode(
            smsCodeId,
            inputSmsCode,
            object : ApiCallback<AccountToken> {
                // A token alone does not finish login; the profile must load too before success is
                // reported.
                override fun onSuccess(result: AccountToken) {
                    fetchAccountProfile(result, extraBundle)
                }

                override fun onError(e: BaseHttpException, errorType: HttpExceptionType) {
                    val errorMessage = AccountHelper.getErrorMessage(e, errorType)
                    loginResultData.postValue(Pair(false, errorMessage))
                }
            }
        )
    }

    /*
    ---------------------------------------- 获取用户信息 ----------------------------------------
     */
    private fun fetchAccountProfile(
        token: AccountToken,
        extraBundle: Bundle?
    ) {
        AccountApi.getProfile(token, object : ApiCallback<AccountProfile> {
            override fun onSuccess(result: AccountProfile) {
                // postValue delivers to observers later on the main thread, so the result is not
                // seen synchronously within this callback.
                loginResultData.postValue(Pair(true, null))
                AccountEvents.onLoginSuccess(result, token, extraBundle)
            }

            override fun onError(e: BaseHttpException, errorType: HttpExceptionType) {
                val errorMessage = AccountHelper.getErrorMessage(e, errorType)
                loginResultData.postValue(Pair(false, errorMessage))
            }
        })
    }
}
