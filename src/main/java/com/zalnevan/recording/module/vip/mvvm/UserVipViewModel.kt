/*
 * ViewModel that holds a lazily created UserVipModel and a LiveData through which observers
 * receive the latest UserVipResult.
 */
package com.zalnevan.recording.module.vip.mvvm

import com.zalnevan.recording.module.vip.bean.UserVipResult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.recording.module.vip.model.UserVipModel

class UserVipViewModel : ViewModel() {

    val mUserVipModel by lazy { UserVipModel() }

    val userVipResult = MutableLiveData<UserVipResult>()

}
