/*
 * Mutable holder for one download's URL, name, listener and directory type.
 */
package file.download

import com.dordenia.common.storage.StorageDirType

class DownloadTask(
    var url: String?,
    var fileName: String?,
    var listener: DownloadListener?,
    var storageDirType: StorageDirType = StorageDirType.DOWNLOAD
)
