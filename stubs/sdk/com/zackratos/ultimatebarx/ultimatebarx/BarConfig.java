/*
 * Stand-in for UltimateBarX (com.gitee.zackratos:UltimateBarX, not served by Maven Central): the
 * status bar settings the app uses, applied to the window through the platform's system UI flags.
 */
package com.zackratos.ultimatebarx.ultimatebarx;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class BarConfig {
    private final Window window;
    private boolean light;
    private boolean transparent;

    /** Starts from what the window shows now. */
    public BarConfig(Window window) {
        this.window = window;
        this.light = (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        this.transparent = window.getStatusBarColor() == Color.TRANSPARENT;
    }

    /** Light status bar: dark icons and text. */
    public boolean getLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public BarConfig light(boolean light) {
        this.light = light;
        return this;
    }

    /** Content draws under a transparent status bar. */
    public BarConfig transparent() {
        this.transparent = true;
        return this;
    }

    public void apply() {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (transparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
