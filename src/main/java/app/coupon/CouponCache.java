/*
 * Stores the coupon list in CacheManager under a single key and picks coupons out of it.
 * saveCoupons parses JSON into RecordCouponEntity objects or clears the entry, and loadCoupons
 * reads it back. Each selector reloads the list on every call, so a save is seen by the next
 * selection.
 */
package app.coupon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.account.AccountSession;
import json.GsonProvider;
import app.storage.CacheManager;
import com.zalnevan.recording.module.coupon.objects.RecordCouponEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class CouponCache {
    @NotNull
    public static final CouponCache INSTANCE = new CouponCache();
    public static final int VERSION = 3;
    @NotNull
    public static final String storageKey = "record_coupon_storage_key";

    // Returns null when nothing is cached or the cached value can't be read as a list.
    public static List<RecordCouponEntity> loadCoupons() {
        Object obj;
        try {
            obj = (List) CacheManager.get(storageKey);
        } catch (Throwable th) {
            // A failed read or cast ends up here, so the caller sees null instead of an exception.
            obj = null;
        }
        return (List) obj;
    }

    /**
     * Null or empty JSON clears the slot by storing null. Malformed JSON throws inside the try and
     * returns without writing, so the previous list stays cached.
     */
    public static void saveCoupons(@Nullable String json) {
        if (json != null && json.length() != 0) {
            try {
                // The TypeToken subclass keeps the generic element type at runtime; with a raw
                // List, Gson would build maps instead of RecordCouponEntity objects.
                Type type = new CouponListType().getType();
                CacheManager.put(storageKey, (List) GsonProvider.INSTANCE.getGson().fromJson(json, type));
                return;
            } catch (Throwable th) {
                return;
            }
        }
        CacheManager.put(storageKey, null);
    }

    @Nullable
    public static RecordCouponEntity findFirstCoupon() {
        List<RecordCouponEntity> loadCoupons = loadCoupons();
        if (loadCoupons == null || loadCoupons.isEmpty()) {
            return null;
        }
        for (RecordCouponEntity recordCouponEntity : loadCoupons) {
            if (recordCouponEntity.isVipStatus()) {
                return recordCouponEntity;
            }
        }
        return null;
    }

    @Nullable
    public static RecordCouponEntity getBestCoupon() {
        List<RecordCouponEntity> loadCoupons = loadCoupons();
        if (loadCoupons == null || loadCoupons.isEmpty()) {
            return null;
        }
        for (RecordCouponEntity recordCouponEntity : loadCoupons) {
            if (recordCouponEntity.isVipStatus() || recordCouponEntity.isPopDialog()) {
                return recordCouponEntity;
            }
        }
        return CollectionsKt.firstOrNull(loadCoupons);
    }

    @Nullable
    public static List<RecordCouponEntity> getValidCoupons() {
        List<RecordCouponEntity> loadCoupons = loadCoupons();
        if (loadCoupons == null || loadCoupons.isEmpty()) {
            return null;
        }
        if (!AccountSession.INSTANCE.isVip()) {
            return loadCoupons;
        }
        ArrayList arrayList = new ArrayList();
        for (RecordCouponEntity recordCouponEntity : loadCoupons) {
            if (!recordCouponEntity.isVipStatus()) {
                arrayList.add(recordCouponEntity);
            }
        }
        return arrayList;
    }
}
