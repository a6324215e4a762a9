/*
 * Runs the SMS steps of account revocation and reports each result through LiveData. sendSmsCode
 * publishes the server's code id to verifySmsCodeIdLiveData, or null if the request fails.
 * verifySmsCode sends a code id with the user's input and publishes true or false to
 * revokeAccountLiveData. Both use postValue, so their callbacks may run on any thread.
 */
package com.zalnevan.uc.revoke

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

import api.UserCenterApi

import app.net.HttpCallback

class JBUserCenterRevokeViewModel : ViewModel() {

    /**
     * Holds the code id from the last send, or null after a failed one.
     */
    private val mVerifySmsCodeIdData: MutableLiveData<String?> = MutableLiveData()
    val verifySmsCodeIdLiveData: LiveData<String?>
        get() {
            return mVerifySmsCodeIdData
        }

    private val mRevokeAccountData: MutableLiveData<Boolean> = MutableLiveData()
    val revokeAccountLiveData: LiveData<Boolean>
        get() {
            return mRevokeAccountData
        }

    /**
     * Every failure posts false, whatever its type, and success posts true without inspecting the
     * result body.
     */
    fun verifySmsCode(accountId: String?, smsCodeId: String?, inputSmsCode: String) {
        UserCenterApi.verifySmsCode(
            accountId, smsCodeId, inputSmsCode,
            object : HttpCallback<JBUserCommonResult> {
                override fun onSuccess(result: JBUserCommonResult) {
                    mRevokeAccountData.postValue(true)
                }

                override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                    mRevokeAccountData.postValue(false)
                }
            })
    }

    /**
     * random and ticket are forwarded to the API unchanged.
     */
    fun sendSmsCode(currentPhone: String, random: String, ticket: String) {
        UserCenterApi.sendSmsCode(currentPhone, random, ticket, object :
            HttpCallback<JBUserSmsCodeResult> {
            override fun onSuccess(result: JBUserSmsCodeResult) {
                mVerifySmsCodeIdData.postValue(result.smsCodeId)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                mVerifySmsCodeIdData.postValue(null)
            }
        })
    }
}
