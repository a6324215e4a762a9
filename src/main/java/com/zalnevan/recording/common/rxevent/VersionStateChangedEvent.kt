/*
 * Field-less Serializable marker event; its class alone is the signal.
 */
package com.zalnevan.recording.common.rxevent

import java.io.Serializable

class VersionStateChangedEvent : Serializable
