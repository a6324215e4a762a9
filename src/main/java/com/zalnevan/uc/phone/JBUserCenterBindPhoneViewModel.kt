/*
 * Drives a phone-binding screen. requestSmsCode asks the server for an SMS code and publishes the
 * returned code id. bindPhone sends the user id, phone number, a code id and the typed code for
 * verification, then publishes true or false and shows a toast. The account profile is also
 * exposed, seeded at construction and re-read on demand. Every result is delivered with postValue,
 * so HTTP callbacks may arrive on any thread.
 */
package com.zalnevan.uc.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ToastUtils

import hb.UserCenterHelper

import ob.UserCenterApi

import app.net.HttpCallback

class JBUserCenterBindPhoneViewModel : ViewModel() {
    // SMS验证码ID
    private val mVerifySmsCodeIdData=MutableLiveData<String?>()

    // 手机号绑定结果
    private val mBindPhoneResultData=MutableLiveData<Boolean>()

    // 当前用户账号信息
    private val mUserProfileData=MutableLiveData<AccountProfile?>(UserCenterHelper.getAccountProfile())

    fun getUserProfile(): LiveData<AccountProfile?> {
        return mUserProfileData
    }

    /**
     * Reads the value directly, so right after refreshUserProfile this can still return the old
     * profile, because postValue applies the update later on the main thread.
     */
    fun getCurrentProfile(): AccountProfile? {
        return mUserProfileData.value
    }

    fun getBindPhoneResult(): LiveData<Boolean> {
        return mBindPhoneResultData
    }

    fun refreshUserProfile() {
        mUserProfileData.postValue(UserCenterHelper.getAccountProfile())
    }

    fun getSmsCodeId(): LiveData<String?> {
        return mVerifySmsCodeIdData
    }

    fun bindPhone(
        phoneNumber: String?,
        smsCodeId: String?,
        inputSmsCode: String
    ) {
        val userId=UserCenterHelper.getUserId()
        val callback=object : HttpCallback<JBUserCommonResult> {
            override fun onSuccess(result: JBUserCommonResult) {
                // A response that arrives with isSuccess false is treated as a failure, both in
                // the posted result and in the toast.
                if (result.isSuccess) {
                    mBindPhoneResultData.postValue(true)
                    ToastUtils.showSuccess("手机号绑定成功")
                } else {
                    mBindPhoneResultData.postValue(false)
                    ToastUtils.showError("手机号绑定失败")
                }
            }

            override fun onFailure(
                exception: BaseHttpException,
                exceptionType: HttpExceptionType
            ) {
                // Shows the helper's message for this error when it returns one, otherwise the
                // generic failure text; false is posted in either case.
                UserCenterHelper.getErrorMessage(exception, exceptionType)?.let {
                    ToastUtils.showError(it)
                } ?: ToastUtils.showError("手机号绑定失败")
                mBindPhoneResultData.postValue(false)
            }
        }
        UserCenterApi.verifyPhoneCode(
            userId,
            phoneNumber,
            smsCodeId,
            inputSmsCode,
            callback
        )
    }

    fun requestSmsCode(
        phoneNumber: String,
        random: String,
        ticket: String
    ) {
        val callback=object : HttpCallback<JBUserSmsCodeResult> {
            override fun onSuccess(result: JBUserSmsCodeResult) {
                mVerifySmsCodeIdData.postValue(result.smsCodeId)
            }

            override fun onFailure(
                exception: BaseHttpException,
                exceptionType: HttpExceptionType
            ) {
                // Null replaces any earlier id, so observers can tell the request failed rather
                // than keep a stale id.
                mVerifySmsCodeIdData.postValue(null)
            }
        }
        UserCenterApi.requestSmsCode(
            phoneNumber,
            random,
            ticket,
            callback
        )
    }

}
