/*
 * Shows each language entry as a row with its icon, its Chinese name and a check mark. Items come
 * from the base adapter through getItem, and rows are built by createItemViewHolder, which
 * inflates a LanguageViewHolder. Whether a row is checked is decided by an optional
 * SelectionChecker supplied from outside. The checker is only asked while a row is bound, so a
 * change in selection shows only after the rows are bound again.
 */
package recording.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.LanguageSelectItemBinding
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData
import recording.adapter.BaseRecyclerAdapter

/**
 * 录音语种选择适配器
 *
 */
class LanguageAdapter(context: Context) :
    BaseRecyclerAdapter<RecordLanguageData, LanguageAdapter.LanguageViewHolder>(
        context
    ) {

    /**
     * Lets the owner decide which entries count as selected without the adapter storing any
     * selection itself.
     */
    interface SelectionChecker {
        fun isSelected(data: RecordLanguageData?): Boolean
    }

    private var selectionChecker: SelectionChecker? = null

    fun setSelectionChecker(checker: SelectionChecker?) {
        this.selectionChecker = checker
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // When the item is null nothing is bound, so a recycled row keeps whatever it showed
        // before.
        val dataModel: RecordLanguageData? = getItem(position)
        if (dataModel != null) {
            holder.binding.languageSelectImageView.setImageResource(dataModel.icon)
            holder.binding.languageSelectNameView.text = dataModel.chinese
            // With no checker set, every row hides the check mark.
            if (selectionChecker != null && selectionChecker!!.isSelected(dataModel)) {
                holder.binding.languageSelectCheckView.visibility = View.VISIBLE
            } else {
                holder.binding.languageSelectCheckView.visibility = View.GONE
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return LanguageViewHolder(
            LanguageSelectItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    class LanguageViewHolder(binding: LanguageSelectItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val binding: LanguageSelectItemBinding

        init {
            this.binding = binding
        }
    }
}
