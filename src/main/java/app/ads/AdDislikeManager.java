/*
 * Hides an ad source for the rest of the day once the user dislikes it, and turns a source name
 * into a provider object. markDisliked stores the current time through SPManager under the prefix
 * plus the source name. isAllowedToShow later reads that time and allows the source unless
 * DateManager reports that it falls on the same day as now.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ads.baidu.BaiduAdProvider;
import app.ads2.CsjAdProvider;
import app.recording.utils.DateManager;
import app.storage.SPManager;

/**
 * 广告不喜欢管理
 * 用户如果选择了不喜欢、或不感兴趣,则当日不再显示此广告服务商的广告。
 */
public final class AdDislikeManager {
    public static boolean isAllowedToShow(@Nullable final String dislikeProvider) {
        // A null or empty name is never allowed, and markDisliked ignores such a name, so nothing
        // can be stored for it.
        if (dislikeProvider == null || dislikeProvider.length() == 0) {
            return false;
        }
        // For csj the key is sp_ad_dislike_csj; with no stored record the default 0 is compared
        // with the current time.
        final long dislikeTime = SPManager.Companion.getLong(dislikePrefix + dislikeProvider, 0L);
        return !DateManager.instance.isSameDayOfMillis(dislikeTime, System.currentTimeMillis());
    }

    public static void markDisliked(@Nullable final String dislikeProvider) {
        if (dislikeProvider == null || dislikeProvider.length() == 0) {
            return;
        }
        SPManager.Companion.putLong(dislikePrefix + dislikeProvider, System.currentTimeMillis());
    }

    @Nullable
    public static AdProvider createProvider(@Nullable final String providerName) {
        if (providerName != null) {
            switch (providerName) {
                // Case labels must be compile-time constants, which these static final literals
                // are; matching is exact and case-sensitive, so nul, CSJ, any unknown name or null
                // all give null, and each known name yields a new provider on every call.
                case nulKey: {
                    return null;
                }
                case csjKey: {
                    return new CsjAdProvider();
                }
                case baiduKey: {
                    return new BaiduAdProvider();
                }
                default:
            }
        }
        return null;
    }

    @NotNull
    public static final String dislikePrefix = "sp_ad_dislike_";

    @NotNull
    public static final String nulKey = "nul";
    @NotNull
    public static final String csjKey = "csj";
    @NotNull
    public static final String baiduKey = "baidu";

    @NotNull
    public static final AdDislikeManager instance = new AdDislikeManager();
}
