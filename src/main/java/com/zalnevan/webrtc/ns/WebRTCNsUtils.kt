package com.zalnevan.webrtc.ns

/**
 * WebRTC降噪模块的JNI桥接工具类
 * 提供音频降噪功能的核心操作接口
 */
class WebRTCNsUtils {

    /**
     * 创建WebRTC降噪实例
     * @return 降噪实例的句柄指针
     */
    external fun webRTCNsCreate(): Long

    /**
     * 初始化WebRTC降噪实例
     * @param nsHandle 降噪实例句柄
     * @param fs 采样率（Hz）
     * @return 初始化结果
     */
    external fun webRTCNsInit(nsHandle: Long, fs: Int): Int

    /**
     * 设置降噪策略
     * @param nsHandle 降噪实例句柄
     * @param mode 降噪模式
     * @return 设置结果
     */
    external fun webRTCNsSetPolicy(nsHandle: Long, mode: Int): Int

    /**
     * 执行降噪处理
     * @param nsHandle 降噪实例句柄
     * @param inFloat 输入音频数据数组(浮点型)
     * @param band 频段数量
     * @param outFloat 输出音频数据数组(浮点型)
     * @return 处理结果
     */
    external fun webRTCNsProcess(
        nsHandle: Long,
        inFloat: FloatArray?,
        band: Int,
        outFloat: FloatArray?
    ): Int

    /**
     * 释放WebRTC降噪实例
     * @param nsHandle 降噪实例句柄
     * @return 释放结果
     */
    external fun webRTCNsFree(nsHandle: Long): Int

    // ===== NsX降噪实现 =====

    /**
     * 创建NsX降噪实例
     * @return 降噪实例的句柄指针
     */
    external fun webRtcNsXCreate(): Long

    /**
     * 初始化NsX降噪实例
     * @param nsHandle 降噪实例句柄
     * @param fs 采样率（Hz）
     * @return 初始化结果
     */
    external fun webRtcNsXInit(nsHandle: Long, fs: Int): Int

    /**
     * 设置NsX降噪策略
     * @param nsHandle 降噪实例句柄
     * @param mode 降噪模式
     * @return 设置结果
     */
    external fun webRtcNsXSetPolicy(nsHandle: Long, mode: Int): Int

    /**
     * 释放NsX降噪实例
     * @param nsHandle 降噪实例句柄
     * @return 释放结果
     */
    external fun webRtcNsXFree(nsHandle: Long): Int

    /**
     * 执行NsX降噪处理
     * @param nsHandle 降噪实例句柄
     * @param inSamples 输入音频数据数组
     * @param bands 频段数量
     * @param outSamples 输出音频数据数组
     * @return 处理结果
     */
    external fun webRtcNsXProcess(
        nsHandle: Long,
        inSamples: ShortArray?,
        bands: Int,
        outSamples: ShortArray?
    ): Int

    /**
     * 私有方法：执行降噪处理（短整型版本）
     * @param nsHandle 降噪实例句柄
     * @param samples 音频数据数组
     * @param length 数据长度
     * @return 处理结果
     */
    private external fun webRtcNsProcessShort(
        nsHandle: Long,
        samples: ShortArray,
        length: Int
    ): ShortArray?

    companion object {
        /**
         * WebRTC降噪模块的句柄指针
         * 用于标识和管理原生层的降噪实例
         */
        private var handle: Long = 0

        // A failed load is swallowed here; the first native call then throws UnsatisfiedLinkError.
        init {
            // 加载native库，失败时不会抛出异常
            runCatching {
                System.loadLibrary("ns")
            }
        }

        // Only the NsX entry points are used by the helpers below; the float and short variants
        // are declared but never called from this companion.
        private val instance = WebRTCNsUtils()

        /**
         * 初始化NsX降噪实例的便捷函数
         * @param sampleRateHz 采样率
         * @param mode 降噪模式
         * @return 初始化是否成功
         */
        fun initNs(sampleRateHz: Int, mode: Int): Boolean {
            // Any Throwable, including a missing native library, is turned into false.
            return try {
                // 创建降噪实例
                handle = instance.webRtcNsXCreate()
                if (handle == 0L) {
                    return false
                }
                // 初始化降噪实例
                instance.webRtcNsXInit(handle, sampleRateHz)
                // 设置降噪策略
                instance.webRtcNsXSetPolicy(handle, mode)
                true
            } catch (e: Throwable) {
                false
            }
        }

        /**
         * 释放降噪实例
         * 在不需要降噪功能时调用，避免资源泄漏
         */
        fun release() {
            // The handle is reset to zero even if the native free throws, so a second release does
            // nothing.
            if (handle != 0L) {
                runCatching {
                    instance.webRtcNsXFree(handle)
                }
                handle = 0
            }
        }

        /**
         * 执行音频降噪处理
         * 使用NsX降噪实现处理音频数据
         * 
         * @param inNear 输入音频数据数组
         * @param num_bands 频段数量
         * @param targetLevelDbfs 输出音频数据数组
         * @return 处理结果
         */
        fun process(
            inNear: ShortArray?,
            num_bands: Int,
            targetLevelDbfs: ShortArray?
        ): Int {
            // The native call writes into the caller-supplied output array, which is passed
            // through as outSamples.
            return instance.webRtcNsXProcess(
                nsHandle = handle,
                inSamples = inNear,
                bands = num_bands,
                outSamples = targetLevelDbfs
            )
        }
    }

}
