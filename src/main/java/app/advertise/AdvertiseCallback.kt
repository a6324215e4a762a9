package app.advertise

/** What an ad request of AdvertiseInsertProc ends in; every method is optional. */
interface AdvertiseCallback {
    fun onLoadSuccess() {}
    fun onExpose() {}
    fun onShow() {}
    fun onSkip() {}
    /**
     * AdPrompt ends the ad the same way whatever isRewarded is.
     */
    fun onClose(isRewarded: Boolean) {}
    fun onError() {}
}
