package app.channel;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import adprompt.AdPrompt;
import adstats.AdShowStats;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.AppConfig;
import app.account.AccountSession;
import app.activity.ActivityStackManager;
import app.ads.AdDislikeManager;
import app.advertise.AdCallback;

import com.zalnevan.recording.config.RemoteConfig;
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity;
import com.dordenia.common.app.KiiBaseActivity;
import com.dordenia.common.utils.NetworkUtils;

/**
 * Ad prompt management utility
 * Unifies ad prompt display logic for reward ads and interstitial ads
 */
public final class AdPromptManager {

    @NotNull
    public static final AdPromptManager instance = new AdPromptManager();

    /**
     * Show reward ad prompt
     * 
     * @param callback Ad callback
     * @return Whether the prompt was shown successfully
     */
    public static boolean showRewardAd$default(AdPromptManager adPromptManager, AdCallback callback, int mask, Object marker) {
        if ((mask & 1) != 0) {
            callback = null;
        }
        return adPromptManager.showRewardAd(callback);
    }

    /**
     * Show interstitial ad prompt
     * 
     * @param forceShow Whether to force show (ignore statistics)
     * @param callback Ad callback
     * @return Whether the prompt was shown successfully
     */
    public static boolean showInteractionAd$default(AdPromptManager adPromptManager, boolean forceShow, AdCallback callback, int mask, Object marker) {
        // Bit 1 of the mask marks an omitted forceShow, which defaults to true, so the frequency
        // limit is skipped unless false is passed.
        if ((mask & 1) != 0) {
            forceShow = true;
        }
        if ((mask & 2) != 0) {
            callback = null;
        }
        return adPromptManager.showInteractionAd(forceShow, callback);
    }

    /**
     * Check if reward ad can be shown
     * 
     * @return Whether reward ad can be shown
     */
    public final boolean canShowRewardPrompt() {
        // All gates must pass: network up, VIP not expired, remote switch on, local reward switch
        // on, frequency limit not reached, and a KiiBaseActivity on top.
        if (NetworkUtils.isNetworkConnected(AppConfig.instance.getAppContext())) {
            if (!AccountSession.INSTANCE.isVipExpired()) {
                if (RemoteConfig.instance.isAdRewardEnabled()) {
                    AdShowStats adShowStats = AdShowStats.instance;
                    if (adShowStats.isRewardEnabled()) {
                        boolean canShow = adShowStats.canShow("reward");
                        Activity topActivity = ActivityStackManager.INSTANCE.getTopActivity();
                        return canShow && topActivity != null && (topActivity instanceof KiiBaseActivity);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Show reward ad prompt
     * 
     * @param callback Ad callback
     * @return Whether the prompt was shown successfully
     */
    public final boolean showRewardAd(@Nullable AdCallback callback) {
        // Unlike the interstitial path, this re-checks none of the gates; call canShowRewardPrompt
        // first.
        Activity topActivity = ActivityStackManager.INSTANCE.getTopActivity();
        if (topActivity instanceof FragmentActivity) {
            AdPrompt prompt = new AdPrompt(topActivity);
            prompt.setAdType("reward");
            prompt.setCallback(callback);
            if (prompt.show()) {
                // The show is counted only when the prompt actually opened, so failed attempts do
                // not use up the frequency quota.
                AdShowStats.instance.recordShow("reward");
                return true;
            }
        }
        return false;
    }

    /**
     * Show interstitial ad prompt
     * 
     * @param forceShow Whether to force show (ignore statistics)
     * @param callback Ad callback
     * @return Whether the prompt was shown successfully
     */
    public static boolean showInteractionAd(boolean forceShow) {
        return showInteractionAd(forceShow, null);
    }

    public static boolean showInteractionAd(boolean forceShow, @Nullable AdCallback callback) {
        // forceShow skips only the frequency count; network, VIP expiry and the remote switch
        // still apply.
        if (NetworkUtils.isNetworkConnected(AppConfig.instance.getAppContext()) && !AccountSession.INSTANCE.isVipExpired() && RemoteConfig.instance.isAdInteraEnabled()) {
            AdShowStats adShowStats = AdShowStats.instance;
            boolean canShow = adShowStats.canShow("interaction_new");
            Activity topActivity = ActivityStackManager.INSTANCE.getTopActivity();
            if ((forceShow || canShow) && topActivity != null && (topActivity instanceof KiiBaseActivity)) {
                // Check if VIP page is not showing
                if (topActivity instanceof RecordVipChargeActivity) {
                    return false;
                }
                
                // Check if ad can be shown
                if (!AdDislikeManager.isAllowedToShow("interaction_new")) {
                    return false;
                }
                
                AdPrompt prompt = new AdPrompt(topActivity);
                prompt.setAdType("interaction_new");
                prompt.setCallback(callback);
                if (prompt.show()) {
                    // Counted only after a successful show, under the same key that canShow
                    // checks.
                    adShowStats.recordShow("interaction_new");
                    return true;
                }
            }
        }
        return false;
    }

}
