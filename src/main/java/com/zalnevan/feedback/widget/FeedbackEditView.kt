/*
 * Keeps the form's state in four Picture slots and a committing flag, and every network answer is
 * observed on the main thread. addPicture claims the first free slot and starts an upload whose
 * observer checks that it is still that slot's current upload. removePicture frees a slot, and
 * showPicture redraws a slot and the row's visibility after every change. commit refuses while a
 * commit or any upload is running, sends the text with the comma-joined picture URLs, and on
 * success empties the text and every slot.
 */
package com.zalnevan.feedback.widget

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.feedback2.FeedbackApi
import app.net.HttpObserver
import app.playback.PlaybackListener
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.feedback.FeedbackConfig
import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.objects.FeedbackUploadResult
import feedback.binding.FeedbackEditViewBinding
import feedback.binding.FeedbackUploadImageBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The compose view above the feedback list: text, up to four pictures (each uploaded as soon as it
 * is picked) and the commit button. The picture action's onPlaybackPrepared asks the activity to
 * pick a picture; onPlaybackError, after a commit, makes it reload the list from page one.
 */
class FeedbackEditView(context: Context) : LinearLayout(context) {

    /**
     * Slot state: a null uri means the slot is free, url holds the upload's answer, and uploading
     * is non-null while a request is out.
     */
    private class Picture(val binding: FeedbackUploadImageBinding) {
        var uri: Uri? = null
        var url: String? = null
        /**
         * Also serves as the identity of the current upload: observers compare themselves to it
         * and drop answers once the slot was freed or refilled.
         */
        var uploading: HttpObserver<FeedbackUploadResult>? = null
    }

    private val binding: FeedbackEditViewBinding
    private val pictures: List<Picture>
    private var pictureAction: PlaybackListener? = null
    /**
     * Blocks a second commit while one request runs; both outcomes reset it.
     */
    private var committing = false

    init {
        orientation = VERTICAL
        // RecyclerView params, full width, so the view can be placed as an item of a RecyclerView.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding = FeedbackEditViewBinding.inflate(LayoutInflater.from(context), this)
        // The order of this list decides which slot counts as the first free one.
        pictures = listOf(binding.feedbackEditViewPicture1, binding.feedbackEditViewPicture2,
            binding.feedbackEditViewPicture3, binding.feedbackEditViewPicture4).map { Picture(it) }
        pictures.forEach { picture ->
            picture.binding.feedbackUploadImageImage.setOnClickListener {
                // Only a free slot opens the picker; tapping a filled slot does nothing.
                if (picture.uri == null) pictureAction?.onPlaybackPrepared()
            }
            picture.binding.feedbackUploadImageClose.setOnClickListener { removePicture(picture) }
            // All slots start free, so only the first one shows at first.
            showPicture(picture)
        }
        val contact = FeedbackConfig.getContactNumber()
        // Without a contact number the whole contact row is hidden.
        if (contact.isNullOrEmpty()) {
            binding.feedbackEditViewContactContainer.visibility = View.GONE
        } else {
            binding.feedbackEditViewContactNumber.text = contact
            binding.feedbackEditViewContactCopy.setOnClickListener {
                AppInfoHelper.copyText(context, contact)
                ToastUtils.show("已复制到剪切板")
            }
        }
        binding.feedbackEditViewCommitView.setOnClickListener { commit() }
    }

    fun setSelectPictureAction(action: PlaybackListener?) {
        pictureAction = action
    }

