package com.zalnevan.recording.module.storefile

import app.cache.cleanup.StorageDirs

/** The same storage folders under the name the module code uses. */
typealias AppStorage = StorageDirs
