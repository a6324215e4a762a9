/*
 * Keeps user VIP state in statics: isVip reads RemoteConfig's exit-dialog switch on every call,
 * and vipOverride is a separate flag that the two setters flip.
 */
package com.zalnevan.recording.module.uservip;

import com.zalnevan.recording.config.RemoteConfig;

import org.jetbrains.annotations.NotNull;

/**
 * 用户会员状态。
 *
 * isVip 对外接口，取自远程配置开关。
 * setVipOverride、clearVipOverride 设置、清除标志 vipOverride。
 * isSupported 对外接口，始终返回 true。
 */
public final class UserVipManager {

    @NotNull
    public static final UserVipManager instance = new UserVipManager();

    /**
     * Shared by every caller and starts false.
     */
    public static boolean vipOverride = false;

    public static boolean isSupported() {
        return true;
    }

    public static boolean isVip() {
        return RemoteConfig.INSTANCE.isVipExitDialogEnabled();
    }

    public static void clearVipOverride() {
        vipOverride = false;
    }

    public static void setVipOverride() {
        vipOverride = true;
    }
}
