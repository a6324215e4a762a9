/*
 * Lists RecordTransEntity rows in two layouts, chosen by each entity's display value. Each layout
 * has an expandable action container and a play button. A single selection in selectedPosition,
 * toggled by tapping a row, decides which row shows its action container. Action buttons pass the
 * row's current adapter position to the OnItemActionListener and collapse the selection. On every
 * bind, the last row gets a highlighted style, and the play icon is animated when
 * isSelectable(position) is true.
 */
package app.recording

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.AudioTranslateItemBinding
import app.recording.binding.AudioTranslateLeftItemBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.database.objects.RecordTransEntity
import recording.adapter.BaseRecyclerAdapter
import dimen.DpUtils
import listener.DebouncedClickListener

class RecordListAdapter (context: Context) : BaseRecyclerAdapter<RecordTransEntity, RecyclerView.ViewHolder>(context) {
    /**
     * Callbacks receive the bindingAdapterPosition of the tapped row. In both layouts, the Copy
     * view calls onFirstOption, Edit calls onFourthOption, Delete calls onThirdOption, Fullscreen
     * calls onFifthOption, and the play view calls onPlay.
     */
    interface OnItemActionListener {
        fun onPlay(position: Int)
        fun onFirstOption(position: Int)
        fun onThirdOption(position: Int)
        fun onFifthOption(position: Int)
        fun onFourthOption(position: Int)
    }

