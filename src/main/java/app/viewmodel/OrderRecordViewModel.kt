/*
 * Fetches order records through RecordingApi and exposes them as LiveData, posting the list on
 * success and null on failure. A loading flag makes loadOrderRecords ignore calls while a request
 * is outstanding. Both callbacks clear the flag before posting the result.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.module.remoted.objects.RecordOrderRecord
import com.zalnevan.recording.module.remoted.objects.RecordOrderRecordResult
import recording.api.RecordingApi
import recording.api.ResultCallback

class OrderRecordViewModel : ViewModel() {
    private val _orderRecords: MutableLiveData<List<RecordOrderRecord>> = MutableLiveData()
    private var loading: Boolean = false

    val orderRecords: LiveData<List<RecordOrderRecord>>
        get() = _orderRecords

    private fun getOrderRecordsData(): MutableLiveData<List<RecordOrderRecord>> {
        return _orderRecords
    }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun loadOrderRecords() {
        // A second call made before either callback runs returns here without sending a request,
        // so observers get only the first request's result.
        if (loading) {
            return
        }
        setLoading(true)
        RecordingApi.getOrderRecords(object : ResultCallback<RecordOrderRecordResult> {
            override fun onFailure(code: Int, msg: String?) {
                setLoading(false)
                getOrderRecordsData().postValue(null)
            }

            override fun onSuccess(data: RecordOrderRecordResult) {
                setLoading(false)
                getOrderRecordsData().postValue(data.orders)
            }
        })
    }

}
