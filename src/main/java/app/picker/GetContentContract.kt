/*
 * Activity result contract that builds a content-picking intent for the given MIME type and
 * returns the chosen Uri when the result is successful. For image types, two ImageUtils checks
 * decide between ACTION_GET_CONTENT and ACTION_PICK. Every other type uses ACTION_GET_CONTENT with
 * the openable category.
 */
package app.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.CallSuper
import app.usercenter2.ImageUtils

/**
 * 选择指定 MIME 类型的内容，返回所选 Uri
 */
class GetContentContract : ActivityResultContract<String, Uri?>() {

    @CallSuper
    override fun createIntent(context: Context, input: String): Intent {
        return if (input.contains("image")) {
            if (!ImageUtils.needsPickIntent() && !ImageUtils.hasPickerRestriction()) {
                Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input)
            } else {
                Intent(Intent.ACTION_PICK).setType(input)
            }
        } else {
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input)
        }
    }

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Uri?>? {
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A cancelled result or a missing intent gives null.
        return if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
    }
}
