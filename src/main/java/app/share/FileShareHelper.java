/*
 * Opens the system share chooser for one existing file, exposed through RecordStoreFileProvider's
 * content URI with read and write grants. The MIME type comes from the content resolver, except on
 * API 25 and lower, where a wildcard type is used. A missing context, path or file ends the call
 * silently, and any exception while building or starting the intent is swallowed.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.zalnevan.recording.module.storefile.RecordStoreFileProvider;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileShareHelper {

    @NotNull
    public static final FileShareHelper INSTANCE = new FileShareHelper();

    public static void shareFile(@Nullable Context ctx, @Nullable String filePath) {
        if (ctx == null || filePath == null || filePath.isEmpty()) {
            return;
        }
        File targetFile = new File(filePath);
        if (!targetFile.exists() || !targetFile.isFile()) {
            return;
        }

        try {
            Uri fileUri = RecordStoreFileProvider.Companion.getFileUri(ctx, targetFile);
            String mimeType = ctx.getApplicationContext().getContentResolver().getType(fileUri);
            Intent intent = new Intent(Intent.ACTION_SEND);
            // NEW_TASK allows starting the chooser from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            if (Build.VERSION.SDK_INT <= 25) {
                intent.setDataAndType(fileUri, "*/*");
            } else {
                intent.setDataAndType(fileUri, mimeType);
            }
            // The chooser wraps the send intent, so the user picks a target each time.
            ctx.startActivity(createChooserIntent(ctx, intent));
        } catch (Throwable e) {
            // ignore
        }
    }


    public static Intent createChooserIntent(Context ctx, Intent oriIntent) {
        // Returns null for null input; shareFile never passes null here.
        if (ctx == null || oriIntent == null) {
            return null;
        }
        // The chooser's visible title is the fixed string shown.
        return Intent.createChooser(oriIntent, "导出");
    }

}
