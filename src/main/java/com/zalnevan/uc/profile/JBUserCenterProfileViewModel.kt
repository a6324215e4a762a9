/*
 * Holds the signed-in user's profile as observable state and refreshes it after avatar-upload and
 * name-change requests. Both actions read the user id from UserCenterHelper and call UserCenterApi
 * with a callback. On success they re-read the cached profile from UserCenterHelper into the
 * LiveData rather than using the response body. Every outcome ends with a toast. The LiveData
 * starts from the cached profile when the view model is created, so observers see a value before
 * any request runs.
 */
package com.zalnevan.uc.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.objects.JBUserCommonResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils

import usercenter.UserCenterHelper

import java.io.File

import api.UserCenterApi

import app.net.HttpCallback

class JBUserCenterProfileViewModel : ViewModel() {

    /**
     * Seeded with the cached profile, which may be null; only this class writes to it.
     */
    private val mUserProfileData: MutableLiveData<AccountProfile?> =
        MutableLiveData<AccountProfile?>(UserCenterHelper.getCachedProfile())

    val profileLiveData: LiveData<AccountProfile?>
        get() {
            return mUserProfileData
        }

    /**
     * Snapshot of the current value for callers that do not observe; it is null while no profile
     * is cached.
     */
    val profile: AccountProfile?
        get() {
            return profileLiveData.value
        }

    /**
     * deleteFile defaults to true, so the bitmap file is removed when the request finishes, on
     * both the success and failure paths; pass false to keep it.
     */
    fun uploadAvatar(bitmapFile: File, deleteFile: Boolean = true) {
        val userId = UserCenterHelper.getUserId()

        UserCenterApi.uploadAvatar(userId, bitmapFile, object :
            HttpCallback<JBUserAvatarResult> {
            override fun onSuccess(result: JBUserAvatarResult) {
                // The result object is ignored and the profile is re-read from the cache, so
                // observers get whatever the cache holds at this point.
                mUserProfileData.postValue(UserCenterHelper.getCachedProfile())
                if (deleteFile) {
                    FileUtils.deleteFile(bitmapFile)
                }
                ToastUtils.showToast("修改成功")
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                if (deleteFile) {
                    FileUtils.deleteFile(bitmapFile)
                }
                // When the helper gives no message for this exception and type, the fixed failure
                // toast is shown instead.
                val errorMessage = UserCenterHelper.getErrorMessage(e, type)
                if (errorMessage != null) {
                    ToastUtils.showToast(errorMessage)
                } else {
                    ToastUtils.showToast("修改失败")
                }
            }
        })
    }

    /**
     * Follows the same flow as uploadAvatar, without a file to clean up; a null name is passed to
     * the API unchanged.
     */
    fun modifyName(modifyName: String?) {
        val userId = UserCenterHelper.getUserId()

        UserCenterApi.modifyName(userId, modifyName, object : HttpCallback<JBUserCommonResult> {
            override fun onSuccess(result: JBUserCommonResult) {
                mUserProfileData.postValue(UserCenterHelper.getCachedProfile())
                ToastUtils.showToast("修改成功")
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                val errorMessage = UserCenterHelper.getErrorMessage(e, type)
                if (errorMessage != null) {
                    ToastUtils.showToast(errorMessage)
                } else {
                    ToastUtils.showToast("修改失败")
                }
            }
        })
    }
}
