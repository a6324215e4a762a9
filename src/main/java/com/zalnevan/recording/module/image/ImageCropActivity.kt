/*
 * Lets the user pick a gallery image, crop it and send the crop to a view model for text
 * recognition. As soon as the listeners are wired, a system picker opens, and onActivityResult
 * decodes the chosen image at reduced size. The decoded bitmap is kept in sourceBitmap and loaded
 * into the crop view in whichever mode selectAllMode names. The recognize button goes through a
 * network check, a storage permission check and then either a VIP trial or a dosage request before
 * startRecognize runs. The request code in the companion is shared state between start and that
 * VIP check, and releaseResources clears it.
 */
package com.zalnevan.recording.module.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity

import com.zalnevan.recording.R
import com.zalnevan.recording.home.MainActivity
import com.dordenia.common.app.KiiBaseActivity

import com.recorder.app.common.vip.VipTrialManager
import com.recorder.app.databinding.ImageCropBinding
import com.recorder.app.module.image.viewmodel.CropViewModel
import com.recorder.app.module.member.dosage.VipDosageManager
import com.recorder.app.module.vip.VipHelper

import com.dordenia.common.utils.ActivityUtils
import logging.Logger
import com.toolkit.common.permission.PermissionCallback
import com.toolkit.common.permission.PermissionUtils
import resource.ResourceManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener

/**
 * 图片裁剪
 */
class ImageCropActivity : KiiBaseActivity<ImageCropBinding>() {

  private val TAG = "ImageCropActivity"
  private val cropViewModel: CropViewModel by viewModels()
  private val vipTrialManager by lazy { VipTrialManager() }
  private val vipDosageManager by lazy { VipDosageManager() }
  /**
   * Value 0 takes the setImageBitmap plus setFullImgCrop path in loadBitmap, and any other value
   * takes setImageToCrop; the button toggles it between 0 and 1.
   */
  private var selectAllMode = 0
  /**
   * Kept so that toggling the mode can reload the same image without decoding it again;
   * releaseResources recycles it.
   */
  private var sourceBitmap: Bitmap? = null

  companion object {
    /**
     * Static, so the value survives into the new instance; checkVipAndProceed reads it, and -1
     * marks that no request code is set.
     */
    private var requestCode: Int = -1

    fun start(activity: FragmentActivity?, requestCode: Int) {
      if (activity != null) {
        try {
          val intent = Intent(activity, ImageCropActivity::class.java)
          // Stored before the launch so the started activity can read it; a null activity launches
          // nothing.
          Companion.requestCode = requestCode
          activity.startActivityForResult(intent, requestCode)
        } catch (e: Throwable) {
          Logger.e("Utils.runSafety", e)
        }
      }
    }
  }

  /**
   * Resets the shared request code to -1 so a later launch cannot pick up a stale value.
   */
  override fun releaseResources() {
    try {
      requestCode = -1
      sourceBitmap?.recycle()
      sourceBitmap = null
    } catch (e: Throwable) {
      Logger.e("Utils.runSafety", e)
    }
  }

  override fun inflateBinding(inflater: LayoutInflater): ImageCropBinding {
    return ImageCropBinding.inflate(inflater)
  }

