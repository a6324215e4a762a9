/*
 * Base for file-tab fragments holding a FileView, null until setFileFragController supplies it;
 * each later call replaces it.
 */
package com.zalnevan.recording.home.file.fragment

import androidx.viewbinding.ViewBinding
import com.dordenia.common.app.KiiBaseFragment
import core.recorder.app.home.file.FileView

abstract class FileTabBaseFragment<T : ViewBinding> : KiiBaseFragment<T>() {

    var mFileFragController: FileView? = null

    fun setFileFragController(controller: FileView?) {
        mFileFragController = controller
    }

}
