package app.device

import app.storage.CacheManager

/** The device number the app server gave this install (/api/device/info), kept in the Paper store. */
object DeviceIdStore {
    private const val KEY_DEVICE_ID = "jb_device_id"
    private var deviceId: String? = null

    fun getDeviceId(): String? {
        // Only a non-empty id is kept in memory; otherwise the store is read again on each call.
        if (deviceId.isNullOrEmpty()) deviceId = CacheManager.getString(KEY_DEVICE_ID)
        return deviceId
    }

    fun saveDeviceId(id: String?) {
        // A null or empty id never overwrites one already stored.
        if (id.isNullOrEmpty()) return
        deviceId = id
        CacheManager.putString(KEY_DEVICE_ID, id)
    }
}
