package app.oaid

import app.ads2.CsjAdSdk
import recording.start.OaidStarterBase

/**
 * The ad SDK (CSJ/Pangle), started once the privacy agreement is accepted.
 */
class StarterThree : OaidStarterBase {
    override fun initOaid() {
        CsjAdSdk.init(getApplication())
    }
}
