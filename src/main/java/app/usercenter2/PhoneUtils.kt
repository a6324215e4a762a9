/*
 * Stateless helpers for user-center input: phone number validation and masking, a length check
 * that counts Chinese characters double, and a one-shot delayed callback delivered on the main
 * thread.
 */
package app.usercenter2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object PhoneUtils {
    private const val PHONE_REGEX = "^1[3456789]\\d{9}$"
    fun isChineseChar(ch: Char): Boolean {
        val codePoint = ch.code
        // The upper bound is exclusive, so 0x4E00 through 0x9FA5 count.
        return (codePoint >= 0x4e00 && codePoint < 0x9fa6)
    }
    // Chinese characters count as two units, all others as one
    fun isLengthWithin(text: String?, len: Int): Boolean {
        if (text.isNullOrEmpty()) {
            return len <= 0
        }
        var current: Int = 0
        val sequence = text.toCharArray()
        for (item: Char in sequence) {
            current += if (isChineseChar(item)) 2 else 1
        }
        // The limit is doubled to match the weights. With len 2, "ab中" sums 1+1+2 = 4 and passes,
        // while "ab中c" sums 5 and fails.
        return current <= len * 2
    }
    fun maskPhone(text: String?): String? {
        if (isPhoneNumber(text) && text != null) {
            // Masks indices 3 to 6, so 13812345678 becomes 138****5678.
            return text.replaceRange(3, 7, "****")
        }
        return null
    }
    fun isPhoneNumber(text: String?): Boolean {
        if (text.isNullOrEmpty()) {
            return false
        }
        // Matches 11 digits that start with 1 and have a second digit from 3 to 9, after
        // surrounding whitespace is trimmed.
        val matcher = Pattern.compile(PHONE_REGEX).matcher(text.trim())
        return matcher.matches()
    }
    /**
     * Emits a single true after the delay on the io scheduler and delivers it on the main thread.
     * Dispose the returned handle to cancel it before it fires.
     */
    fun scheduleOnce(delay: Long, timeUnit: TimeUnit, consumer: Consumer<Boolean>): Disposable? {
        val reactiveType = Observable
            .just(true)
            .delay(delay, timeUnit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return reactiveType.subscribe(consumer)
    }
}
