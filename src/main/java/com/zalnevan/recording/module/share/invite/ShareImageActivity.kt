/*
 * Previews a shared image and lets the user send it to WeChat friends or WeChat Moments, or save
 * it to the album. The image comes from the companion field sharedBitmap, which has to be set
 * before launch: setupViews closes the page when it is null or recycled. Otherwise setupViews
 * builds a scaled preview thumbnail and a JPEG-reduced copy that serves as the share thumbnail.
 * Clicks from ShareImageView go to the Umeng share calls, or to the album save after a storage
 * permission request if needed. Every share outcome except start closes the page, and Umeng relies
 * on onActivityResult being forwarded to report them.
 */
package com.zalnevan.recording.module.share.invite

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.dordenia.common.utils.ActivityUtils
import logging.Logger
import app.common.kit.permission.PermissionChecker
import app.common.kit.permission.PermissionUtils
import resource.ResourceManager
import com.dordenia.common.utils.ScreenUtils
import com.dordenia.common.utils.ToastUtils
import app.recorder.core.databinding.ActivityShareImageBinding
import app.recorder.core.module.share.SaveImageCallback
import app.recorder.core.module.share.helper.ShareImageHelper
import app.recorder.core.module.share.invite.StoragePermissionCallback
import com.zalnevan.recording.R
import com.zalnevan.recording.module.share.invite.ShareImageView.ShareType
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.dordenia.common.app.KiiBaseActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * <p>分享图片Activity<br/>
 */
class ShareImageActivity : KiiBaseActivity<ActivityShareImageBinding>() {
    companion object {
        /**
         * Static, so it outlives any one activity instance; it is the only image source here and
         * is recycled in recycleBitmaps, so a caller has to set a live bitmap before each launch.
         */
        @JvmField
        var sharedBitmap: Bitmap? = null
    }

    /**
     * Scaled preview built once in setupViews; it may be the very same object as sharedBitmap when
     * no shrinking is needed.
     */
    var thumbnailBitmap: Bitmap? = null
    /**
     * Share thumbnail; it is sharedBitmap itself when the original already encodes at 32 KB or
     * less, otherwise a bitmap decoded from the reduced JPEG.
     */
    var compressedBitmap: Bitmap? = null

    val saveCallback = SaveCallback()

    val shareListener = ShareListener()

