/*
 * Holds the state of a change-phone screen, with the same request flow as the bind screen.
 * modifyPhone calls AccountApi.updatePhone with the current user id and posts the outcome to
 * modifyResult. requestSmsCode posts smsCodeId, or null on error, to smsCode. Results arrive
 * through postValue, so observers get them on the main thread.
 */
package com.zalnevan.uc.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.usercenter2.AccountStore
import com.zalnevan.uc.R
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ToastUtils
import api.AccountApi
import callback.ApiCallback
import resource.ResourceManager

class PhoneModifyViewModel : ViewModel() {

    private val mutableSmsCode = MutableLiveData<String>()
    val smsCode: LiveData<String>
        get() = mutableSmsCode

    private val mutableModifyResult = MutableLiveData<Boolean>()
    val modifyResult: LiveData<Boolean>
        get() = mutableModifyResult

    fun modifyPhone(phone: String?, areaCode: String?, inputSmsCode: String) {
        AccountApi.updatePhone(
            userId = AccountStore.helper.currentUserId(),
            phone = phone,
            areaCode = areaCode,
            smsCode = inputSmsCode,
            callback = object : ApiCallback<JBUserCommonResult> {
                override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                    // The message from errorMessageOf comes first; the change-phone failure string
                    // is shown only when that is null.
                    val tips = AccountStore.helper.errorMessageOf(e, type)
                        ?:ResourceManager.getStringOrNull(R.string.jbuser_login_mod_phone_failure_tips)
                    ToastUtils.showToast(tips)
                    mutableModifyResult.postValue(false)
                }

                override fun onSuccess(result: JBUserCommonResult) {
                    // Any reply that reaches onSuccess posts true here; the result object is not
                    // inspected.
                    mutableModifyResult.postValue(true)
                    ToastUtils.showSuccessToast(
                        ResourceManager.getStringOrNull(R.string.jbuser_login_mod_phone_success_tips)
                    )
                }
            }
        )
    }

    fun requestSmsCode(phoneNumber: String, random: String, ticket: String) {
        AccountApi.requestSmsCode(
            phoneNumber,
            random,
            ticket,
            object : ApiCallback<JBUserSmsCodeResult> {
                override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                    // A null value marks a failed request for smsCode observers, and no toast is
                    // shown.
                    mutableSmsCode.postValue(null)
                }

                override fun onSuccess(result: JBUserSmsCodeResult) {
                    mutableSmsCode.postValue(result.smsCodeId)
                }
            }
        )
    }

}
