/*
 * Wraps two AccountApi calls, requesting an SMS code and submitting the revocation, and publishes
 * each outcome through its own LiveData. UI code observes the read-only getters and triggers the
 * requests; setValue is used, so callbacks must be delivered on the main thread. Because LiveData
 * keeps its last value, a newly attached observer receives the most recent result immediately.
 */
package com.zalnevan.uc.revoke

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.AccountApi
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import callback.ApiCallback

class RevokeViewModel : ViewModel() {

    private val smsCodeData = MutableLiveData<String>()
    private val revokeResultData = MutableLiveData<Boolean>()

    fun getSmsCode(): LiveData<String> {
        return smsCodeData
    }

    fun getRevokeResult(): LiveData<Boolean> {
        return revokeResultData
    }

    fun requestSmsCode(phone: String, random: String, ticket: String) {
        AccountApi.requestSmsCode(phone, random, ticket, object : ApiCallback<JBUserSmsCodeResult> {
            override fun onSuccess(data: JBUserSmsCodeResult) {
                // On success the SMS code id is published; observers use null to tell a failure
                // apart.
                smsCodeData.value = data.smsCodeId
            }

            override fun onError(
                exception: BaseHttpException,
                type: HttpExceptionType
            ) {
                smsCodeData.value = null
            }
        })
    }

    /**
     * The code sent is the one the user typed into the dialog, and phone and random may be null
     * here.
     */
    fun submitRevoke(phone: String?, random: String?, smsCode: String) {
        AccountApi.revokeAccount(phone, random, smsCode, object : ApiCallback<JBUserCommonResult> {
            override fun onSuccess(data: JBUserCommonResult) {
                // The response body is ignored; any success counts as a completed revocation.
                revokeResultData.value = true
            }

            override fun onError(
                exception: BaseHttpException,
                type: HttpExceptionType
            ) {
                revokeResultData.value = false
            }
        })
    }

}
