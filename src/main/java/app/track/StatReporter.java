/*
 * Forwards analytics events to the Umeng and Baidu SDKs, and user-profile data to
 * UserProfileHelper. logEvent is the entry point: it drops empty names, logs the call, then sends
 * to Umeng before Baidu. The *Default helpers stand in for an omitted sub-event by checking bit 2
 * of the mask.
 */
package app.track;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.AppConfig;
import logging.Logger;
import app.profile.UserProfileHelper;
import app.storage.SPManager;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class StatReporter {
    @NotNull
    public static final StatReporter INSTANCE = new StatReporter();
    /**
     * SPManager flag that makes reportRegisterOnce run its profile update at most once per stored
     * preferences.
     */
    @NotNull
    public static final String registerEventReported = "sp_register_event_reported";

    public final void logBaiduEvent(String str, String str2) {
        StatService.onEvent(AppConfig.INSTANCE.getAppContext(), str, str2);
    }

    /**
     * Bit 2 of i marks the sub-event as omitted and replaces it with null; obj is never read.
     */
    public static void logBaiduEventDefault(StatReporter statReporter, String str, String str2, int i, Object obj) {
        if ((i & 2) != 0) {
            str2 = null;
        }
        statReporter.logBaiduEvent(str, str2);
    }

    public static void logEventDefault(StatReporter statReporter, String str, String str2, int i, Object obj) {
        if ((i & 2) != 0) {
            str2 = null;
        }
        statReporter.logEvent(str, str2);
    }

    public final void logUmengEvent(String str, String str2) {
        Context appContext = AppConfig.INSTANCE.getAppContext();
        // A null or empty sub-event selects the two-argument onEvent, so no empty label is sent.
        if (str2 == null || str2.length() == 0) {
            MobclickAgent.onEvent(appContext, str);
        } else {
            MobclickAgent.onEvent(appContext, str, str2);
        }
    }

    public static void logUmengEventDefault(StatReporter statReporter, String str, String str2, int i, Object obj) {
        if ((i & 2) != 0) {
            str2 = null;
        }
        statReporter.logUmengEvent(str, str2);
    }

    // Sends the event to both analytics services; failures are swallowed.
    public static void logEvent(@Nullable String str) {
        logEvent(str, null);
    }

    /**
     * The log line is written before the try, so it appears even if sending fails. If the Umeng
     * call throws, the Baidu call is skipped as well.
     */
    public static void logEvent(@Nullable String str, @Nullable String str2) {
        if (str == null || str.length() == 0) {
            return;
        }
        Logger.log("STAT", "onEvent: " + str + ", subEvent=" + str2);
        try {
            StatReporter statReporter = INSTANCE;
            statReporter.logUmengEvent(str, str2);
            statReporter.logBaiduEvent(str, str2);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Null or empty tags are ignored; any other tag goes straight to UserProfileHelper.signIn with
     * no exception handling.
     */
    public static void reportAccountId(@Nullable String str) {
        if (str == null || str.length() == 0) {
            return;
        }
        UserProfileHelper.signIn(str);
    }

    /**
     * The flag is set only after setProperties returns, so a throw leaves it false and the next
     * call retries. Example: a first call with "42" sends {account_id=42}, and later calls return
     * at once whatever their argument. An empty id sends an empty map but still sets the flag.
     */
    public static void reportRegisterOnce(@Nullable String str) {
        SPManager.Companion companion = SPManager.Companion;
        if (companion.getBoolean(registerEventReported, false)) {
            return;
        }
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        if (str != null && str.length() != 0) {
            linkedHashMap.put("account_id", str);
        }
        UserProfileHelper.setProperties(linkedHashMap);
        companion.putBoolean(registerEventReported, true);
    }
}
