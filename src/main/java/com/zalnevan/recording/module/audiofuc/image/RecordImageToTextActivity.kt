/*
 * Hosts a photo-to-text screen: the user picks an image, straightens or crops it, and sends the
 * cropped region for recognition in one of two modes, image-to-text or image-to-audio. The
 * companion launchers decide whether the screen opens directly or a VIP charge page opens. After
 * start, onReady checks storage permission, which leads to the image picker, loadImage and the
 * crop view. Rotation and recognition run off the main thread. The bitmap field holds the working
 * image, and the processing flag keeps rotations from overlapping.
 */
package com.zalnevan.recording.module.audiofuc.image

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.account.AccountSession
import com.zalnevan.permission.PermissionRequester
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.recording.module.audiofuc.detail.RecordTextDetailActivity
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.runSafety
import com.dordenia.common.utils.showLoadingToast
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import app.permission.PermissionManager
import me.pqpo.smartcropperlib.SmartCropper
import app.recording.binding.ImageToTextBinding
import app.basetool.AuthManager
import ext.putEnum
import ext.runBlockWithCallback
import app.AppConfig
import app.imagetext.RecordImageBitmapHelper
import app.imagetext.TextImportHelper
import app.picker.GetContentContract
import recording.ocr.ImageToTextViewModel
import listener.DebouncedClickListener
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager

/**
 * 录音与文件-拍照识字-启动页页面
 */
class RecordImageToTextActivity : KiiBaseActivity<ImageToTextBinding>() {
    companion object {
        private const val EXTRA_FUNC_TYPE: String = "extra_func_type"

        /**
         * Runs once, when the companion is first loaded, so the detector exists before toolsAuto
         * calls SmartCropper.scan.
         */
        init {
            SmartCropper.buildImageDetector(AppConfig.getAppContext())
        }

        /**
         * When the VIP has not expired, the trail query's Boolean decides between opening the
         * screen and opening the charge page. When it has expired, the screen starts without an
         * extra, so funcType stays IMAGE_TO_TEXT.
         */
        fun launchImageToAudio(context: Context?, from: String? = null) {
            if (!AccountSession.isVipExpired()) {
                RecordTrailManager.queryTrailResult(RecordFuncType.IMAGE_TO_AUDIO) {
                    openImageToAudio(context, from, it)
                }
            } else {
                ActivityUtils.startActivity(context, RecordImageToTextActivity::class.java)
            }
        }

        /**
         * Follows the same branching as launchImageToAudio, but uses the IMAGE_TO_TEXT trail type.
         */
        fun launchImageToText(context: Context?, from: String?) {
            if (!AccountSession.isVipExpired()) {
                RecordTrailManager.queryTrailResult(RecordFuncType.IMAGE_TO_TEXT) {
                    openImageToText(context, from, it)
                }
            } else {
                ActivityUtils.startActivity(context, RecordImageToTextActivity::class.java)
            }
        }

        /**
         * A true result opens the screen with IMAGE_TO_TEXT stored under EXTRA_FUNC_TYPE. A false
         * result sends the user to the charge page with the same from value.
         */
        private fun openImageToText(context: Context?, from: String?, result: Boolean) {
            if (result) {
                val bundle = Bundle()
                bundle.putEnum(EXTRA_FUNC_TYPE, RecordFuncType.IMAGE_TO_TEXT)
                ActivityUtils.startActivity(
                    context,
                    RecordImageToTextActivity::class.java,
                    bundle
                )
            } else {
                RecordVipChargeActivity.launch(context, from)
            }
        }

        /**
         * Mirrors openImageToText, but stores IMAGE_TO_AUDIO as the mode.
         */
        private fun openImageToAudio(context: Context?, from: String?, result: Boolean) {
            if (result) {
                val bundle = Bundle()
                bundle.putEnum(EXTRA_FUNC_TYPE, RecordFuncType.IMAGE_TO_AUDIO)
                ActivityUtils.startActivity(
                    context,
                    RecordImageToTextActivity::class.java,
                    bundle
                )
            } else {
                RecordVipChargeActivity.launch(context, from)
            }
        }
    }


    /**
     * Holds the working image shown in cropImageView. It is null until loadImage succeeds, and it
     * is replaced by each finished rotation.
     */
    private var bitmap: Bitmap? = null
    // 上一次操作还未完成
    private var processing: Boolean = false
    /**
     * Kept so the load callback can dismiss the dialog, and then cleared.
     */
    private var loadingToast: RecordLoadingDialog? = null

    private val viewModel by viewModels<ImageToTextViewModel>()
    private val permissionHelper = PermissionRequester(this)
    private var funcType: RecordFuncType = RecordFuncType.IMAGE_TO_TEXT

