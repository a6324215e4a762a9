/*
 * Shared Serializable base so each database model can be serialized.
 */
package com.zalnevan.recording.module.db.model

import java.io.Serializable

open class DBBaseModel : Serializable
