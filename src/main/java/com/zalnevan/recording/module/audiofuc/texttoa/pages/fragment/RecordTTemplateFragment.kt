/*
 * Lists one category of text templates and passes the template the user toggles to a view model
 * shared with the host activity. The category must be set through setTTemplateCategory before the
 * view is initialized, because it is read once to fill the adapter and to choose between the list
 * and the empty view.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.fragment

import recording.adapters.TextTemplateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.databinding.RecordFragmentTtemplateBinding as TTemplateFragmentBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.remoted.objects.RecordTextTemplate
import com.zalnevan.recording.module.remoted.objects.RecordTextTemplateCategory
import com.dordenia.common.app.KiiBaseFragment
import app.divider.RecordDividerDecoration
import app.recording.viewmodel.RecordTextTemplateViewModel

class RecordTTemplateFragment : KiiBaseFragment<TTemplateFragmentBinding>() {

    /**
     * Read only in onViewInitialized, so a later call to setTTemplateCategory does not refresh the
     * list on screen.
     */
    private var mTTemplateCategory: RecordTextTemplateCategory? = null

    private var mAdapter: TextTemplateAdapter? = null

    private val mViewModel: RecordTextTemplateViewModel by activityViewModels()

    fun setTTemplateCategory(tTemplateCategory: RecordTextTemplateCategory?) {
        mTTemplateCategory = tTemplateCategory
    }

    override fun onViewInitialized(view: View) {
        mAdapter = TextTemplateAdapter(requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(RecordDividerDecoration(requireContext()))
        binding.recyclerView.adapter = mAdapter
        // The data is passed as it is, with no null filtering, unlike in the speaker fragment.
        mAdapter?.replaceItems(mTTemplateCategory?.data)
        // Toggling a row stores that template in the activity-scoped view model. Other screens of
        // the same activity read the chosen template from there.
        mAdapter?.setListener(object : TextTemplateAdapter.TextTemplateListener {
           override fun onToggle(template: RecordTextTemplate?) {
                mViewModel.setTemplate(template)
            }
        })

        binding.emptyView.setEmptyButtonVisible(false)
        binding.emptyView.setEmptyImage(R.mipmap.audio_common_empty_voice)
        binding.emptyView.setEmptyDesc("暂无数据")
        // A null category, null data or an empty list all count as empty. The empty view is shown,
        // and the RecyclerView is hidden so the two never appear together.
        if (mTTemplateCategory?.data.isNullOrEmpty()) {
            binding.emptyView.visibility = VISIBLE
            binding.recyclerView.visibility = GONE
        } else {
            binding.emptyView.visibility = GONE
            binding.recyclerView.visibility = VISIBLE
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): TTemplateFragmentBinding {
        return TTemplateFragmentBinding.inflate(inflater, parent, attachToParent);
    }
}
