/*
 * Shows the signed-in account's avatar, user alias and nickname, with optional revoke and logout
 * rows, and lets the user change the avatar and nickname. Two launch extras become the showRevoke
 * and showLogout flags, which initViews reads to decide whether those rows are visible. Profile
 * data reaches the screen through the view model's LiveData and bindProfile. Edits go through
 * dialogs whose callbacks call viewModel.uploadAvatar or viewModel.modifyNickname. A login
 * listener is registered in initData and removed in onPreDestroy, and it closes the page on logout
 * or token expiry.
 */
package com.zalnevan.uc.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.permission.PermissionRequester
import com.zalnevan.uc.R
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ToastUtils
import app.binding.ProfileBinding
import app.account2.UserCenterFacade
import app.permission.PermissionManager
import account.AccountEvents
import app.usercenter2.PhotoPicker
import resource.ResourceManager
import account.LoginListener
import image.ImageLoader
import listener.DebouncedClickListener
import java.io.File

class JBUserCenterProfileActivity : KiiBaseActivity<ProfileBinding>() {

    /**
     * Created lazily by viewModels(), scoped to this activity, and kept across configuration
     * changes.
     */
    val viewModel: UserProfileViewModel by viewModels()

    /**
     * Both flags stay false unless onParseExtras finds the matching extras, and they only take
     * effect if set before initViews runs.
     */
    var showRevoke: Boolean = false
    var showLogout: Boolean = false

    /**
     * One picker and one requester serve every avatar change, and each call to showAvatarDialog or
     * takePhoto replaces their callback.
     */
    val avatarPicker = PhotoPicker(this)
    val permissionHelper = PermissionRequester(this)

