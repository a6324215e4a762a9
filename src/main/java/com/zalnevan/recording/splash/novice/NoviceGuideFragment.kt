/*
 * A five-page onboarding pager in which each page is a Lottie view named by a zip asset, with a
 * page indicator attached to the pager. A page-change callback switches the button label between
 * its two texts, and the button either advances one page or, on the last page, reports completion
 * to SplashControl. The skip view reports completion from any page. The callback is registered
 * when the view is initialized and unregistered when the fragment is destroyed.
 */
package com.zalnevan.recording.splash.novice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.recording.binding.NoviceGuideFragmentBinding
import com.zalnevan.jbui.widget.JBUIPagerIndicator
import com.dordenia.common.app.KiiBaseFragment
import splash.SplashControl
import listener.DebouncedClickListener

class NoviceGuideFragment : KiiBaseFragment<NoviceGuideFragmentBinding>() {

    /**
     * While this is null, skip and finish taps do nothing.
     */
    private var mSplashControl: SplashControl? = null

    /**
     * The list order sets the page order, and its size of 5 is the adapter's itemCount, which
     * decides which page counts as last.
     */
    private val mNoviceGuideData: List<GuideItem> = listOf(
        GuideItem("user_guide_1.zip"),
        GuideItem("user_guide_2.zip"),
        GuideItem("user_guide_3.zip"),
        GuideItem("user_guide_4.zip"),
        GuideItem("user_guide_5.zip")
    )
    private var mNoviceGuideAdapter: GuideAdapter? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        isAttachToRoot: Boolean
    ): NoviceGuideFragmentBinding {
        return NoviceGuideFragmentBinding.inflate(inflater, container, isAttachToRoot)
    }

    override fun onViewInitialized(view: View) {
        mNoviceGuideAdapter = GuideAdapter()
        binding.noviceGuideViewPager.adapter = mNoviceGuideAdapter
        binding.noviceGuidePageIndicator.attachToViewPager(binding.noviceGuideViewPager)
        binding.noviceGuideSkipView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mSplashControl?.onNoviceGuideFinished()
            }
        })
        binding.noviceGuideViewPager.registerOnPageChangeCallback(mPageChangeCallback)
        binding.noviceGuideButtonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // With 5 pages, index 4 is the last page (4 + 1 == 5), so the button finishes the
                // guide. At index 2 it moves to page 3 instead.
                val currentIndex = binding.noviceGuideViewPager.currentItem
                // The == true comparison treats a null adapter as "not last", so the pager just
                // advances.
                if (mNoviceGuideAdapter?.isLastPage(currentIndex) == true) {
                    mSplashControl?.onNoviceGuideFinished()
                    return
                }
                binding.noviceGuideViewPager.setCurrentItem(currentIndex + 1)
            }
        })
    }

    /**
     * This property is initialized when the fragment is constructed, so it is non-null by the time
     * onViewInitialized registers it, even though it is declared later in the file.
     */
    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The label also updates when the page changes through the indicator or the button,
            // not only through swiping.
            if (mNoviceGuideAdapter?.isLastPage(position) == true) {
                // last page
                binding.noviceGuideButtonView.text = "立即体验"
            } else {
                // not the last page
                binding.noviceGuideButtonView.text = "下一步"
            }
        }
    }

    override fun doThingsWhenDestroy() {
        // Any exception thrown while reaching the binding or unregistering the callback is
        // swallowed, so the rest of teardown is not interrupted.
        runCatching {
            binding.noviceGuideViewPager.unregisterOnPageChangeCallback(mPageChangeCallback)
        }
    }

    fun setSplashControl(splashControl: SplashControl?) {
        this.mSplashControl = splashControl
    }

    class GuideItem(val lottieAssetName: String)

    // Guide ViewHolder
    class GuideViewHolder(val lottieView: NoviceGuideLottieView) :
        RecyclerView.ViewHolder(lottieView)


    // page:lottie adapter
    inner class GuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        fun isLastPage(position: Int): Boolean {
            // This is true only for the final index: with 5 items only position 4 matches, and
            // negative or out-of-range positions give false.
            return position + 1 == itemCount
        }

        override fun getItemCount(): Int {
            return mNoviceGuideData.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Out-of-range positions and holders of any other type are left unbound.
            val data = mNoviceGuideData.getOrNull(position) ?: return
            if (holder !is GuideViewHolder) {
                return
            }
            holder.lottieView.setLottieAssetName(data.lottieAssetName)
            holder.lottieView.setStepState(position, isLastPage(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each page view is created in code. ViewPager2 requires pages to fill the pager,
            // which is why both dimensions are MATCH_PARENT.
            val lottieView = NoviceGuideLottieView(parent.context)
            lottieView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return GuideViewHolder(lottieView)
        }
    }
}