    init {
        // 点击条目切换选中状态
        setOnItemClickListener(object: OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(v: View, position: Int) {
                // Tapping the selected row again sets the selection to -1, which collapses it.
                // Tapping another row moves the selection there. For example, if row 2 is selected
                // and row 5 is tapped, selectedPosition becomes 5, and the full refresh re-binds
                // both rows 2 and 5.
                selectedPosition = if (selectedPosition == position) {
                    -1
                } else {
                    position
                }
                notifyDataSetChanged()
            }
        })
    }

    // 拿到第一条数据的更新时间戳，没有数据时取当前时间
    val firstEntryTime: Long
        get() {
            // The getter is evaluated on every read, so with no data each read returns a fresh
            // clock value.
            val first = getItem(0)
            return first?.updateTime ?: System.currentTimeMillis()
        }

    fun isLastItem(position: Int): Boolean {
        // With 5 items only position 4 matches. With no items itemCount - 1 is -1, so no position
        // matches.
        return position == itemCount -1
    }


    /**
     * This field may be null. In that case button taps still clear the selection and refresh the
     * row, but nothing is reported.
     */
    private var listener: OnItemActionListener? = null

    private var selectedPosition = -1 // 记录当前选中的位置，-1表示无选中项

    fun setListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // A null item maps to 0, the audio layout. Values other than 0 or 1 fall through to an
        // empty placeholder holder.
        val item = getItem(position)
        return item?.display ?: 0;
    }

    /**
     * Click listeners are attached once per holder, when the holder is created. Each one reads
     * bindingAdapterPosition at click time, because a recycled holder can later show a different
     * row.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = AudioTranslateLeftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = AudioRecordHolder(binding)
                holder.binding.audioTransMoreCopy.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val position = holder.bindingAdapterPosition
                        // A holder that is being removed or is awaiting layout reports
                        // NO_POSITION, and the tap is ignored.
                        if (position != RecyclerView.NO_POSITION) {
                            listener?.onFirstOption(position)
                            // Clearing the selection and re-binding only this row hides its action
                            // container without a full list refresh.
                            selectedPosition = -1
                            notifyItemChanged(position)
                        }
                    }
                })
                holder.binding.audioTransMoreEdit.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener?.onFourthOption(position)
                            selectedPosition = -1
                            notifyItemChanged(position)
                        }
                    }
                })
                // Delete clears the selection before handing the row to the listener, since the
                // row is expected to go away.
                holder.binding.audioTransMoreDelete.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            selectedPosition = -1
                            notifyItemChanged(position)
                            // The listener receives the same position that was just refreshed, so
                            // it can remove the item at that index.
                            listener?.onThirdOption(position)
                        }
                    }
                })
                holder.binding.audioTransMoreFullscreen.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener?.onFifthOption(position)
                            selectedPosition = -1
                            notifyItemChanged(position)
                        }
                    }
                })
                // Play leaves the selection untouched, so an open action container stays open.
                holder.binding.audioTransDstPlayView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener?.onPlay(position)
                        }
                    }
                })
                return holder;
            }
            1 -> {
                val binding = AudioTranslateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = TextRecordHolder(binding)
                // This wiring mirrors the audio layout, with the same callback mapping and the
                // same selection clearing.
                holder.binding.moreCopy.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener?.onFirstOption(position)
                            selectedPosition = -1
                            notifyItemChanged(position)
                        }
                    }
                })
                holder.binding.moreEdit.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener?.onFourthOption(position)
                            selectedPosition = -1
                            notifyItemChanged(position)
                        }
                    }
                })
                holder.binding.moreDelete.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            selectedPosition = -1
                            notifyItemChanged(position)
                            listener?.onThirdOption(position)
                        }
                    }
                })
                holder.binding.moreFullscreen.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener?.onFifthOption(position)
                            selectedPosition = -1
                            notifyItemChanged(position)
                        }
                    }
                })
                holder.binding.dstPlayView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener?.onPlay(position)
                        }
                    }
                })
                return holder;
            }
            else -> EmptyHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When getItem returns null, nothing is bound. An EmptyHolder matches neither branch
        // below, so it is also left as is.
        val entity = getItem(position) ?: return
        // Only the final row is highlighted. Appending an item moves the highlight, but only the
        // rows that get re-bound change their look.
        val shouldHighlight = this.isLastItem(position)
        if (holder is AudioRecordHolder) {
            val binding = holder.binding
            if (shouldHighlight) {
                // Both background and stroke are set on every bind, so a recycled row loses a
                // previous highlight. The stroke is 2 dp, converted to pixels.
                binding.audioTransContentContainer.setRoundBackgroundColor(android.graphics.Color.parseColor("#EAFAFF"))
                binding.audioTransContentContainer.setRoundStroke(DpUtils.dpToPx(2).toInt(), android.graphics.Color.parseColor("#4FD7FF"))
            } else {
                binding.audioTransContentContainer.setRoundBackgroundColor(android.graphics.Color.WHITE)
                binding.audioTransContentContainer.setRoundStroke(0, 0)
            }

            // In this layout the text colours stay the same whether or not the row is highlighted.
            binding.audioTransSrcTextView.setTextColor(android.graphics.Color.parseColor("#333333"))
            binding.audioTransDstTextView.setTextColor(android.graphics.Color.parseColor("#1B86FE"))

            binding.audioTransSrcTextView.text = entity.text
            binding.audioTransDstTextView.text = entity.trans

            if (selectedPosition == position) {
                // 当前选中项，显示滑出内容
                binding.audioTransMoreContainer.visibility = View.VISIBLE
            } else {
                binding.audioTransMoreContainer.visibility = View.GONE
            }

            // The play view appears only when the entity has a non-empty transVPath.
            // isSelectable(position) then chooses between an animated drawable and a static icon.
            if (!entity.transVPath.isNullOrEmpty()) {
                binding.audioTransDstPlayView.visibility = View.VISIBLE
                if (this.isSelectable(position)) {
                    // The cast on the following line requires this resource to inflate as an
                    // AnimationDrawable, and start() runs its frames.
                    binding.audioTransDstPlayView.setImageResource((R.drawable.record_audio_play_blue_anim))
                    (binding.audioTransDstPlayView.drawable as AnimationDrawable).start()
                } else {
                    binding.audioTransDstPlayView.setImageResource(R.mipmap.audio_common_voice_blue)
                }
            } else {
                binding.audioTransDstPlayView.visibility = View.GONE
            }
        } else if (holder is TextRecordHolder) {
            val binding = holder.binding
            // The colours here reverse those of the non-last rows. The last row gets a light fill
            // with dark source text and blue target text, while other rows get a blue fill with
            // white text.
            if (shouldHighlight) {
                binding.contentContainer.setRoundBackgroundColor(android.graphics.Color.parseColor("#EAFAFF"))
                binding.contentContainer.setRoundStroke(DpUtils.dpToPx(2).toInt(), android.graphics.Color.parseColor("#4FD7FF"))

                binding.srcTextView.setTextColor(android.graphics.Color.parseColor("#333333"))
                binding.dstTextView.setTextColor(android.graphics.Color.parseColor("#1B86FE"))

            } else {
                binding.contentContainer.setRoundBackgroundColor(android.graphics.Color.parseColor("#4FA2FF"))
                binding.contentContainer.setRoundStroke(0, 0)

                binding.srcTextView.setTextColor(android.graphics.Color.WHITE)
                binding.dstTextView.setTextColor(android.graphics.Color.WHITE)
            }
            binding.srcTextView.text = entity.text
            binding.dstTextView.text = entity.trans

            if (selectedPosition == position) {
                // 当前选中项，显示滑出内容
                binding.moreContainer.visibility = View.VISIBLE
            } else {
                binding.moreContainer.visibility = View.GONE
            }

            if (!entity.transVPath.isNullOrEmpty()) {
                binding.dstPlayView.visibility = View.VISIBLE
                if (this.isSelectable(position)) {
                    // The icon colour follows the background: blue on the light highlighted fill,
                    // white on the blue fill.
                    binding.dstPlayView.setImageResource(if (shouldHighlight) R.drawable.record_audio_play_blue_anim else R.drawable.record_audio_play_white_anim)
                    (binding.dstPlayView.drawable as AnimationDrawable).start()
                } else {
                    binding.dstPlayView.setImageResource(if (shouldHighlight) R.mipmap.audio_common_voice_blue else R.mipmap.audio_common_voice_white)
                }
            } else {
                binding.dstPlayView.visibility = View.GONE
            }

        }
    }

    /**
     * The binding is exposed so that the click wiring and onBindViewHolder can reach this layout's
     * views.
     */
    class AudioRecordHolder(
        binding: AudioTranslateLeftItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val binding: AudioTranslateLeftItemBinding = binding
    }

    class TextRecordHolder(
        binding: AudioTranslateItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val binding: AudioTranslateItemBinding = binding
    }

    /**
     * Used for unknown view types. It carries a bare View and is never bound.
     */
    class EmptyHolder(view: View) : RecyclerView.ViewHolder(view)
}
