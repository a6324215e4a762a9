/*
 * Drives a phone-change screen in the same two steps as binding. requestSmsCode publishes the
 * server's SMS code id, or null on failure. changePhone sends the user id, new number, a code id
 * and the typed code for verification, then publishes true or false and shows a toast. Results are
 * posted with postValue, so callbacks may come from any thread.
 */
package com.zalnevan.uc.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ToastUtils

import hb.UserCenterHelper

import ob.UserCenterApi

import app.net.HttpCallback

class JBUserCenterChangePhoneViewModel : ViewModel() {
    // SMS验证码ID
    private val mVerifySmsCodeIdData=MutableLiveData<String?>()

    // 手机号修改结果
    private val mChangePhoneResultData=MutableLiveData<Boolean>()

    fun getChangePhoneResult(): LiveData<Boolean> {
        return mChangePhoneResultData
    }

    fun getSmsCodeId(): LiveData<String?> {
        return mVerifySmsCodeIdData
    }

    fun changePhone(
        phoneNumber: String?,
        smsCodeId: String?,
        inputSmsCode: String
    ) {
        val userId=UserCenterHelper.getUserId()
        val callback=object : HttpCallback<JBUserCommonResult> {
            // No field of the result is checked here; any response that reaches onSuccess is
            // reported as a successful change.
            override fun onSuccess(result: JBUserCommonResult) {
                mChangePhoneResultData.postValue(true)
                ToastUtils.showSuccess("手机号修改成功")
            }

            override fun onFailure(
                exception: BaseHttpException,
                exceptionType: HttpExceptionType
            ) {
                // Prefers the helper's message for this error and falls back to the generic text
                // when it returns null; false is posted after the toast either way.
                UserCenterHelper.getErrorMessage(exception, exceptionType)?.let {
                    ToastUtils.showError(it)
                } ?: ToastUtils.showError("手机号修改失败")
                mChangePhoneResultData.postValue(false)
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
                // Posting null clears any earlier id, so observers see that the request failed
                // rather than keep a stale id.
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
