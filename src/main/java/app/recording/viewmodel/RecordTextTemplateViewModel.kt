/*
 * Loads text template categories from RecordingApi into categories and keeps the template the user
 * picks in a separate LiveData. Both are written with postValue, so callers on any thread can set
 * them.
 */
package app.recording.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.module.remoted.objects.RecordTextTemplate
import com.zalnevan.recording.module.remoted.objects.RecordTextTemplateCategory
import com.zalnevan.recording.module.remoted.objects.RecordTextTemplateResult
import recording.api.RecordingApi
import recording.api.ResultCallback

class RecordTextTemplateViewModel : ViewModel() {
    private val categories = MutableLiveData<List<RecordTextTemplateCategory>>()

    /**
     * 当前模板
     */
    private val templates = MutableLiveData<RecordTextTemplate>()

    /**
     * 获取模板分类
     */
    fun getCategories(): LiveData<List<RecordTextTemplateCategory>> {
        return categories
    }

    /**
     * 获取当前模板
     */
    fun getTemplate(): LiveData<RecordTextTemplate> {
        return templates
    }

    /**
     * 设置当前模板
     */
    fun setTemplate(speaker: RecordTextTemplate?) {
        // A null template is posted as is and reaches observers as null.
        templates.postValue(speaker)
    }

    /**
     * 加载文本模板
     */
    fun loadTemplates() {
        RecordingApi.getTextTemplates(
            object : ResultCallback<RecordTextTemplateResult> {
                override fun onFailure(error: Int, msg: String?) {
                    // On failure null is posted, so category observers must handle a null list.
                    categories.postValue(null)
                }

                override fun onSuccess(data: RecordTextTemplateResult) {
                    categories.postValue(data.categories)
                }
            }
        )
    }

}
