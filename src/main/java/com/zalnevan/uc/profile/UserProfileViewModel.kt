/*
 * Changes the signed-in user's avatar and nickname through AccountApi and reports each outcome
 * with a toast. On success it posts AccountStore.helper.emptyProfile() to the profile LiveData so
 * observers react. On failure it leaves that LiveData untouched. profile reads the current value
 * without observing. Error toasts prefer the message from AccountStore.helper.errorMessageOf and
 * fall back to a generic modify-failure string.
 */
package com.zalnevan.uc.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.usercenter2.AccountStore
import com.zalnevan.uc.R
import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.objects.JBUserCommonResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import java.io.File
import api.AccountApi
import callback.ApiCallback
import resource.ResourceManager

class UserProfileViewModel : ViewModel() {

    private val mutableProfile = MutableLiveData<AccountProfile>(AccountStore.helper.emptyProfile())
    val profileLiveData: LiveData<AccountProfile>
        get() = mutableProfile

    /**
     * This is a snapshot of the LiveData value and can lag behind a value that was posted but not
     * yet applied.
     */
    val profile: AccountProfile?
        get() = mutableProfile.value

    /**
     * With the default true, the file is deleted after the request, whether it succeeded or
     * failed; pass false to keep it for the caller.
     */
    fun uploadAvatar(bitmapFile: File, deleteFileNoLongerUse: Boolean = true) {
        val userId = AccountStore.helper.currentUserId()
        AccountApi.uploadAvatar(
            userId = userId,
            bitmapFile = bitmapFile,
            callback = object : ApiCallback<JBUserAvatarResult> {
                override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                    // The file is deleted before the toast, and only when the caller allowed it.
                    if (deleteFileNoLongerUse) {
                        FileUtils.delete(bitmapFile)
                    }
                    val tips = AccountStore.helper.errorMessageOf(e, type)
                    if (tips != null) {
                        ToastUtils.showToast(tips)
                    } else {
                        ToastUtils.showToast(
                            ResourceManager.getStringOrNull(R.string.jbuser_login_modify_failure_tips)
                        )
                    }
                }

                override fun onSuccess(result: JBUserAvatarResult) {
                    // 重新设置Profile，从而触发观察者机制，更新UI
                    mutableProfile.postValue(AccountStore.helper.emptyProfile())
                    // The file is deleted here too, so both outcomes clean up the same way.
                    if (deleteFileNoLongerUse) {
                        FileUtils.delete(bitmapFile)
                    }
                    ToastUtils.showToast(
                        ResourceManager.getStringOrNull(R.string.jbuser_login_modify_success_tips)
                    )
                }
            })
    }

    /**
     * The nickname is forwarded as given, including null; this method performs no length or
     * emptiness check.
     */
    fun modifyNickname(nickname: String?) {
        val userId = AccountStore.helper.currentUserId()
        AccountApi.updateNickname(userId, nickname, object : ApiCallback<JBUserCommonResult> {
            // Error handling matches uploadAvatar, minus file cleanup.
            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                val tips = AccountStore.helper.errorMessageOf(e, type)
                if (tips != null) {
                    ToastUtils.showToast(tips)
                } else {
                    ToastUtils.showToast(
                        ResourceManager.getStringOrNull(R.string.jbuser_login_modify_failure_tips)
                    )
                }
            }

            override fun onSuccess(result: JBUserCommonResult) {
                // 重新设置Profile，从而触发观察者机制，更新UI
                mutableProfile.postValue(AccountStore.helper.emptyProfile())
                ToastUtils.showToast(
                    ResourceManager.getStringOrNull(R.string.jbuser_login_modify_success_tips)
                )
            }
        })
    }

}
