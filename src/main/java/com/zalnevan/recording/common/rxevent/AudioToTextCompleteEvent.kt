/*
 * Field-less Serializable marker event, so its class alone is the signal.
 */
package com.zalnevan.recording.common.rxevent

import java.io.Serializable

class AudioToTextCompleteEvent : Serializable