    override fun inflateBinding(inflater: LayoutInflater): ImageToTextBinding {
        return ImageToTextBinding.inflate(inflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * A null bundle or a missing key falls back to IMAGE_TO_TEXT. A present value must be the
     * exact name of a RecordFuncType constant, or valueOf throws.
     */
    override fun onParseExtras(savedState: Bundle?) {
        funcType = savedState?.getString(EXTRA_FUNC_TYPE)
            ?.let<String, RecordFuncType>(RecordFuncType::valueOf)
            ?: RecordFuncType.IMAGE_TO_TEXT
    }

    override fun initViews() {
        // Passes the mode to the view model before any recognition can start.
        viewModel.setFuncType(funcType)
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                finishActivity()
            }
        })
        binding.toolsAuto.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val bitmap = bitmap
                // Scans the current bitmap and moves the crop handles to the detected corner
                // points.
                val cropPoints = SmartCropper.scan(bitmap)
                binding.cropImageView.setCropPoints(cropPoints)
            }
        })
        binding.toolsTurnLeft.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                rotateBitmapBy(-90f)
            }
        })
        binding.toolsTurnRight.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                rotateBitmapBy(90f)
            }
        })
        binding.toolsScan.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Recognition starts only if the usage check returns true. Progress is shown
                // before the cropped region is handed to the view model.
                RecordUsageManager.queryUsageStatus(funcType) {
                    if (it) {
                        setProgressVisible(true)
                        val bitmap = binding.cropImageView.crop()
                        viewModel.recognizeBitmap(bitmap!!)
                    } else {
                        ToastUtils.showToast("该账号转换较频繁，请联系客服处理~")
                    }
                }
            }
        })
        binding.scanningCancel.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Hides the progress overlay first, then tells the view model to stop the running
                // recognition.
                setProgressVisible(false)
                viewModel.cancel()
            }
        })
        // Every result hides the progress overlay. A null or empty string only shows a toast. Any
        // other text is imported as a text file, and the detail screen opens with the id of the
        // returned record, if there is one.
        viewModel.getResultLiveData().observe(this) {
            setProgressVisible(false)
            if (it.isNullOrEmpty()) {
                ToastUtils.showToast("识别失败，请确认选中区域有效~")
                return@observe
            }
            val audio = TextImportHelper.INSTANCE.importTextFile(it)
            RecordTextDetailActivity.start(this@RecordImageToTextActivity, audio?.getId(), true)
        }
        // Starts with the scanning overlay hidden.
        setProgressVisible(false)
    }

    override fun onReady() {
        // Requested before the picker opens, so the token can be ready by the time recognition
        // runs.
        AuthManager.ensureBaiToken()
        // With both storage permissions already held, the picker opens at once. Otherwise it opens
        // from the permission callback.
        if (!PermissionManager.arePermissionsGranted(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        ) {
            requestStoragePermission()
        } else {
            launchImagePicker()
        }
    }

    override fun getRootView(): View {
        return binding.statusBar
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.scanningView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns early while a rotation is running or before an image is loaded, so at most one
     * rotation runs at a time. For example, turning a 400x300 image by -90 or 90 produces a
     * 300x400 image.
     */
    private fun rotateBitmapBy(angle: Float) {
        if (processing || bitmap == null) {
            return
        }
        processing = true
        runBlockWithCallback({
            // The current bitmap is read again when the background work runs
            val source = bitmap ?: return@runBlockWithCallback null
            val matrix = Matrix()
            matrix.postRotate(angle)
            // A null result from this block leaves the old image in place. The flag is cleared
            // either way.
            runSafety {
                Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            }
        }) {
            processing = false
            if (null != it) {
                // The old bitmap is recycled only after the rotated copy exists, and then the crop
                // view switches to the new one.
                this.bitmap?.recycle()
                this.bitmap = it
                binding.cropImageView.setImageToCrop(it)
            }
        }
    }

    /**
     * Shows a loading dialog while the bitmap is decoded off the main thread. A null result closes
     * the screen with an error toast.
     */
    private fun loadImage(uri: Uri) {
        loadingToast = showLoadingToast(this, "加载中...")
        runBlockWithCallback({
            RecordImageBitmapHelper.loadBitmapFromUri(this, uri)
        }) {
            loadingToast?.dismissAllowingStateLoss()
            loadingToast = null
            if (it == null) {
                ToastUtils.showToast("图片处理出错~")
                finishActivity()
            } else {
                bitmap = it
                binding.cropImageView.setImageToCrop(it)
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires. A null Uri, such as when the
     * picker is cancelled, finishes the screen.
     */
    private val pickImageLauncher = registerForActivityResult(GetContentContract()) {
        if (null != it) {
            loadImage(it)
        } else {
            finishActivity()
        }
    }

    private fun launchImagePicker() {
        pickImageLauncher.launch("image/*")
    }

    private fun requestStoragePermission() {
        // The callback is set before the request is made, so its result reaches it: a denial
        // closes the screen, and a grant opens the picker.
        permissionHelper.setCallback(object : PermissionRequester.Callback {

            override fun onDenied(deniedPermissions: MutableList<String?>?) {
                finishActivity()
            }

            override fun onGranted() {
                launchImagePicker()
            }
        })
        // Bundles both storage permissions with the title and explanation passed to the requester.
        val item = JBPermissionTips()
        item.permissions = listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        item.title = "存储"
        item.description = "用于访问您设备上的图片等媒体数据，以便您选择及进一步处理。"
        permissionHelper.requestPermissions(listOf(item))
    }

    private fun finishActivity() {
        finish()
    }

}
