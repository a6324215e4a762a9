/*
 * Shows the cached coupons in a RecyclerView, or an empty-state text when there are none.
 */
package com.zalnevan.recording.module.coupon

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sound.recorder.databinding.CouponListBinding
import com.sound.recorder.module.promotion.CouponItemClickListener
import com.sound.recorder.module.promotion.CouponListAdapter
import com.sound.recorder.module.promotion.CouponListTypeToken
import listener.DebouncedClickListener
import com.dordenia.common.utils.ActivityUtils
import json.GsonProvider
import logging.Logger
import app.storage.SPManager
import com.dordenia.common.app.KiiBaseActivity

/**
 * Lists the coupons cached in SPManager under "sp_coupon_config_key". The list is read once, in
 * onInitializeView.
 */
class CouponListActivity : KiiBaseActivity<CouponListBinding>() {

    /**
     * The status view in this layout serves as the host navigator bar view.
     */
    override val hostNavigatorBarView: View?
        get() = binding.statusView

    override val isCheckingSdkPrivacyPolicy: Boolean
        get() = true

    override fun inflateBinding(inflater: LayoutInflater): CouponListBinding {
        return CouponListBinding.inflate(inflater)
    }

    override fun onInitializeView() {
        binding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The back button closes this screen through ActivityUtils.
                ActivityUtils.dismiss(this@CouponListActivity)
            }
        })
        val couponData = SPManager.getString("sp_coupon_config_key", null)
        var couponList: MutableList<CouponEntity>? = null
        if (!couponData.isNullOrEmpty()) {
            // A parse failure is only logged; couponList stays null and the screen shows the empty
            // state.
            try {
                couponList = GsonProvider.getGson().fromJson(
                    couponData,
                    CouponListTypeToken().type,
                )
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }
        // A missing key, an empty string, unparsable JSON and an empty array all lead to this
        // empty branch.
        if (couponList.isNullOrEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyText.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            // couponList is non-null and non-empty here, so the adapter always receives at least
            // one coupon.
            val adapter = CouponListAdapter(this, couponList)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
            // The click listener is built from the adapter it is attached to, so the adapter must
            // exist first.
            val listener = CouponItemClickListener(adapter, this)
            adapter.setOnItemClickListener(listener)
        }
    }

}
