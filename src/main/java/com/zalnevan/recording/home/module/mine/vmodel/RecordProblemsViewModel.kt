/*
 * Requests the QA result through ApiClient and publishes the outcome through a read-only LiveData
 * backed by a private mutable one.
 */
package com.zalnevan.recording.home.module.mine.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalnevan.recording.module.remoted.objects.RecordQAResult

import callback.ApiCallback
import api.ApiClient

class RecordProblemsViewModel : ViewModel() {
    private val mProblemsData = MutableLiveData<RecordQAResult?>()
    val problemsData: LiveData<RecordQAResult?> = mProblemsData

    fun fetchProblems() {
        ApiClient.requestQaResult(object : ApiCallback<RecordQAResult> {
            override fun onError(code: Int, msg: String?) {
                // Errors post null rather than keeping the last value, so observers must treat
                // null as a failed fetch.
                mProblemsData.postValue(null)
            }

            override fun onSuccess(data: RecordQAResult) {
                mProblemsData.postValue(data)
            }

        })
    }
}
