/*
 * Field-less Serializable event; receivers react to its type only.
 */
package com.zalnevan.recording.common.rxevent

import java.io.Serializable

class DBSoundChangedEvent : Serializable
