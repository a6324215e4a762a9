/*
 * Exposes one boolean switch, currently true, and a shared instance.
 */
package app.flag;

import org.jetbrains.annotations.NotNull;

/**
 * 可以在此处控制对应的功能开启或关闭
 */
public final class FeatureFlags {
    /**
     * Being a constant, its value is copied into calling code when that code compiles.
     */
    public static final boolean enabled = true;

    @NotNull
    public static final FeatureFlags instance = new FeatureFlags();
}
