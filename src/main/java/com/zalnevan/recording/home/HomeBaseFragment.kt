/*
 * Base for home fragments holding a HomeFragController and an argument Bundle, both set from
 * outside.
 */
package com.zalnevan.recording.home

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.dordenia.common.app.KiiBaseFragment
import core.recorder.app.home.HomeFragController

abstract class HomeBaseFragment<T : ViewBinding> : KiiBaseFragment<T>() {

    /**
     * Both fields stay null until set; each setter call overwrites.
     */
    var mHomeFragController: HomeFragController? = null

    var mChangeFragmentArgs: Bundle? = null

    fun setHomeFragController(controller: HomeFragController?) {
        mHomeFragController = controller
    }

    fun setChangeFragmentArgs(args: Bundle?) {
        mChangeFragmentArgs = args
    }

}
