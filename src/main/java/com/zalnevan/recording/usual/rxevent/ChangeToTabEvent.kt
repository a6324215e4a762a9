/*
 * Serializable event that names the home tab to switch to, plus an optional Bundle of extras.
 */
package com.zalnevan.recording.usual.rxevent

import android.os.Bundle
import com.zalnevan.recording.home.tablet.HomeTabTypes
import java.io.Serializable

class ChangeToTabEvent(val change: HomeTabTypes, val extra: Bundle? = null) : Serializable
