/*
 * Collects document files, as judged by matchesType with TYPE_FILE, into a caller-supplied list of
 * File objects, walking depth-first and entering only directories that isScannable accepts.
 */
package app.scan

import java.io.File

/**
 * 介绍：文件扫描文档实现
 */
class DocumentScanner : app.scan.FileScanner() {

    val scanType = TYPE_FILE

    fun collectFiles(files: Array<File>?, result: MutableList<File>) {
        if (files.isNullOrEmpty()) return
        collectDocumentsRecursive(files, result, scanType)
    }

    private fun collectDocumentsRecursive(files: Array<File>?, result: MutableList<File>, type: Int) {
        if (files.isNullOrEmpty()) return
        files.forEach { file ->
            if (file.isFile && matchesType(file, type)) {
                result.add(file)
            } else if (file.isDirectory && isScannable(file)) {
                collectDocumentsRecursive(file.listFiles(), result, type)
            }
        }
    }
}
