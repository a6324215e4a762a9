/*
 * JNI bindings to the native agc library, with a companion that keeps one shared instance and one
 * native handle for all callers. initAgc creates and initialises the handle, the other helpers
 * pass it to the native calls, and release frees it and resets it to 0. A failed library load is
 * swallowed, so the native calls then throw; only initAgc and release catch that.
 */
package com.zalnevan.webrtc.agc

class WebRTCAgcUtils {

    external fun webRTCAgcCreate(): Long

    external fun webRTCAgcFree(agcHandle: Long): Int

    external fun webRTCAgcInit(
        agcHandle: Long,
        minLeve: Int,
        maxLevel: Int,
        agcMode: Short,
        sampleRateHz: Int
    ): Int

    external fun webRTCAgcSetConfig(
        agcHandle: Long,
        targetLevelDbfs: Short,
        compressionGainDb: Short,
        enable: Boolean
    ): Int

    external fun webRTCAgcAddFarend(agcHandle: Long, inNear: ShortArray?, num_samples: Int): Int

    external fun webRTCAgcAddMic(
        agcHandle: Long,
        subSamplesIn: ShortArray?,
        num_bands: Int,
        num_samples: Int
    ): Int

    external fun webRTCAgcProcess(
        agcHandle: Long,
        inNear: ShortArray?,
        in_num_bands: Int,
        in_samples: Int,
        out: ShortArray?,
        out_num_bands: Int,
        out_samples: Int,
        inMicLevel: Short,
        out_micLevel_need_update: Boolean
    ): Int

    external fun webRTCAgcVirtualMic(
        agcHandle: Long,
        subSamples: ShortArray?,
        num_bands: Int,
        num_samples: Int,
        micLevelIn: Int,
        outMicLevel: Int
    ): Int

    companion object {

        /**
         * 0 means no native instance; the wrappers pass it through without checking.
         */
        private var handle: Long = 0
        const val CHANNEL_COUNT = 1

        init {
            runCatching {
                // runCatching catches the UnsatisfiedLinkError so class loading does not fail.
                System.loadLibrary("agc")
            }
        }

        private val instance = WebRTCAgcUtils()

        fun initAgc(
            minLevel: Int,
            maxLevel: Int,
            agcMode: Int,
            sampleRateHz: Int
        ): Boolean {
            // Returns true once create gives a non-zero handle and no call throws; the return code
            // of webRTCAgcInit is not checked.
            return try {
                handle = instance.webRTCAgcCreate()
                if (handle == 0L) {
                    return false
                }
                instance.webRTCAgcInit(handle, minLevel, maxLevel, agcMode.toShort(), sampleRateHz)
                true
            } catch (e: Throwable) {
                false
            }
        }

        /**
         * The handle is reset to 0 even when the native free throws.
         */
        fun release() {
            if (handle != 0L) {
                runCatching {
                    instance.webRTCAgcFree(handle)
                }
                handle = 0
            }
        }

        fun setConfig(targetLevelDbfs: Short, compressionGainDb: Short, enable: Boolean): Int {
            return instance.webRTCAgcSetConfig(handle, targetLevelDbfs, compressionGainDb, enable)
        }

        fun process(
            inNear: ShortArray,
            in_samples: Int,
            out_num_bands: Int,
            out_samples: Int,
            inMicLevel: Int
        ): ShortArray? {
            // Output is sized to the input length, e.g. a 160-sample frame gets a 160-short
            // buffer; input band count is fixed at CHANNEL_COUNT.
            val out: ShortArray = ShortArray(inNear.size)
            val result: Int = instance.webRTCAgcProcess(
                agcHandle = handle,
                inNear = inNear,
                in_num_bands = CHANNEL_COUNT,
                in_samples = in_samples,
                out = out,
                out_num_bands = out_num_bands,
                out_samples = out_samples,
                inMicLevel = inMicLevel.toShort(),
                out_micLevel_need_update = false
            )

            // A native result of 0 returns the processed buffer; any other code returns null.
            if (result == 0) {
                return out
            }
            return null
        }

        fun virtualMic(
            subSamples: ShortArray?, num_samples: Int, micLevelIn: Int, outMicLevel: Int
        ): Int {
            // Band count is fixed at CHANNEL_COUNT, like addMic.
            return instance.webRTCAgcVirtualMic(handle, subSamples, CHANNEL_COUNT, num_samples, micLevelIn, outMicLevel)
        }

        fun addMic(subSamplesIn: ShortArray?, num_samples: Int): Int {
            return instance.webRTCAgcAddMic(handle, subSamplesIn, CHANNEL_COUNT, num_samples)
        }

        fun addFarend(inNear: ShortArray?, num_samples: Int): Int {
            // No band count is passed here.
            return instance.webRTCAgcAddFarend(handle, inNear, num_samples)
        }
    }
}
