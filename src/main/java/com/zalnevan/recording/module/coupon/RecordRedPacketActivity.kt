/*
 * Shows the user's valid coupons in a list, or an empty state when there are none, and opens the
 * VIP charge screen for the product of a tapped coupon. The list is taken from the cache once, as
 * a snapshot, when the activity is created, so coupons that change afterwards only appear after
 * the screen is opened again.
 */
package com.zalnevan.recording.module.coupon

import recording.adapter.BaseRecyclerAdapter
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.recording.binding.RedPacketBinding
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.module.coupon.objects.RecordCouponEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.dordenia.common.app.KiiBaseActivity
import app.coupon.ui.CouponAdapter
import app.coupon.CouponCache

class RecordRedPacketActivity : KiiBaseActivity<RedPacketBinding>() {

    /**
     * Read in the field initializer, before initViews runs; a null result from the cache stays
     * null and is treated like an empty list.
     */
    private val couponList: List<RecordCouponEntity>? = CouponCache.getValidCoupons()?.toList()
    private var redPacketAdapter: CouponAdapter? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater): RedPacketBinding {
        return RedPacketBinding.inflate(inflater)
    }

    override fun getRootView(): View {
        return binding.redPacketStatusBar
    }

    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                closeActivity()
            }
        })

        binding.emptyView.setEmptyDesc("还没有优惠券哦~")
        binding.emptyView.setEmptyButtonVisible(false)
        binding.emptyView.setEmptyImage(R.mipmap.red_packet_common_image)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        redPacketAdapter = CouponAdapter(this)
        binding.recyclerView.adapter = redPacketAdapter
        redPacketAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val coupon = redPacketAdapter?.getItem(position)
                RecordVipChargeActivity.launcher.launch(
                    this@RecordRedPacketActivity,
                    "mine_red_packet",
                    coupon?.productId ?: 0
                )
            }
        })

        // Afterwards exactly one of the empty view and the list is visible.
        if (couponList.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            redPacketAdapter?.replaceItems(couponList)
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun closeActivity() {
        finish()
    }
}