  override fun setupListeners() {
    // Each view-model outcome hides the overlay that startRecognize shows, and the failure
    // outcomes also show a toast.
    cropViewModel.cropBitmapLiveData.observe(this) { hideCropLayout() }
    cropViewModel.cropThrowableObserver.observe(this) { onRecognizeFailed() }
    cropViewModel.cropErrorLiveData.observe(this) { onRecognizeFailed() }
    cropViewModel.cropLoadingLiveData.observe(this) { hideCropLayout() }
    cropViewModel.cropTextLiveData.observe(this) { hideCropLayout() }

    binding().tvBack.setOnClickListener(object : DebouncedClickListener() {
      override fun onDebouncedClick(v: View?) {
        ActivityUtils.backToActivity(MainActivity::class.java)
      }
    })

    binding().selectAllButton.setOnClickListener(object : DebouncedClickListener() {
      override fun onDebouncedClick(v: View?) {
        // For example, 0 becomes 1 and 1 becomes 0; any other value falls back to 0.
        selectAllMode = when (selectAllMode) {
          0 -> 1
          1 -> 0
          else -> 0
        }
        // If no image has been decoded yet, loadBitmap returns at once, so only the button label
        // changes.
        loadBitmap(sourceBitmap)
        updateSelectAllButton()
      }
    })
    binding().turnLeftButton.setOnClickListener(object : DebouncedClickListener() {
      override fun onDebouncedClick(v: View?) {
        binding().cropImageView.turnLeft()
      }
    })
    binding().turnRightButton.setOnClickListener(object : DebouncedClickListener() {
      override fun onDebouncedClick(v: View?) {
        binding().cropImageView.turnRight()
      }
    })
    binding().recognizeButton.setOnClickListener(object : DebouncedClickListener() {
      override fun onDebouncedClick(v: View?) {
        if (!NetworkUtils.isConnected(this@ImageCropActivity)) {
          ToastUtils.showToast(
            ResourceManager.getString(R.string.app_network_error_txt)
          )
          return
        }
        // 判断是否有文件存储权限，没有则请求权限
        if (!PermissionUtils.hasStoragePermission(this@ImageCropActivity)) {
          // Only a grant continues to the VIP check; on a denial the user sees a toast, and an
          // ignored request starts nothing.
          PermissionUtils.requestPermissions(this@ImageCropActivity, PermissionUtils.STORAGE_PERMISSIONS, object :
            PermissionCallback {
            override fun onPermissionsGranted(permissions: Array<String>) {
              checkVipAndProceed()
            }

            override fun onPermissionsDenied(permissions: Array<String>) {
              ToastUtils.showLongToast( "请去设置页手动开启存储权限")
            }

            override fun onPermissionsIgnored(permissions: Array<String>) {}
          })
        } else {
          checkVipAndProceed()
        }
      }

      /**
       * 检查VIP特权，并开始识别
       * */
      private fun checkVipAndProceed() {
        // A request code of 22530 gives 19; anything else, including -1 after reset, gives 18.
        val vipAuthCode = if (requestCode == 22530) {
          19
        } else {
          18
        }
        // Non-VIP users go through the trial manager, whose callback value is handed to
        // startRecognize; VIP users go through the dosage manager with a code chosen the same way.
        if (!VipHelper.isVip()) {
          vipTrialManager.requestTrial(vipAuthCode) { startRecognize(it) }
        } else {
          val vipDosageAuthCode = if (requestCode == 22530) {
            19
          } else {
            18
          }
          vipDosageManager.requestDosage(vipDosageAuthCode) { startRecognize(vipAuthCode) }
        }
      }
    })
    binding().cancelButton.setOnClickListener(object : DebouncedClickListener() {
      override fun onDebouncedClick(v: View?) {
        hideCropLayout()
      }
    })

    // The picker opens right after setup, so the screen first shows the gallery; if no app can
    // handle the intent, nothing is launched.
    try {
      val intent = Intent(Intent.ACTION_PICK)
      intent.type = "image/*"
      if (intent.resolveActivity(packageManager) != null) {
        // This local value shadows the companion's requestCode and is the value that
        // onActivityResult checks.
        val requestCode = 22532
        startActivityForResult(intent, requestCode)
      }
    } catch (e: Throwable) {
      Logger.e("Utils.runSafety", e)
    }
  }

  override fun getMaskView(): View? {
    return binding().maskView
  }

  override fun allowSwipeBack(): Boolean {
    return true
  }

