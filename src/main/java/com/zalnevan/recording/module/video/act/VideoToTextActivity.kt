/*
 * Shows the user's imported videos in a list and lets them import more, play one, or start
 * converting one to text. The import, retry and per-row "more" actions each first request storage
 * permission. The "more" action then checks the network, the cached VIP flag and a usage cap
 * before opening a scene picker, whose choice comes back through the scene manager's callback. Row
 * taps open VideoPlayActivity only when the file exists on disk. The selected video and scene are
 * held in fields until onReset clears them. The VIP flag is refreshed in onResume, so a purchase
 * takes effect when the user returns to this screen.
 */
package com.zalnevan.recording.module.video.act

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.zalnevan.recording.common.rxevent.DBVideoChangedEvent
import com.zalnevan.recording.common.rxevent.VideoImportSuccessEvent
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.ali.data.SceneData
import app.recording.transcribe.AudioToTextExecutor
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.video.play.VideoPlayActivity
import com.zalnevan.recording.module.video.videoimport.act.VideoImportActivity
import com.zalnevan.recording.module.video.videoimport.data.VideoFile
import com.zalnevan.recording.module.vip.VipRechargeActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.KiiBaseDialog
import app.activity.ActivityStackManager
import lib.common.base.event.EventBusUtils
import listener.DebouncedClickListener
import logging.Logger
import resource.ResourceManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import com.dordenia.common.utils.FileUtils
import lib.recorder.app.data.transcribe.viewmodel.NonVipTextViewModel
import app.recording.binding.VideoToTextBinding
import lib.recorder.app.module.audio.scene.AudioToTextSceneManager
import lib.recorder.app.module.audioimport.AudioImportManager
import permissions.PermissionHelper
import lib.recorder.app.module.usage.dosage.VipDosageManager
import lib.recorder.app.module.video.act.DbVideoChangedObserver
import lib.recorder.app.module.video.act.ErrorObserver
import lib.recorder.app.module.video.act.LoadingObserver
import lib.recorder.app.module.video.act.ProgressObserver
import lib.recorder.app.module.video.act.ResultObserver
import lib.recorder.app.module.video.act.StateObserver
import lib.recorder.app.module.video.act.TaskObserver
import lib.recorder.app.module.video.act.TranscribeObserver
import lib.recorder.app.module.video.act.VideoImportSuccessObserver
import lib.recorder.app.module.video.act.adapter.VideoToTextAdapter
import app.video.text.VideoToTextViewModel
import lib.recorder.app.module.vip.VipManager

class VideoToTextActivity : KiiBaseActivity() {

    private val TAG: String = "VideoToTextActivity"

    /**
     * Obtained through viewModels(), so it is scoped to this activity and kept across
     * configuration changes; loadData on it is the only data request made here.
     */
    private val viewModel: VideoToTextViewModel by viewModels()
    /**
     * Lazy, so the helper is built on the first button press, after the activity exists and can be
     * passed in.
     */
    private val mPermissionHelper by lazy { PermissionHelper(this) }

    private val mAudioImportManager by lazy { AudioImportManager() }
    /**
     * Set back to null after each dismissal, so the null check in dismissLoadingDialog makes
     * repeated calls do nothing.
     */
    private var loadingDialog: CommonLoadingDialog? = null

    /**
     * The same executor instance is released both when a scene is picked and in onReset.
     */
    private val mAudioToTextHelper by lazy { AudioToTextExecutor(this) }
    private val audioToTextViewModel: NonVipTextViewModel by viewModels()

    private val mAudioToTextSceneManager by lazy { AudioToTextSceneManager() }
    private val mVipDosageManager by lazy { VipDosageManager() }

    /**
     * Read only by the "more" gate. It is written only in onResume, so it holds the status from
     * the latest resume; returning from VipRechargeActivity resumes this screen and re-reads it
     * before the next tap.
     */
    private var isVip: Boolean = false
    private var adapter: VideoToTextAdapter? = null

