/*
 * Publishes the entries of a directory as a LiveData list, with directories first and each group
 * ordered by name. loadFiles posts null at once for a null or non-directory argument. Otherwise
 * runBlockWithCallback runs listSortedFiles and passes its result to postFiles.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ext.runBlockWithCallback
import java.io.File

class FileListViewModel : ViewModel() {
    private val _files: MutableLiveData<List<File>> = MutableLiveData()
    val files: LiveData<List<File>>
        get() = _files

    fun loadFiles(dir: File?) {
        if (dir == null || !dir.isDirectory) {
            _files.postValue(null)
            return
        }
        runBlockWithCallback(
            block = {
                this.listSortedFiles(dir)
            },
            complete = fun(result: List<File>?) {
                this.postFiles(result)
            }
        )
    }

    private fun listSortedFiles(dir: File): List<File>? {
        // listFiles yields null on an I/O error, and the safe calls carry that null through, so
        // observers receive null rather than an empty list.
        val values = dir.listFiles()
        val fileList = values?.toMutableList()
        fileList?.sortWith { fileItem, otherFileItem ->
            compareFiles(fileItem, otherFileItem)
        }
        return fileList
    }

    // Directories come first; entries of the same kind are ordered by name.
    private fun compareFiles(fileItem: File, otherFileItem: File): Int {
        // Name order is case-sensitive: directories "Zed" and "apps" sort as Zed, apps, because
        // 'Z' has a lower char code than 'a'.
        if (fileItem.isDirectory && otherFileItem.isDirectory) {
            return fileItem.name.compareTo(otherFileItem.name)
        } else if (fileItem.isDirectory) {
            return -1
        } else if (otherFileItem.isDirectory) {
            return 1
        } else {
            return fileItem.name.compareTo(otherFileItem.name)
        }
    }

    private fun postFiles(dirs: List<File>?) {
        _files.postValue(dirs)
    }

}