  /**
   * 裁剪选中区域并交给识别
   */
  private fun startRecognize(authCode: Int) {
    if (binding().cropImageView.canRightCrop()) {
      // The crop layout is made visible here and stays up until one of the view-model observers
      // hides it.
      binding().cropLayout.visibility = View.VISIBLE
      val bitmap = binding().cropImageView.cropResult()
      cropViewModel.recognize(bitmap)
    } else {
      ToastUtils.showToast("请选择有效的裁剪区域")
    }
  }

  private fun onRecognizeFailed() {
    hideCropLayout()
    ToastUtils.showToast( "识别失败，请重试!")
  }

  private fun updateSelectAllButton() {
    try {
      // The label and icon follow selectAllMode, and they are refreshed after every toggle and
      // after each new image is loaded.
      if (selectAllMode == 0) {
        binding().selectAllButton.text = "自动"
        val drawable = ResourceManager.getDrawable(R.drawable
            .icon_image_crop_auto_select)
        binding().selectAllButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
      } else {
        binding().selectAllButton.text = "全选"
        val drawable = ResourceManager.getDrawable(R.drawable
            .icon_image_crop_select_all)
        binding().selectAllButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
      }
    } catch (e: Throwable) {
      Logger.e("Utils.runSafety", e)
    }
  }

  private fun loadBitmap(bitmap: Bitmap?) {
    // A null bitmap is ignored, which covers a failed decode and a mode toggle before any image
    // exists.
    if (bitmap == null) return
    try {
      if (selectAllMode != 0) {
        /**
         * 自动模式
         */
        binding().cropImageView.setImageToCrop(bitmap)
      } else {
        /**
         * 全选模式
         */
        binding().cropImageView.setImageBitmap(bitmap)
        binding().cropImageView.setFullImgCrop()
      }
    } catch (e: Throwable) {
      Logger.e("Utils.runSafety", e)
    }

  }

  private fun hideCropLayout() {
    binding().cropLayout.visibility = View.GONE
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // With RESULT_OK but a request code other than 22532, resultBitmap stays null, so sourceBitmap
    // is cleared and nothing new is loaded.
    if (resultCode == Activity.RESULT_OK) {
      var resultBitmap: Bitmap? = null
      /**
       * 来源于系统相册选择.
       */
      if (requestCode == 22532
        && data != null
        && data.data != null
      ) {
        val fileUri = data.data!!
        try {
          val options = BitmapFactory.Options()
          val maxSize = 1000
          // inJustDecodeBounds 为 true 的时候不会解码图片数据，只会获取图片的大小
          options.inJustDecodeBounds = true
          // This bounds-only pass fills in outWidth and outHeight without allocating pixels.
          BitmapFactory.decodeStream(contentResolver.openInputStream(fileUri), Rect(), options)
          options.inJustDecodeBounds = false
          // The divisor comes from the longer side: a 4000x3000 image gives 4000/1000 = 4, while
          // 1500x800 gives 1500/1000 = 1.
          val roughly = if (options.outHeight > maxSize || options.outWidth > maxSize) {
            if (options.outHeight > options.outWidth) {
              options.outHeight / maxSize
            } else {
              options.outWidth / maxSize
            }
          } else {
            1
          }
          // Integer division cannot give less than 1 inside the branch, and this guard still keeps
          // the sample size at least 1.
          options.inSampleSize = if (roughly >= 1) roughly else 1
          // A fresh stream is opened because the bounds pass has already consumed the first one.
          resultBitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(fileUri), Rect(), options)
        } catch (e: Exception) {
          // On a decode failure resultBitmap stays null, so no image is loaded.
          e.printStackTrace()
        }
      }
      sourceBitmap = resultBitmap
      loadBitmap(resultBitmap)
      updateSelectAllButton()
    } else {
      /**
       * 取消了图片裁剪.
       */
      setResult(Activity.RESULT_CANCELED)
      ActivityUtils.backToActivity(MainActivity::class.java)
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // The back key is consumed here and returns the user to MainActivity instead of only finishing
    // this screen.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ActivityUtils.backToActivity(MainActivity::class.java)
      return true
    }
    return super.onKeyDown(keyCode, event)
  }
}
