/*
 * Holds the state of a bind-phone screen as LiveData that the UI observes. bindPhone sends the
 * current user id, phone, area code and typed code through AccountApi.updatePhone. It then posts
 * true or false to bindResult and shows a toast either way. requestSmsCode posts the returned
 * smsCodeId to smsCode, or null on error. The profile LiveData starts as
 * AccountStore.helper.emptyProfile(), and resetProfile posts a fresh one. All results go through
 * postValue, so observers get them on the main thread, and a newer post can replace one that was
 * not yet delivered.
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
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ToastUtils
import api.AccountApi
import callback.ApiCallback
import resource.ResourceManager

class BindPhoneViewModel : ViewModel() {

    private val mutableSmsCode = MutableLiveData<String>()
    val smsCode: LiveData<String>
        get() = mutableSmsCode

    private val mutableBindResult = MutableLiveData<Boolean>()
    val bindResult: LiveData<Boolean>
        get() = mutableBindResult

    private val mutableProfile = MutableLiveData<AccountProfile>(AccountStore.helper.emptyProfile())
    val profile: LiveData<AccountProfile>
        get() = mutableProfile

    /**
     * Reads the held value directly, so right after resetProfile it can still return the old
     * profile until the posted value is applied.
     */
    fun getCurrentProfile(): AccountProfile? {
        return mutableProfile.value
    }

    fun resetProfile() {
        mutableProfile.postValue(AccountStore.helper.emptyProfile())
    }

    fun bindPhone(phone: String?, areaCode: String?, inputSmsCode: String) {
        AccountApi.updatePhone(
            userId = AccountStore.helper.currentUserId(),
            phone = phone,
            areaCode = areaCode,
            smsCode = inputSmsCode,
            callback = object : ApiCallback<JBUserCommonResult> {
                // Network or HTTP failures land here, and the bind is reported as failed.
                override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                    // The message from errorMessageOf is shown when it is non-null; the generic
                    // bind-failure string is used only when it is null.
                    val tips = AccountStore.helper.errorMessageOf(e, type)
                        ?: ResourceManager.getStringOrNull(R.string.jbuser_login_bind_phone_failure_tips)
                    ToastUtils.showToast(tips)
                    mutableBindResult.postValue(false)
                }

                override fun onSuccess(result: JBUserCommonResult) {
                    // A reply that reaches onSuccess can still report failure, and only
                    // isSuccess() being true posts true.
                    if (result.isSuccess()) {
                        mutableBindResult.postValue(true)
                        ToastUtils.showSuccessToast(
                            ResourceManager.getStringOrNull(R.string.jbuser_login_bind_phone_success_tips)
                        )
                    } else {
                        // Failure here shows only the generic string, not a message from
                        // errorMessageOf.
                        mutableBindResult.postValue(false)
                        ToastUtils.showToast(
                            ResourceManager.getStringOrNull(R.string.jbuser_login_bind_phone_failure_tips)
                        )
                    }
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
                    // Posting null, rather than leaving the previous id, lets observers tell that
                    // this request failed.
                    mutableSmsCode.postValue(null)
                }

                override fun onSuccess(result: JBUserSmsCodeResult) {
                    mutableSmsCode.postValue(result.smsCodeId)
                }
            }
        )
    }

}
