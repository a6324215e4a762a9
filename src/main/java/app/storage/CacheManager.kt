/*
 * Key-value cache built on Paper books; init must run before any read or write. A read that throws
 * is logged, its key is deleted, and null is returned. Writes fail silently, and put with a null
 * value deletes the key.
 */
package app.storage

import android.content.Context
import io.paperdb.Book
import io.paperdb.Paper
import logging.Logger

/**
 * 基于 Paper 的轻量数据存储
 */
object CacheManager {

    private const val BOOK_NAME: String = "paper_db_objects"

    fun init(context: Context) {
        Paper.init(context)
    }

    @JvmOverloads
    fun getBook(
        name: String = BOOK_NAME,
    ): Book = Paper.book(name)

    @JvmOverloads
    @JvmStatic
    fun getString(key: String, defaultValue: String? = null): String? {
        return read(key, defaultValue)
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        put(key, value)
    }

    @JvmStatic
    fun <T> read(key: String, defaultValue: T? = null): T? {
        return try {
            // Paper returns defaultValue when the key is absent.
            getBook().read(key, defaultValue)
        } catch (e: Throwable) {
            Logger.error("CacheManager", e)
            // Deletes the entry that failed to read, so later reads do not hit the same error. Any
            // error from the delete itself is swallowed, and the result is null, not defaultValue.
            kotlin.runCatching {
                getBook().delete(key)
            }
            null
        }
    }

    @JvmStatic
    fun <T> get(key: String): T? {
        return read(key, null)
    }

    @JvmStatic
    fun put(key: String, value: Any?) {
        if (value == null) {
            kotlin.runCatching {
                getBook().delete(key)
            }
        } else {
            kotlin.runCatching {
                // A failed write is swallowed without any signal to the caller.
                getBook().write(key, value)
            }
        }
    }

}
