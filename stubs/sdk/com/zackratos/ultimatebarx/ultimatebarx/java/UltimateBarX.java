/*
 * Stand-in for UltimateBarX's Java API (com.gitee.zackratos:UltimateBarX, not served by Maven
 * Central): UltimateBarX.statusBar(activity).transparent().light(true).apply().
 */
package com.zackratos.ultimatebarx.ultimatebarx.java;

import androidx.fragment.app.FragmentActivity;

import com.zackratos.ultimatebarx.ultimatebarx.BarConfig;

public final class UltimateBarX {
    private UltimateBarX() {
    }

    public static BarConfig statusBar(FragmentActivity activity) {
        return new BarConfig(activity.getWindow());
    }
}