    /**
     * Set inside the permission callback before the network and VIP checks. A failed later check
     * therefore still leaves the video recorded here.
     */
    private var selectedVideoFile: VideoFile? = null
    private var selectedAudioFile: AudioFile? = null
    private var selectedScene: SceneData? = null

    override fun createBinding(layoutInflater: LayoutInflater): ViewBinding {
        return VideoToTextBinding.inflate(layoutInflater)
    }

    override fun getStatusView(): View = (rootBinding as VideoToTextBinding).statusView

    override fun isStatusBarTransparent(): Boolean = true

    /**
     * Both event observers receive this activity, so they can act on its views and view model when
     * a video is added to the database or an import finishes.
     */
    override fun initEvents() {
        // 注册DB视频变化事件监听
        EventBusUtils.subscribe(this, DBVideoChangedEvent::class.java, DbVideoChangedObserver(this))
        // 注册视频导入成功事件监听
        EventBusUtils.subscribe(this, VideoImportSuccessEvent::class.java, VideoImportSuccessObserver(this))
    }

    override fun initListeners() {
        // 注册音频转写观察者
        audioToTextViewModel.loadingData.e(this, LoadingObserver(this))
        audioToTextViewModel.errorData.e(this, ErrorObserver(this))
        audioToTextViewModel.resultData.e(this, ResultObserver(this))
        viewModel.progressData.e(this, ProgressObserver(this))
        viewModel.stateData.e(this, StateObserver(this))
        viewModel.taskData.e(this, TaskObserver(this))
        viewModel.transcribeData.e(this, TranscribeObserver(this))

        // 设置场景选择监听
        mAudioToTextSceneManager.callback = object : AudioToTextSceneManager.SceneCallback {
            override fun onSceneSelected(sceneData: SceneData) {
                selectedScene = sceneData
                // The executor is released only when it reports isReady; otherwise it is left as
                // is before scenes are reloaded.
                if (mAudioToTextHelper.isReady) {
                    mAudioToTextHelper.release()
                }
                audioToTextViewModel.loadScenes()
            }
        }

        (rootBinding as VideoToTextBinding).backButton.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                ActivityStackManager.finishTopActivity()
            }
        })

        (rootBinding as VideoToTextBinding).importButton.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The launch decision is made inside the callback, after the request completes, by
                // re-reading isStorageGranted rather than by parsing details.
                mPermissionHelper.requestStorage(object : PermissionHelper.Callback {
                    override fun onPermissionResult(details: String?) {
                        if (mPermissionHelper.isStorageGranted) {
                            VideoImportActivity.startActivity(
                                this@VideoToTextActivity,
                                "intent_source_from_audio_to_text"
                            )
                        } else {
                            ToastUtils.show("请手动开启存储权限")
                        }
                    }
                })
            }
        })

        (rootBinding as VideoToTextBinding).retryButton.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                mPermissionHelper.requestStorage(object : PermissionHelper.Callback {
                    override fun onPermissionResult(details: String?) {
                        if (mPermissionHelper.isStorageGranted) {
                            VideoImportActivity.startActivity(
                                this@VideoToTextActivity,
                                "intent_source_from_audio_to_text"
                            )
                        } else {
                            ToastUtils.show("请手动开启存储权限")
                        }
                    }
                })
            }
        })

        // Starts with an empty list; rows appear only when the view model's data reaches it.
        adapter = VideoToTextAdapter(this, arrayListOf())
        (rootBinding as VideoToTextBinding).recyclerView.layoutManager = LinearLayoutManager(this)

        // This cast assumes the RecyclerView still has a DefaultItemAnimator, which is its default
        // animator.
        val itemAnimator =
            (rootBinding as VideoToTextBinding).recyclerView.itemAnimator as DefaultItemAnimator
        // With change animations off, a changed row is rebound in place rather than cross-faded
        // between old and new holders.
        itemAnimator.supportsChangeAnimations = false

        (rootBinding as VideoToTextBinding).recyclerView.adapter = adapter

        adapter?.onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A null item ends the click with no effect.
                val videoFile = adapter?.getItem(position) as VideoFile?
                if (videoFile != null) {
                    val activity: Activity = this@VideoToTextActivity

                    // A missing file shows a toast and stops. The check at 175 additionally skips
                    // the launch while the activity is finishing.
                    if (!FileUtils.exists(videoFile.filePath)) {
                        ToastUtils.show("视频资源异常!")
                        return
                    }

                    if (!activity.isFinishing && FileUtils.exists(videoFile.filePath)) {
                        val intent = Intent(activity, VideoPlayActivity::class.java)
                        intent.putExtra("video_path", videoFile.filePath)
                        intent.putExtra("video_name", videoFile.fileName)
                        ActivityUtils.startActivity(activity, intent)
                        // Replaces the default window transition with a fade in and fade out for
                        // the player screen.
                        activity.overridePendingTransition(
                            io.paperdb.R.anim.abc_fade_in,
                            io.paperdb.R.anim.abc_fade_out
                        )
                    }
                }
            }
        }

        adapter?.onMoreClickListener = object : VideoToTextAdapter.OnMoreClickListener {
            override fun onMoreClick(videoFile: VideoFile, position: Int) {
                // The checks run in a fixed order: storage permission, then network, then VIP,
                // then the usage cap, then the scene picker. Example: with permission granted but
                // no network, the video is recorded, a toast is shown and nothing else happens.
                mPermissionHelper.requestStorage(object : PermissionHelper.Callback {
                    override fun onPermissionResult(details: String?) {
                        if (mPermissionHelper.isStorageGranted) {
                            selectedVideoFile = videoFile

                            val activity = this@VideoToTextActivity
                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                ToastUtils.show(ResourceManager.getString(2131755043))
                                return
                            }

                            if (!activity.isVip) {
                                VipRechargeActivity.start(activity, "vip_tip_zwz_spzwz")
                                return
                            }

                            // The result arrives asynchronously. A capped result shows a toast;
                            // otherwise the scene picker opens, and its choice comes back through
                            // the callback set at 102.
                            activity.mVipDosageManager.checkDosage(16, object : VipDosageManager.Callback {
                                override fun onDosageResult(funcId: Int, isDosageCapped: Boolean, isVip: Boolean) {
                                    if (isDosageCapped) {
                                        ToastUtils.show("您当月使用量已达上限，暂不可用")
                                    } else {
                                        activity.mAudioToTextSceneManager.show(activity)
                                    }
                                }
                            })
                        } else {
                            ToastUtils.show("请手动开启存储权限")
                        }
                    }
                })
            }
        }

        (rootBinding as VideoToTextBinding).vipButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                VipRechargeActivity.start(this@VideoToTextActivity, "video_to_text_ypzx_db")
            }
        })

        // This flag is set once, before any conversion can be started from this screen.
        mAudioToTextHelper.showLoading = false

        (rootBinding as VideoToTextBinding).emptyLayout.visibility = View.VISIBLE
        (rootBinding as VideoToTextBinding).resultLayout.visibility = View.GONE
        (rootBinding as VideoToTextBinding).recyclerView.visibility = View.GONE

        // Called last, once the adapter, listeners and observers are all in place.
        viewModel.loadData()
    }

    /**
     * Any Throwable is caught and logged. If dismissing or release throws, the remaining steps are
     * skipped, so the selection fields keep their values.
     */
    override fun onReset() {
        try {
            dismissLoadingDialog()

            mAudioToTextHelper.release()

            selectedVideoFile = null
            selectedScene = null
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    fun dismissLoadingDialog() {
        // When the activity is no longer alive, the method returns at once and loadingDialog keeps
        // its reference.
        if (!isActivityAlive()) {
            return
        }

        val dialog: KiiBaseDialog
        if (this.loadingDialog != null) {
            dialog = this.loadingDialog as KiiBaseDialog

            dialog.dismissAllowingStateLoss()

            this.loadingDialog = null
        }
    }

    public override fun onResume() {
        super.onResume()

        // 更新VIP状态
        this.isVip = VipManager.isVipUser()

        // Every row is rebound on each resume, so the list is redrawn after the VIP flag has been
        // re-read above.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
