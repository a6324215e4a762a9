/*
 * Fetches one QA result through RecordingApi and exposes it as LiveData, posting the data on
 * success and null on failure.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.module.remoted.objects.RecordQAResult
import recording.api.RecordingApi
import recording.api.ResultCallback

class QaResultViewModel : ViewModel() {
    private val _qaResult: MutableLiveData<RecordQAResult> = MutableLiveData()

    val qaResult: LiveData<RecordQAResult>
        get() = _qaResult

    private fun getQaResultData(): MutableLiveData<RecordQAResult> {
        return _qaResult
    }

    fun loadQaResult() {
        // Unlike the order-record loader, there is no in-flight guard here: each call starts a new
        // request, and every callback posts its own result.
        RecordingApi.getQaResults(object : ResultCallback<RecordQAResult> {
            override fun onFailure(code: Int, msg: String?) {
                getQaResultData().postValue(null)
            }

            override fun onSuccess(data: RecordQAResult) {
                getQaResultData().postValue(data)
            }

        })
    }

}