    companion object LaunchHelper {

        const val ARG_SHOW_REVOKE = "args_show_revoke"
        const val ARG_SHOW_LOGOUT = "args_show_logout"


        // A null context returns without launching, so callers may pass a context that might be
        // gone.
        fun launch(
            context: Context?, showRevoke: Boolean, showLogout: Boolean
        ) {
            if (context == null) return
            val intent = Intent(context, JBUserCenterProfileActivity::class.java)
            intent.putExtra(ARG_SHOW_REVOKE, showRevoke)
            intent.putExtra(ARG_SHOW_LOGOUT, showLogout)
            ActivityUtils.startActivity(context, intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = ProfileBinding.inflate(inflater)

    override fun isFullScreen() = true

    /**
     * Null extras or missing keys leave both flags false; for example, launch(ctx, true, false)
     * shows only the revoke row.
     */
    override fun onParseExtras(extras: Bundle?) {
        if (extras != null) {
            showRevoke = extras.getBoolean(ARG_SHOW_REVOKE, false)
            showLogout = extras.getBoolean(ARG_SHOW_LOGOUT, false)
        }
    }

    override fun initData() {
        // Paired with removeTokenCallback in onPreDestroy, so the facade does not keep calling
        // into this activity after it is destroyed.
        UserCenterFacade.addTokenCallback(profileListener)
    }

    override fun onPreDestroy() {
        UserCenterFacade.removeTokenCallback(profileListener)
    }

    override fun initViews() {
        binding.titleBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closePage()
            }
        })
        binding.avatarContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showAvatarDialog()
            }
        })
        binding.useridContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Reads the alias from the facade, not the view model; a null or empty alias
                // copies nothing and shows no toast.
                val userId = UserCenterFacade.getProfile()?.userAlias
                if (userId.isNullOrEmpty()) {
                    return
                }
                AppInfoHelper.copyText(this@JBUserCenterProfileActivity, userId)
                ToastUtils.showLong(
                    ResourceManager.getStringOrNull(R.string.jbuser_login_copy_to_clipboard_tips)
                )
            }
        })
        binding.usernameContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showNameDialog()
            }
        })
        binding.revokeContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                UserCenterFacade.openRevoke(this@JBUserCenterProfileActivity)
            }
        })
        binding.logoutContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showLogoutDialog()
            }
        })

        // GONE also removes the hidden rows from the layout, not just from view.
        binding.revokeContainer.visibility = if (showRevoke) View.VISIBLE else View.GONE
        binding.logoutContainer.visibility = if (showLogout) View.VISIBLE else View.GONE

        // The observer follows the activity lifecycle, and every emission, including null, rebinds
        // all three fields.
        viewModel.profileLiveData.observe(this) { profile ->
            bindProfile(profile)
        }
    }

    override fun getRootView(): View {
        return binding.statusViewHolder
    }

    fun bindProfile(profile: AccountProfile?) {
        // Without a profile or user id, the default avatar and "--" placeholders are shown, so no
        // stale data stays on screen.
        if (profile == null || !profile.hasUserId()) {
            ImageLoader.load(binding.avatarImage, R.mipmap.jbuser_icon_avatar_default)
            binding.useridTextView.setText("--")
            binding.usernameTextView.setText("--")
            return
        }
        // An empty avatar URL loads the default resource directly; otherwise the URL is loaded
        // with the default passed as the third argument.
        if (profile.userAvatar.isNullOrEmpty()) {
            ImageLoader.load(binding.avatarImage, R.mipmap.jbuser_icon_avatar_default)
        } else {
            ImageLoader.load(
                binding.avatarImage,
                profile.userAvatar,
                R.mipmap.jbuser_icon_avatar_default
            )
        }
        binding.useridTextView.setText(profile.userAlias)
        binding.usernameTextView.setText(profile.userNick)
    }

    fun showLogoutDialog() {
        val logoutDialog = JBUserCommonDialog()
        logoutDialog.setCancelOutside(false)
        logoutDialog.setTitleString(
            ResourceManager.getStringOrNull(R.string.jbuser_profile_logout_string)
        )
        logoutDialog.setContentString(
            ResourceManager.getStringOrNull(R.string.jbuser_profile_logout_content)
        )
        logoutDialog.setPositiveString(
            ResourceManager.getStringOrNull(R.string.jbuser_profile_logout_confirm)
        )
        logoutDialog.setPositiveClickListener {
            AccountEvents.logout(true)
        }
        logoutDialog.show(supportFragmentManager, "logout_dialog")
    }

    fun showAvatarDialog() {
        // Checks the view model's current profile rather than the LiveData; an account without a
        // user id gets a toast and no dialog.
        val profile = viewModel.profile
        if (profile == null || !profile.hasUserId()) {
            ToastUtils.show(
                ResourceManager.getStringOrNull(R.string.jbuser_login_user_avatar_not_mod_tips)
            )
            return
        }
        // The callback is set before the dialog opens, so results from both the camera and the
        // album go through the same check and upload.
        avatarPicker.setCallback(object : PhotoPicker.PhotoCallback {
            override fun onResult(file: File?) {
                // A null or missing file shows the failure toast, and no upload is started.
                if (file == null || file.exists().not()) {
                    ToastUtils.show(
                        ResourceManager.getStringOrNull(R.string.jbuser_login_user_avatar_mod_fail_tips)
                    )
                    return
                }
                viewModel.uploadAvatar(file)
            }
        })
        val modifyAvatarDialog = JBUserCenterModifyAvatarDialog()
        modifyAvatarDialog.setModifyAvatarListener(object : JBUserCenterModifyAvatarDialog.ModifyAvatarListener {
            override fun onCameraChosen() {
                takePhoto()
            }

            override fun onAlbumChosen() {
                pickAvatarFromGallery()
            }
        })
        modifyAvatarDialog.show(supportFragmentManager, "modify_name")
    }

    fun showNameDialog() {
        // Uses the same gate as the avatar dialog, and the edit box is filled with the current
        // nickname.
        val profile = viewModel.profile
        if (profile == null || !profile.hasUserId()) {
            ToastUtils.show(
                ResourceManager.getStringOrNull(R.string.jbuser_login_nick_name_not_mod_tips)
            )
            return
        }
        val modifyNickNameDialog = JBUserCenterModifyNameDialog()
        modifyNickNameDialog.setCurrentEditName(profile.userNick)
        modifyNickNameDialog.setModifyNameListener(object : JBUserCenterModifyNameDialog.ModifyNameListener {

            override fun onNameConfirmed(name: String?) {
                // The name is passed on as given, which may be null; any checks are left to the
                // view model.
                viewModel.modifyNickname(name)
            }
        })
        modifyNickNameDialog.show(supportFragmentManager, "modify_name")
    }

    fun pickAvatarFromGallery() {
        avatarPicker.pickImage()
    }

    fun takePhoto() {
        // If the camera permission is already granted, the photo is taken at once and no request
        // or tip is shown.
        if (PermissionManager.isPermissionGranted(android.Manifest.permission.CAMERA)) {
            avatarPicker.takePhoto()
            return
        }
        permissionHelper.setCallback(object : PermissionRequester.Callback {
            override fun onGranted() {
                avatarPicker.takePhoto()
            }

            // A denial does nothing, so the user stays on the page with no message.
            override fun onDenied(deniedList: MutableList<String?>?) {
            }
        })
        // One tip entry pairs the camera permission with the title and description shown while it
        // is requested.
        permissionHelper.requestPermissions(listOf(
            JBPermissionTips().apply {
                permissions = listOf(android.Manifest.permission.CAMERA)
                title = ResourceManager.getStringOrNull(R.string.jbuser_login_permission_camera)
                description =
                    ResourceManager.getStringOrNull(R.string.jbuser_login_permission_camera_desc)
            }
        ))
    }

    fun closePage() {
        finish()
    }

    /**
     * Initialized when the activity is built, so it already exists when initData registers it.
     */
    val profileListener = object : LoginListener {
        override fun onLogout() {
            // The isAlive check skips finish() when the callback reaches a page that is no longer
            // alive.
            if (isAlive()) {
                closePage()
            }
        }

        override fun onTokenExpired() {
            if (isAlive()) {
                closePage()
            }
        }
    }
}
