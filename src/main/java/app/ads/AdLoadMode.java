/*
 * Holds two int mode constants, 0 for normal and 1 for alternate, plus a shared instance.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class AdLoadMode {
    public static final int modeNormal = 0;
    public static final int modeAlternate = 1;

    @NotNull
    public static final AdLoadMode instance = new AdLoadMode();
}
