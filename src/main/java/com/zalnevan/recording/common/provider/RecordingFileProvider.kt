/*
 * Empty FileProvider subclass; every behavior comes from the androidx FileProvider class.
 */
package com.zalnevan.recording.common.provider

import androidx.core.content.FileProvider

class RecordingFileProvider : FileProvider()
