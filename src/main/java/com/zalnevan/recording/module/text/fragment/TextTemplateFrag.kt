/*
 * Lists the items of a TextTemplate in a RecyclerView. Tapping a row expands or collapses it, and
 * selecting its text forwards that item to onTextTemplateSelectListener. The host supplies the
 * template through setTextTemplate before the view is initialized, because onViewInitialized reads
 * its items only once to fill the adapter. A null template or an empty item list leaves the
 * adapter on its initial empty list, with no separate empty view.
 */
package com.zalnevan.recording.module.text.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.module.text.data.TextTemplate
import com.dordenia.common.app.KiiBaseFragment
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import app.recorder.core.databinding.FragmentTextTemplateBinding
import recording.adapters.TextTemplateAdapter
import app.recorder.core.feature.text.callback.TextTemplateSelectListener

class TextTemplateFrag : KiiBaseFragment<FragmentTextTemplateBinding>() {

    private var textTemplateAdapter: TextTemplateAdapter? = null

    // args
    private var textTemplate: TextTemplate? = null
    /**
     * Assigned by the host; while it is null, text selections are ignored.
     */
    var onTextTemplateSelectListener: TextTemplateSelectListener? = null

    /**
     * Must run before onViewInitialized; a later call only stores the template and does not
     * refresh the list.
     */
    fun setTextTemplate(textTemplate: TextTemplate) {
        this.textTemplate = textTemplate
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTextTemplateBinding {
        return FragmentTextTemplateBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewInitialized(view: View) {
        textTemplateAdapter = TextTemplateAdapter(requireContext(), ArrayList<TextTemplate.TemplateItem>())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = textTemplateAdapter
        textTemplateAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                textTemplateAdapter?.let {
                    // The item lookup is cast back to TemplateItem; a null result skips the
                    // toggle.
                    val textItem = (it.getItem(position)) as TextTemplate.TemplateItem?
                    textItem?.let { item ->
                        item.isExpanded = item.isExpanded.not()
                        // Only the tapped row is rebound, so flipping isExpanded from false to
                        // true redraws just that position.
                        it.notifyItemChanged(position)
                    }
                }
            }
        })
        textTemplateAdapter?.setOnTextItemSelectListener(object : TextTemplateAdapter.OnTextSelectListener {
            override fun onTextSelected(text: TextTemplate.TemplateItem) {
                onTextTemplateSelectListener?.onTextTemplateSelected(text)
            }
        })
        textTemplate?.items?.let {
            if(it.isNotEmpty()) {
                // Skipping an empty list keeps the adapter on the empty ArrayList it was created
                // with.
                textTemplateAdapter?.refresh(it)
            }
        }
    }
}
