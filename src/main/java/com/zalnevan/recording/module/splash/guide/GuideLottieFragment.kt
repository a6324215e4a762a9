/*
 * Shows one guide page as a Lottie animation; the animation's asset name arrives through the
 * fragment arguments and is read once the view exists.
 */
package com.zalnevan.recording.module.splash.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dordenia.common.app.KiiBaseFragment

import modules.recording.main.databinding.GuideLottieBinding

class GuideLottieFragment : KiiBaseFragment<GuideLottieBinding>() {

    companion object {
        private const val BUNDLE_GUIDE_LOTTIE_KEY = "bundle_guide_lottie_key"

        /**
         * Keeps the name in the arguments Bundle rather than a field, so a fragment rebuilt by the
         * framework still knows which animation to show.
         */
        fun newInstance(lottieName: String): GuideLottieFragment {
            val fragment = GuideLottieFragment()
            val args = Bundle()
            args.putString(BUNDLE_GUIDE_LOTTIE_KEY, lottieName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): GuideLottieBinding {
        return GuideLottieBinding.inflate(inflater, viewGroup, attachToRoot)
    }

    override fun onViewInitialized(view: View) {
        val mGuideLottie = arguments?.getString(BUNDLE_GUIDE_LOTTIE_KEY)
        binding.lottieView.apply {
            setAnimation(mGuideLottie)
        }
    }
}
