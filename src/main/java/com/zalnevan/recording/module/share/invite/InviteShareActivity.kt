/*
 * Shows the invite and coupon screen. It binds observers for user info and for the coupon view
 * model's coupon, coupon list, invite and invite-result data, and it subscribes to login status
 * events. The invite button checks connectivity first, then login state, and only then asks the
 * view model for invite data. So a user who is offline gets the network toast even when logged
 * out, and a user who is online but logged out is sent to login.
 */
package com.zalnevan.recording.module.share.invite

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import resource.ResourceManager
import eventbus.EventBus
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import app.recorder.core.databinding.MyGoldBinding
import app.recorder.core.module.share.invite.CouponDataObserver
import app.recorder.core.module.share.invite.CouponListObserver
import app.recorder.core.module.share.invite.InviteDataObserver
import app.recorder.core.module.share.invite.InviteResultObserver
import app.recorder.core.module.share.invite.LoginStatusConsumer
import app.recorder.core.module.share.invite.UserInfoObserver
import app.recorder.core.module.share.viewmodel.CouponViewModel
import app.recorder.core.module.vip.VipManager
import com.zalnevan.recording.R
import com.zalnevan.recording.common.rxevent.UserLoginStatusEvent
import com.dordenia.common.app.KiiBaseActivity

class InviteShareActivity : KiiBaseActivity<MyGoldBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context is ignored, so nothing is started.
            context?.let {
                it.startActivity(Intent(it, InviteShareActivity::class.java))
            }
        }
    }

    /**
     * Created lazily on first access and scoped to this activity, so the same view model survives
     * configuration changes.
     */
    val viewModel: CouponViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater): MyGoldBinding {
        return MyGoldBinding.inflate(inflater)
    }

    override fun subscribeLoginEvent() {
        // Each login status event is handed to a LoginStatusConsumer built with this activity.
        EventBus.subscribe(
                this,
                UserLoginStatusEvent::class.java,
                LoginStatusConsumer(this))
    }

    override fun setupViews() {
        // Each observer is built with this activity and registered with it as the lifecycle owner,
        // so the views are updated from the view model's data streams.
        VipManager.userInfo.observe(this, UserInfoObserver(this))
        viewModel.couponData.observe(this, CouponDataObserver(this))
        viewModel.couponListData.observe(this, CouponListObserver(this))
        viewModel.inviteData.observe(this, InviteDataObserver(this))
        viewModel.inviteResultData.observe(this, InviteResultObserver(this))
        (binding as MyGoldBinding).backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ActivityUtils.finishActivity(this@InviteShareActivity)
            }
        })
        (binding as MyGoldBinding).inviteButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Connectivity is checked before login, so the login screen is never opened while
                // offline.
                if (!NetworkUtils.isConnected(this@InviteShareActivity)) {
                    val toastStr = ResourceManager.getString(R.string.common_network_error_tip)
                    ToastUtils.showToast(toastStr)
                } else if (VipManager.isUserLogin()) {
                    // A logged-in user asks the view model for invite data, and the result arrives
                    // through the inviteData and inviteResultData observers bound above.
                    viewModel.requestInviteData()
                } else {
                    VipManager.startLogin(this@InviteShareActivity)
                }
            }
        })
    }

    override fun getTargetView(): View? = (binding as MyGoldBinding).statusBarView

    override fun isTransparentStatusBar(): Boolean = true
}
