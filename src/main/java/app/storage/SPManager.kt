/*
 * Static facade over one lazily created PreferenceStore. Every companion accessor calls
 * getManager, which builds a single SPManager with no file name on first use and then forwards the
 * call to that instance's storage. A file name passed to the constructor only affects instances
 * created directly, and none of the companion methods use those instances.
 */
package app.storage

import app.AppConfig

/**
 * 全局单例的偏好存储入口
 */
class SPManager @JvmOverloads constructor(
    getFileName: String? = null,
) {

    companion object {
        /**
         * Marked volatile so that a thread reading instance outside the lock sees a fully built
         * object.
         */
        @Volatile
        private var instance: SPManager? = null

        private fun getManager(): SPManager {
            // The second check inside the lock stops two threads that both saw null from each
            // creating an instance; only the first one creates it.
            return instance ?: synchronized(this) {
                instance ?: SPManager().also {
                    instance = it
                }
            }
        }

        fun getBoolean(key: String?, defaultValue: Boolean = false): Boolean {
            return getManager().storage.getBoolean(key, defaultValue)
        }

        fun getInt(key: String?, defaultValue: Int = 0): Int {
            return getManager().storage.getInt(key, defaultValue)
        }

        fun getIntList(key: String?): List<Int>? {
            return getManager().storage.getIntList(key)
        }

        fun getIntArray(key: String?): IntArray? {
            return getManager().storage.getIntArray(key)
        }

        fun getFloat(key: String?, defaultValue: Float = 0F): Float {
            return getManager().storage.getFloat(key, defaultValue)
        }

        fun getLong(key: String?, defaultValue: Long = 0L): Long {
            return getManager().storage.getLong(key, defaultValue)
        }

        fun getString(key: String?, defaultValue: String? = null): String? {
            return getManager().storage.getString(key, defaultValue)
        }

        fun getStringList(key: String?): List<String>? {
            return getManager().storage.getStringList(key)
        }

        fun getStringArray(key: String?): Array<String>? {
            return getManager().storage.getStringArray(key)
        }

        /**
         * A null key returns false without touching storage. The getters above pass null keys
         * straight to PreferenceStore.
         */
        fun contains(key: String?): Boolean {
            return key?.let {
                getManager().storage.contains(it)
            } ?: false
        }

        /**
         * Each put method returns PreferenceStore's Boolean result unchanged.
         */
        fun putBoolean(key: String?, value: Boolean): Boolean {
            return getManager().storage.putBoolean(key, value)
        }

        fun putInt(key: String?, value: Int): Boolean {
            return getManager().storage.putInt(key, value)
        }

        fun putIntList(key: String?, value: List<Int>?): Boolean {
            return getManager().storage.putIntList(key, value)
        }

        fun putIntArray(key: String?, value: IntArray?): Boolean {
            return getManager().storage.putIntArray(key, value)
        }

        fun putFloat(key: String?, value: Float): Boolean {
            return getManager().storage.putFloat(key, value)
        }

        fun putLong(key: String?, value: Long): Boolean {
            return getManager().storage.putLong(key, value)
        }

        fun putString(key: String?, value: String?): Boolean {
            return getManager().storage.putString(key, value)
        }

        fun putStringList(key: String?, value: List<String>?): Boolean {
            return getManager().storage.putStringList(key, value)
        }

        fun putStringArray(key: String?, value: Array<String>?): Boolean {
            return getManager().storage.putStringArray(key, value)
        }

        /**
         * As with contains, a null key returns false and never reaches storage.
         */
        fun remove(key: String?): Boolean {
            return key?.let {
                getManager().storage.remove(it)
            } ?: false
        }

    }

    /**
     * The store is created when the instance is constructed, so AppConfig.getAppContext() must be
     * ready by the first companion call. For the shared instance, the file name is null.
     */
    private val storage: PreferenceStore = PreferenceStore(AppConfig.getAppContext(), getFileName)

}
