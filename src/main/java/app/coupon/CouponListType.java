/*
 * Captures List<? extends RecordCouponEntity> so Gson can deserialize typed coupon elements at
 * runtime.
 */
package app.coupon;

import com.google.gson.reflect.TypeToken;
import com.zalnevan.recording.module.coupon.objects.RecordCouponEntity;

import java.util.List;

public final class CouponListType extends TypeToken<List<? extends RecordCouponEntity>> {
}
