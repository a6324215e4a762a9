/*
 * Wraps one SharedPreferences file that only this app can open, named by fileName or, when that is
 * null, after the package. Scalar getters and setters pass straight through for a non-null key.
 * List and array forms go through getString and putString as JSON array text, so they share
 * storage with the plain string of the same key. Every write commits synchronously and returns the
 * result of commit.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

/**
 * SharedPreferences file behind SPManager. Lists and arrays are kept as JSON array strings. A null
 * key reads the default and writes nothing.
 */
class PreferenceStore(context: Context, fileName: String? = null) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(fileName ?: "${context.packageName}_preferences", Context.MODE_PRIVATE)

    fun contains(key: String): Boolean = prefs.contains(key)

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean = key?.let { prefs.getBoolean(it, defaultValue) } ?: defaultValue

    fun getInt(key: String?, defaultValue: Int): Int = key?.let { prefs.getInt(it, defaultValue) } ?: defaultValue

    fun getFloat(key: String?, defaultValue: Float): Float = key?.let { prefs.getFloat(it, defaultValue) } ?: defaultValue

    fun getLong(key: String?, defaultValue: Long): Long = key?.let { prefs.getLong(it, defaultValue) } ?: defaultValue

    fun getString(key: String?, defaultValue: String?): String? = key?.let { prefs.getString(it, defaultValue) } ?: defaultValue

    /**
     * Example: the stored text [3,1] gives listOf(3, 1); a missing key or text that is not a JSON
     * array gives null.
     */
    fun getIntList(key: String?): List<Int>? = readArray(key)?.let { a -> List(a.length()) { a.getInt(it) } }

    fun getIntArray(key: String?): IntArray? = getIntList(key)?.toIntArray()

    fun getStringList(key: String?): List<String>? = readArray(key)?.let { a -> List(a.length()) { a.getString(it) } }

    fun getStringArray(key: String?): Array<String>? = getStringList(key)?.toTypedArray()

    fun putBoolean(key: String?, value: Boolean): Boolean = edit(key) { putBoolean(it, value) }

    fun putInt(key: String?, value: Int): Boolean = edit(key) { putInt(it, value) }

    fun putFloat(key: String?, value: Float): Boolean = edit(key) { putFloat(it, value) }

    fun putLong(key: String?, value: Long): Boolean = edit(key) { putLong(it, value) }

    /**
     * SharedPreferences treats a null string as a removal, so this call, and putIntList or
     * putStringList with null, clear the key.
     */
    fun putString(key: String?, value: String?): Boolean = edit(key) { putString(it, value) }

    /**
     * Example: listOf(3, 1) is stored as the string [3,1].
     */
    fun putIntList(key: String?, value: List<Int>?): Boolean = putString(key, value?.let { JSONArray(it).toString() })

    fun putIntArray(key: String?, value: IntArray?): Boolean = putIntList(key, value?.toList())

    fun putStringList(key: String?, value: List<String>?): Boolean = putString(key, value?.let { JSONArray(it).toString() })

    fun putStringArray(key: String?, value: Array<String>?): Boolean = putStringList(key, value?.toList())

    fun remove(key: String): Boolean = prefs.edit().remove(key).commit()

    /**
     * Because a parse failure gives null here, a key that holds ordinary text reads as no list
     * rather than throwing.
     */
    private fun readArray(key: String?): JSONArray? =
        getString(key, null)?.let { runCatching { JSONArray(it) }.getOrNull() }

    private inline fun edit(key: String?, block: SharedPreferences.Editor.(String) -> Unit): Boolean {
        // A null key returns false before an editor is opened, so nothing is committed.
        key ?: return false
        return prefs.edit().apply { block(key) }.commit()
    }
}
