/*
 * Lets a FragmentActivity get an image from the gallery or the camera, optionally through the
 * system crop activity, before ImageUtils.processImage turns it into the file passed to
 * PhotoCallback. All three activity-result launchers are registered in the constructor, so a
 * PhotoPicker must be created before the activity is started. Both sources go through one temp
 * file, and its URI is also the crop input and output. The temp file is deleted at construction
 * and after each processed result. A cancelled pick or a failed capture reports null to the
 * callback.
 */
package app.usercenter2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.AppConfig
import com.dordenia.common.utils.FileUtils
import java.io.File
import java.util.Locale

class PhotoPicker(private val activity: FragmentActivity) {
    /**
     * Contract for the camera crop intent. It remembers the last input URI because the cropped
     * image is written back over that same URI.
     */
    class CropContract : ActivityResultContract<Uri, Uri?>() {
        private var pendingInput: Uri? = null
        override fun createIntent(context: Context, input: Uri): Intent {
            pendingInput = input
            return Intent("com.android.camera.action.CROP").apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                setDataAndType(input, "image/*")
                putExtra(MediaStore.EXTRA_OUTPUT, input)
                putExtra("crop", "true")
                putExtra("aspectX", 1)
                putExtra("aspectY", 1)
                putExtra("outputX", 200)
                putExtra("outputY", 200)
                putExtra("scale", true)
                // Asks for the bitmap in the result extras only on devices matched by
                // isLenovoDevice. On other devices the output goes to EXTRA_OUTPUT.
                putExtra("return-data", isLenovoDevice())
                putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                putExtra("noFaceDetection", true)
            }
        }
        fun isLenovoDevice(): Boolean {
            // Lower-cases the manufacturer with Locale.ROOT so the substring test does not depend
            // on the device language. A null or empty value yields false.
            return Build.MANUFACTURER?.lowercase(Locale.ROOT)?.takeIf {
                return@takeIf it.isNotEmpty() && it.contains("lenovo")
            } != null
        }
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            if (resultCode == Activity.RESULT_OK) {
                // On matched devices, the returned bitmap is written to a fresh temp file and that
                // file's URI is returned. If no bitmap arrives or saving fails, the input URI is
                // returned instead.
                if (isLenovoDevice()) {
                    var output: Bitmap? = null
                    if (null != intent) {
                        output = intent.extras?.getParcelable("data")
                    }
                    if (null != output) {
                        val tempFile = FileHelper.getTempFile("crop_temp")
                        if (tempFile?.exists() == true) {
                            FileUtils.delete(tempFile)
                        }
                        ImageUtils.saveBitmap(output, tempFile)?.run {
                            return FileHelper.getUri(this)
                        }
                    }
                }
                return pendingInput
            } else {
                return null
            }
        }
    }
    interface PhotoCallback {
        fun onResult(file: File?)
    }
    private val tempFile: File?
    private val tempUri: Uri?
    private val pickLauncher: ActivityResultLauncher<String>
    private val cameraLauncher: ActivityResultLauncher<Uri>
    private val cropLauncher: ActivityResultLauncher<Uri>
    private var callback: PhotoCallback? = null
    private var cropEnabled = true
    private var circleCrop = true
    init {
        tempFile = FileHelper.getTempFile("jb_temp_photo_pic")
        FileUtils.delete(tempFile)
        tempUri = FileHelper.getUri(tempFile)
        pickLauncher = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
            if (result != null) {
                // Goes through ImageUtils.uriToFile with tempFile. If no URI can be built from the
                // result, control falls through to the null callback below.
                val pickFile = ImageUtils.uriToFile(result, tempFile)
                val pickUri = FileHelper.getUri(pickFile)
                if (null != pickUri) {
                    if (cropEnabled) {
                        startCrop(pickUri)
                    } else {
                        doProcessImage(pickUri)
                    }
                    return@registerForActivityResult
                }
            }
            callback?.onResult(null)
        }
        cameraLauncher = activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success && tempUri != null) {
                if (cropEnabled) {
                    startCrop(tempUri)
                } else {
                    doProcessImage(tempUri)
                }
            } else {
                callback?.onResult(null)
            }
        }
        cropLauncher = activity.registerForActivityResult(CropContract()) { result ->
            doProcessImage(result)
        }
    }
    fun setCircleCrop(enabled: Boolean) {
        this.circleCrop = enabled
    }
    fun setCallback(callback: PhotoCallback?) {
        this.callback = callback
    }
    fun setCropEnabled(enabled: Boolean) {
        this.cropEnabled = enabled
    }
    /**
     * Passes circleCrop through to processImage, then deletes tempFile so the next pick or capture
     * starts without the previous image.
     */
    private fun doProcessImage(uri: Uri?) {
        val context = AppConfig.instance.getAppContext()
        val targetFile = ImageUtils.processImage(context, uri, circleCrop)
        callback?.onResult(targetFile)
        FileUtils.delete(tempFile)
    }
    private fun startCrop(uri: Uri) {
        cropLauncher.launch(uri)
    }
    fun pickImage() {
        pickLauncher.launch("image/*")
    }
    fun takePhoto() {
        if (null != tempUri) {
            cameraLauncher.launch(tempUri)
        }
    }
}
