package com.zalnevan.recording.module.trans.voice

/**
 *
 * 转写列表MENU状态
 */
enum class TransItemMenu {
    /**
     * 编辑译文
     */
    MENU_EDIT,
    /**
     * 复制文本
     */
    MENU_COPY,
    /**
     * 转写删除启动
     */
    MENU_DELETE,
    /**
     * 全屏
     */
    MENU_FULL_SCREEN,
}