    /** Puts the picked picture into the first free slot and uploads it; a null uri adds nothing. */
    fun addPicture(uri: Uri?) {
        uri ?: return
        // When all four slots are full, the picked uri is dropped without a message.
        val picture = pictures.firstOrNull { it.uri == null } ?: return
        picture.uri = uri
        showPicture(picture)
        // Reads the whole file into memory; an exception or a null stream both give null.
        val bytes = runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
        if (bytes == null) {
            ToastUtils.show("图片读取失败")
            removePicture(picture)
            return
        }
        // Falls back to image/jpeg when the resolver knows no type; the file name always ends in
        // .jpg.
        val type = context.contentResolver.getType(uri) ?: "image/jpeg"
        val part = MultipartBody.Part.createFormData("file", "feedback_" + System.currentTimeMillis() + ".jpg",
            bytes.toRequestBody(type.toMediaTypeOrNull()))
        val observer = object : HttpObserver<FeedbackUploadResult>() {
            override fun onNext(t: FeedbackUploadResult) {
                // Ignores the answer of an upload that was removed or replaced.
                if (picture.uploading !== this) return
                picture.uploading = null
                // If the answer lacks a url, this picture is shown but adds nothing to the commit.
                picture.url = t.url
                showPicture(picture)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                if (picture.uploading !== this) return
                ToastUtils.show("图片上传失败，请重试")
                // A failed upload frees the slot, so the user has to pick the picture again.
                removePicture(picture)
            }
        }
        // Set before subscribing, so this observer is already the slot's current upload when its
        // answer arrives.
        picture.uploading = observer
        showPicture(picture)
        FeedbackApi.getApi().uploadImages(part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun removePicture(picture: Picture) {
        // Clearing uploading makes any late answer of that observer fail its identity check.
        picture.uploading?.cancel()
        picture.uploading = null
        picture.uri = null
        picture.url = null
        showPicture(picture)
    }

    private fun showPicture(picture: Picture) {
        val slot = picture.binding
        if (picture.uri == null) {
            // A free slot shows the add icon.
            slot.feedbackUploadImageImage.setImageResource(com.zalnevan.recording.R.mipmap.mine_icon_feedback)
        } else {
            slot.feedbackUploadImageImage.setImageURI(picture.uri)
        }
        slot.feedbackUploadImageClose.visibility = if (picture.uri == null) View.GONE else View.VISIBLE
        slot.feedbackUploadImageProgress.visibility = if (picture.uploading == null) View.GONE else View.VISIBLE
        // Slots in use and the first free one show; the free one offers to add a picture.
        val firstFree = pictures.firstOrNull { it.uri == null }
        // Example: with slots 1 and 2 filled, slots 1 to 3 show. After slot 1 is removed, slot 1
        // shows as the free one, slot 2 stays, and slots 3 and 4 hide.
        pictures.forEach { it.binding.root.visibility = if (it.uri != null || it === firstFree) View.VISIBLE else View.GONE }
    }

    private fun commit() {
        if (committing) return
        // The text is trimmed, so whitespace alone counts as empty.
        val content = binding.feedbackEditViewEditText.text?.toString()?.trim()
        if (content.isNullOrEmpty()) {
            ToastUtils.show("请输入反馈内容")
            return
        }
        // Waits for every upload, so no picture is sent without its url.
        if (pictures.any { it.uploading != null }) {
            ToastUtils.show("图片上传中，请稍后提交")
            return
        }
        val params = mutableMapOf("content" to content)
        val urls = pictures.mapNotNull { it.url }
        // Example: urls u1 and u2 go as "u1,u2". The images key is left out when there are none.
        if (urls.isNotEmpty()) params["images"] = urls.joinToString(",")
        committing = true
        FeedbackApi.getApi().createComment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<FeedbackCommitResult>() {
                override fun onNext(t: FeedbackCommitResult) {
                    committing = false
                    // On status other than 1, the text and pictures stay for a retry.
                    if (!t.isSuccess) {
                        ToastUtils.show("提交失败，请重试")
                        return
                    }
                    ToastUtils.show("提交成功，感谢您的反馈")
                    binding.feedbackEditViewEditText.setText("")
                    // Frees all four slots, which leaves only the first one visible.
                    pictures.forEach { removePicture(it) }
                    pictureAction?.onPlaybackError()
                }

                override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                    committing = false
                    // Shows the server's message when it has one, else a generic text.
                    ToastUtils.show(e.errorMessage ?: "提交失败，请重试")
                }
            })
    }
}
