/*
 * Defines how the home screen switches its tab fragment and reacts to a chosen recording function.
 * The one-argument changeTabFragment forwards a null Bundle to the two-argument form, and the
 * nested helper resolves a default-argument bitmask before making that same call.
 */
package com.zalnevan.recording.home;

import android.os.Bundle;

import com.zalnevan.recording.home.tablet.HomeTabTypes;
import com.zalnevan.recording.module.constant.RecordFuncType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeTabNavigator {

  void changeTabFragment(@NotNull HomeTabTypes tab, @Nullable Bundle args);

  default void changeTabFragment(@NotNull HomeTabTypes tab) {
    changeTabFragment(tab, null);
  }

  final class HomeTabNavigatorDefaults {
    // Applies the default value of args (null) when bit 2 of the mask is set
    public static void changeTabFragmentDefault(HomeTabNavigator navigator, HomeTabTypes tab, Bundle args, int mask, Object superMarker) {
      if (superMarker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeTabFragment");
      }
      // With mask 2 the call receives null whatever args holds; with mask 0, args passes through
      // unchanged.
      navigator.changeTabFragment(tab, (mask & 2) != 0 ? null : args);
    }
  }

  void onFuncSelected(@Nullable RecordFuncType funcType, @NotNull HomeTabTypes fromTab);
}
