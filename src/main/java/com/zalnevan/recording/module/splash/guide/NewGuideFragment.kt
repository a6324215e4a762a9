/*
 * Shows the first-run guide as a ViewPager2 of GuideLottieFragment pages, one per entry in the
 * asset list. The next button moves forward one page; on the last page it calls
 * SplashControl.jumpToHome and shows the home icon instead of the next icon. Skip calls jumpToHome
 * from any page. setSplashControl must be called before these clicks, or they do nothing.
 */
package com.zalnevan.recording.module.splash.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseFragment

import modules.recording.main.databinding.NewGuideBinding
import splash.SplashControl
import listener.DebouncedClickListener

class NewGuideFragment : KiiBaseFragment<NewGuideBinding>() {

    private var mNewGuidePagerAdapter: GuidePagerAdapter? = null
    /**
     * Order gives the page order, and size gives the page count and the last index that both the
     * icon and the next button check.
     */
    private val mGuideLotties = ArrayList<String>()

    private var mSplashControl: SplashControl? = null

    /**
     * Filled when the fragment is constructed, so the adapter sees all five pages from the start.
     */
    init {
        mGuideLotties.add("guide/user_guide_1.zip")
        mGuideLotties.add("guide/user_guide_2.zip")
        mGuideLotties.add("guide/user_guide_3.zip")
        mGuideLotties.add("guide/user_guide_4.zip")
        mGuideLotties.add("guide/user_guide_5.zip")
    }

    override fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): NewGuideBinding {
        return NewGuideBinding.inflate(inflater, viewGroup, attachToRoot)
    }

    override fun onViewInitialized(view: View) {
        val activity: FragmentActivity = requireActivity()
        // Tied to the activity, so the page fragments are managed through the activity's fragment
        // manager and lifecycle.
        mNewGuidePagerAdapter = GuidePagerAdapter(activity)
        binding.guidePager.apply {
            adapter = mNewGuidePagerAdapter
        }
        binding.guidePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Example: with five assets, selecting position 4 shows the home icon, and
                // positions 0 to 3 show the next icon.
                if (position == mGuideLotties.size - 1) {
                    binding.nextButton.setImageResource(R.drawable.splash_home_blue)
                } else {
                    binding.nextButton.setImageResource(R.drawable.splash_next_green)
                }
            }
        })

        binding.skipButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                mSplashControl?.jumpToHome()
            }
        })

        binding.nextButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val currentIndex = binding.guidePager.currentItem
                // At index 4 of 5 this goes home; below that it moves one page forward, and the
                // check stops it from going past the end.
                if (currentIndex == mGuideLotties.size - 1) {
                    mSplashControl?.jumpToHome()
                } else if (currentIndex < mGuideLotties.size - 1) {
                    binding.guidePager.currentItem = currentIndex + 1
                }
            }
        })
    }

    fun setSplashControl(splashControl: SplashControl?) {
        mSplashControl = splashControl
    }

    /**
     * An inner class so it can read the outer asset list; each page is built fresh from its asset
     * name.
     */
    inner class GuidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun createFragment(position: Int): Fragment {
            val mGuideLottie = mGuideLotties[position]
            return GuideLottieFragment.newInstance(mGuideLottie)
        }

        override fun getItemCount(): Int = mGuideLotties.size
    }
}
