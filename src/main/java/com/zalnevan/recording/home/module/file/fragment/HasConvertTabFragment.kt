/*
 * Shows the list emitted by the view model's getFavoriteRecords() as a recycler of recordings,
 * switching between loading, empty and content views as emissions arrive. onViewInitialized wires
 * everything in one pass. It subscribes to the list, builds the adapter with its click, filter and
 * more-action callbacks, and subscribes to selection, progress and result data. It then shows the
 * loading view. The inherited view model and loading dialog are shared by all these callbacks:
 * list and selection emissions drive mAdapter, while progress and results drive the dialog and
 * toasts.
 */
package com.zalnevan.recording.home.module.file.fragment

import recording.adapter.BaseRecyclerAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.recording.binding.FileNotConvertBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.dordenia.common.utils.ToastUtils
import app.divider.RecordDividerDecoration
import dimen.DpUtils
import fileadapter.RecordAudioAdapter
import listener.RecordAudioListener

/**
 * <pre>
 *  remark: 已经转文字的录音文件
 * </pre>
 */
class HasConvertTabFragment : BasicConvertTabFragment<FileNotConvertBinding>() {

    /**
     * Assigned in onViewInitialized after the list observer is registered, so every use goes
     * through ?. and an emission seen while it is null changes only visibility, not items.
     */
    private var mAdapter: RecordAudioAdapter? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FileNotConvertBinding {
        return FileNotConvertBinding.inflate(inflater, container, attachToRoot)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInitialized(view: View) {
        // A null or empty list shows the empty view; any other list switches to the content view
        // and replaces all adapter items with the new list.
        mViewModel.getFavoriteRecords().observe(this, object : Observer<List<RecordAudioEntity>?> {
            override fun onChanged(o: List<RecordAudioEntity>?) {
                if (o.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    showContentView()
                    mAdapter?.replaceItems(o)
                }
            }
        })

        // list of children view
        with(binding) {
            emptyView.setEmptyButtonVisible(false)
            emptyView.setEmptyDesc("")
            emptyView.setEmptyImage(R.mipmap.audio_common_empty_image)

            recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
            // Insets each divider 16 dp on both left and right, converted to pixels with toInt(),
            // which truncates any fraction.
            recyclerView.addItemDecoration(RecordDividerDecoration(requireContext()).apply {
                setLeftRightOffsets(
                    DpUtils.dpToPx(16).toInt(),
                    DpUtils.dpToPx(16).toInt()
                )
            })
            mAdapter = RecordAudioAdapter(requireContext()).apply {
                setListener(object : RecordAudioListener {
                    // This callback and the row click below both open the same detail screen.
                    override fun onViewClick(entity: RecordAudioEntity?) {
                        entity?.openDetail(this@HasConvertTabFragment.context)
                    }

                    override fun onPlayClick(entity: RecordAudioEntity?) {
                        mViewModel.selectEntity(entity)
                    }

                    override fun onMoreClick(entity: RecordAudioEntity?) {
                        showAudioMoreActionDialog(entity)
                    }
                })

                // Hands the adapter whatever toggleSelection reports for this position's entity;
                // the nullable cast lets a null item through but throws if the item is some other
                // type.
                setItemFilter(object : BaseRecyclerAdapter.ItemFilter {
                    override fun accept(position: Int): Boolean {
                        return mViewModel.toggleSelection(mAdapter?.getItem(position) as RecordAudioEntity?)
                    }
                })

                setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        (mAdapter?.getItem(position) as RecordAudioEntity?)?.openDetail(this@HasConvertTabFragment.context)
                    }
                })
            }
            recyclerView.setAdapter(mAdapter)
        }

        // subscribe live data
        mViewModel.getSelectionChange().observe(this, object : Observer<Pair<RecordAudioEntity?, Boolean>?> {
            // Any selection change redraws the whole list, because the pair is not used to find
            // the changed row; hence the suppressed lint warning.
            override fun onChanged(r: Pair<RecordAudioEntity?, Boolean>?) {
                mAdapter?.notifyDataSetChanged()
            }
        })
        mViewModel.progressLiveData.observe(this, object : Observer<Float?> {
            // Null progress values are skipped, and nothing happens while no loading dialog
            // exists.
            override fun onChanged(p: Float?) {
                p?.let { mLoadingDialog?.refreshPercent(it) }
            }
        })

        // handle action result
        mViewModel.renameResultLiveData.observe(this, RenameResultObserver())
        // Both result observers toast on each emission without reading the pair.
        mViewModel.deleteResultLiveData.observe(this, DeleteResultObserver())
        mViewModel.createResultLiveData.observe(this,
            object : Observer<Pair<Boolean?, RecordAudioEntity?>?> {
                override fun onChanged(r: Pair<Boolean?, RecordAudioEntity?>?) {
                    // The dialog is dismissed before either toast; a null pair or a first value of
                    // null or false takes the second branch.
                    dismissLoadingDialog()
                    if (r != null && r.first == true) {
                        ToastUtils.showToast("")
                    } else {
                        ToastUtils.showToast("")
                    }
                }
            })

        // Runs last, so the screen starts in the loading state until a list emission picks empty
        // or content.
        showLoadingView()
    }

    private fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showContentView() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * A nested class with no reference to the fragment; onChanged only forwards to onPairReceived.
     */
    private class RenameResultObserver : Observer<Pair<Boolean?, RecordAudioEntity?>?> {
        override fun onChanged(r: Pair<Boolean?, RecordAudioEntity?>?) {
            onPairReceived(r)
        }

        fun onPairReceived(r: Pair<Boolean?, RecordAudioEntity?>?) {
            ToastUtils.showToast("")
        }
    }

    private class DeleteResultObserver : Observer<Pair<Boolean?, RecordAudioEntity?>?> {
        override fun onChanged(r: Pair<Boolean?, RecordAudioEntity?>?) {
            onPairReceived(r)
        }

        fun onPairReceived(r: Pair<Boolean?, RecordAudioEntity?>?) {
            ToastUtils.showToast("")
        }
    }
}