    /**
     * Each recycle is wrapped in its own try, so a failure on the first bitmap does not skip the
     * second.
     */
    override fun recycleBitmaps() {
        try {
            sharedBitmap?.let {
                try {
                    it.recycle()
                } catch (th: Throwable) {
                    Logger.e("Utils.runSafety", th)
                }
            }
            thumbnailBitmap?.let {
                try {
                    it.recycle()
                } catch (th: Throwable) {
                    Logger.e("Utils.runSafety", th)
                }
            }
        } catch (th: Throwable) {
            Logger.e("Utils.runSafety", th)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityShareImageBinding {
        return ActivityShareImageBinding.inflate(inflater)
    }

    override fun setupViews() {
        try {
            // Applies the modal animation as the screen opens; a failure here is only logged.
            overridePendingTransition(R.anim.anim_modal_in, R.anim.anim_modal_out)
        } catch (th: Throwable) {
            Logger.e("Utils.runSafety", th)
        }

        (binding as ActivityShareImageBinding).shareView.setOnShareViewClickListener(object : ShareImageView.ShareClickListener {
            override fun onClose() {
                finishWithAnimation()
            }

            override fun onShareTypeClick(type: ShareType?) {
                // A null type from the view is ignored.
                if (type == null) {
                    return
                }
                //分享View
                when (type) {
                    ShareType.WECHAT -> shareToWeChat(sharedBitmap)
                    ShareType.WECHAT_MOMENTS -> shareToWeChatMoments(sharedBitmap)
                    ShareType.SAVE_IMAGE -> {
                        // Saving needs storage permission; without it the request result goes to
                        // StoragePermissionCallback, and nothing is saved on this click.
                        if (PermissionChecker.checkStoragePermission(this@ShareImageActivity)) {
                            saveShareBitmap(sharedBitmap)
                        } else {
                            PermissionUtils.requestPermissions(this@ShareImageActivity,
                                    PermissionUtils.STORAGE_PERMISSIONS,
                                    StoragePermissionCallback(this@ShareImageActivity))
                        }
                    }
                }
            }
        })

        try {
            val bitmap = sharedBitmap
            if (bitmap != null && !bitmap.isRecycled) {
                sharedBitmap?.let {
                    if (it.isRecycled) {
                        return@let
                    }
                    // A thumbnail is built only when none exists yet; the empty block keeps an
                    // existing one.
                    thumbnailBitmap?.let {
                    } ?: run {
                        //没有缓存，生成图片
                        thumbnailBitmap = makeThumbnail(it,
                                ScreenUtils.getScreenWidth() * 3 / 4,
                                ((ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(170f)) * 3 / 4).toInt())
                    }

                    thumbnailBitmap?.let {
                        (binding as ActivityShareImageBinding).previewImage.setImageBitmap(it)
                    }
                }
            } else {
                //没有bitmap，直接关闭预览
                finishWithAnimation()
            }
        } catch (th: Throwable) {
            Logger.e("Utils.runSafety", th)
        }
        // Runs even if the preview setup above threw, and the JPEG encoding, possibly in several
        // passes, happens on the calling thread.
        sharedBitmap?.let {
            if (!it.isRecycled) {
                compressedBitmap = makeCompressedBitmap(it)
            }
        }
    }

    override fun getTargetView(): View? {
        return (binding as ActivityShareImageBinding).statusBarView
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        //禁止保存状态
    }

    /**
     * 按最大宽高等比缩小，不放大
     */
    private fun makeThumbnail(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap? {
        if (bitmap.isRecycled) {
            return null
        }
        val width = bitmap.width
        val height = bitmap.height
        if (width <= 0 || height <= 0) {
            return null
        }
        return try {
            val matrix = Matrix()
            // Uses the smaller of the two ratios so both sides fit: a 2000x1000 bitmap with limits
            // 810x1372 gives ratios 0.405 and 1.372, so 0.405 is used and the result is 810x405.
            var scale = maxWidth.toFloat() / width
            val scaleHeight = maxHeight.toFloat() / height
            if (scale >= scaleHeight) {
                scale = scaleHeight
            }
            if (scale < 1.0f) {
                matrix.postScale(scale, scale)
                Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            } else {
                // When the image already fits, the original object is returned instead of a copy.
                bitmap
            }
        } catch (th: Throwable) {
            // Any failure, such as running out of memory, yields null, and the preview then stays
            // empty.
            null
        }
    }

    /**
     * 逐步降低JPEG质量，把缩略图压到32KB左右
     */
    private fun makeCompressedBitmap(bitmap: Bitmap): Bitmap? {
        var result: Bitmap? = bitmap
        val stream = ByteArrayOutputStream()
        var quality = 100
        // This first encode sits outside the try, so an exception from it reaches the caller.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        try {
            // Sizes are compared in whole kilobytes by integer division, so up to 33791 bytes
            // still counts as 32 KB.
            if (stream.toByteArray().size / 1024 > 32) {
                while (stream.toByteArray().size / 1024 > 32 && quality > 10) {
                    stream.reset()
                    // Quality halves by integer division, 100, 50, 25, 12, 6; the loop stops once
                    // the size fits or quality is 10 or below, so 6 is the lowest value reached.
                    quality = quality * 1 / 2
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                }
                Logger.d("BitmapUtils thumb",
                        "compress file size:" + stream.toByteArray().size / 1024)
                // The result is a new bitmap decoded from the final JPEG bytes; if the first
                // encode was already small enough, the original bitmap is returned unchanged.
                result = BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()), null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun shareToWeChat(sharedBitmap: Bitmap?) {
        val activity = this
        // An error from the install check is logged and treated as not installed.
        val isWeChatInstalled = SHARE_MEDIA.WEIXIN?.let {
            try {
                return@let UMShareAPI.get(activity).isInstall(activity, it)
            } catch (th: Throwable) {
                Logger.e("Utils.runSafety", th)
            }
            return@let false
        } ?: false
        if (!isWeChatInstalled) {
            //未安装微信
            ToastUtils.showToast(ResourceManager.getString(R.string.common_tip_install_wechat))
            return
        }
        shareToWeChat(SHARE_MEDIA.WEIXIN, sharedBitmap, compressedBitmap)
    }

    private fun shareToWeChatMoments(sharedBitmap: Bitmap?) {
        val activity = this
        // Uses the same WeChat install check as the friends share, while the share below targets
        // WEIXIN_CIRCLE.
        val isWeChatInstalled = SHARE_MEDIA.WEIXIN?.let {
            try {
                return@let UMShareAPI.get(activity).isInstall(activity, it)
            } catch (th: Throwable) {
                Logger.e("Utils.runSafety", th)
            }
            return@let false
        } ?: false
        if (!isWeChatInstalled) {
            //未安装微信
            ToastUtils.showToast(ResourceManager.getString(R.string.common_tip_install_wechat))
            return
        }
        shareToWeChat(SHARE_MEDIA.WEIXIN_CIRCLE, sharedBitmap, compressedBitmap)
    }

    /**
     * Nothing is shared when either the bitmap or the platform is null; the full bitmap is the
     * shared image, and the compressed copy, or the full bitmap when there is none, becomes its
     * thumbnail.
     */
    private fun shareToWeChat(shareMedia: SHARE_MEDIA?,
                              sharedBitmap: Bitmap?,
                              compressedBitmap: Bitmap?) {
        //第三方分享
        sharedBitmap?.let { bitmap ->
            shareMedia?.let { media ->
                try {
                    val shareImage = UMImage(this@ShareImageActivity, bitmap)
                    (compressedBitmap ?: bitmap).let {
                        // The PNG format is set on the main image, not on the thumbnail object.
                        shareImage.compressFormat = Bitmap.CompressFormat.PNG
                        shareImage.setThumb(UMImage(this@ShareImageActivity, it))
                    }
                    // The outcome comes back through shareListener, which closes the page on
                    // cancel, error or success.
                    ShareAction(this@ShareImageActivity)
                            .withMedia(shareImage)
                            .setPlatform(media)
                            .setCallback(shareListener)
                            .share()
                } catch (th: Throwable) {
                    Logger.e("Utils.runSafety", th)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding to UMShareAPI lets the Umeng SDK complete shares that return through an
        // activity result and then call shareListener.
        super.onActivityResult(requestCode, resultCode, data)
        //回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Menu presses are swallowed, and back closes the page with the modal animation instead of
        // the default finish.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    /**
     * 保存图片
     * @param bitmap Bitmap
     */
    private fun saveShareBitmap(bitmap: Bitmap?) {
        val activity = this
        // The outcome arrives in saveCallback, which shows a success or failure toast.
        ShareImageHelper.saveBitmapToAlbum(activity, bitmap, saveCallback)
    }

    /**
     * 关闭页面
     */
    fun finishWithAnimation() {
        // Finishes by class rather than calling finish on this instance, then applies the same
        // modal transition used on open.
        ActivityUtils.finishActivityByClass(ShareImageActivity::class.java)
        this@ShareImageActivity.overridePendingTransition(R.anim.anim_modal_in,
                R.anim.anim_modal_out)
    }

    /**
     * Inner so that its callbacks can call finishWithAnimation on this activity.
     */
    inner class ShareListener : UMShareListener {
        override fun onCancel(p0: SHARE_MEDIA?) {
            //分享取消
            finishWithAnimation()
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            //分享失败
            finishWithAnimation()
        }

        override fun onResult(p0: SHARE_MEDIA?) {
            //分享成功
            finishWithAnimation()
        }

        override fun onStart(p0: SHARE_MEDIA?) {
            ToastUtils.showToast(ResourceManager.getString(R.string.common_start_share_tip))
        }
    }

    /**
     * Nested rather than inner, since it only shows toasts and needs no activity reference.
     */
    class SaveCallback : SaveImageCallback {
        override fun showDefaultToast() {
            //保存失败
            ToastUtils.showToast(ResourceManager.getString(R.string.tip_save_share_bitmap_error))
        }

        override fun onSaveResult(path: String?) {
            // A null or empty path counts as a failed save.
            if (path.isNullOrEmpty()) {
                //保存失败
                ToastUtils.showToast(ResourceManager.getString(R.string.tip_save_share_bitmap_error))
                return
            }
            //保存成功
            ToastUtils.showToast(ResourceManager.getString(R.string.tip_save_share_bitmap_success))
        }
    }

}
