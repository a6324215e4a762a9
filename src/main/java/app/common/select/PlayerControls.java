/*
 * Listener for player lifecycle events, with every callback defaulting to a no-op so that
 * implementers override only the events they need.
 */
package app.common.select;

import org.jetbrains.annotations.NotNull;

public interface PlayerControls {

    /** 停止 */
    default void onStop() {}

    /** 播放 */
    default void onStart() {}

    /** 错误回调 */
    default void onError() {}

    /** 暂停播放 */
    default void onPause() {}

    /** 播放完成 */
    default void onEnd() {}

    /** 准备开始播放 */
    default void onPrepare() {}

    /** 播放已准备好 */
    default void onReady() {}

    /** 释放 */
    default void onRelease() {}

    /**
     * Static helpers that each take a PlayerControls and do nothing. They do not forward to the
     * interface's default methods.
     */
    final class PlayerControlsDefaults {
        public static void onStop(@NotNull PlayerControls controls) {}

        public static void onStart(@NotNull PlayerControls controls) {}

        public static void onError(@NotNull PlayerControls controls) {}

        public static void onPause(@NotNull PlayerControls controls) {}

        public static void onEnd(@NotNull PlayerControls controls) {}

        public static void onPrepare(@NotNull PlayerControls controls) {}

        public static void onRelease(@NotNull PlayerControls controls) {}

        public static void onReady(@NotNull PlayerControls controls) {}
    }
}
