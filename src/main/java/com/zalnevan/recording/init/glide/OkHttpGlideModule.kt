/*
 * Extends Glide's AppGlideModule without overriding anything, so Glide's defaults stand.
 */
package com.zalnevan.recording.init.glide

import com.bumptech.glide.module.AppGlideModule

class OkHttpGlideModule : AppGlideModule() {

}
