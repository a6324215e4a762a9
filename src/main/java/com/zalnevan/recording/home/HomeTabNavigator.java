package com.zalnevan.recording.home;

import android.os.Bundle;

import com.zalnevan.recording.home.tablet.HomeTabTypes;
import com.zalnevan.recording.module.constant.RecordFuncType;

import kj.d_2;
import kj.e_2;

public interface HomeTabNavigator {

  void changeTabFragment(@d_2 HomeTabTypes tab, @e_2 Bundle args);

  final class HomeTabNavigatorDefaults {
    // Applies the default value of args (null) when bit 2 of the mask is set
    public static void changeTabFragmentDefault(HomeTabNavigator navigator, HomeTabTypes tab, Bundle args, int mask, Object superMarker) {
      // A non-null marker means a super call was routed through the defaults helper, which this
      // target cannot express, so it fails loudly instead of silently dropping the override.
      if (superMarker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeTabFragment");
      }
      // Only bit 2 of the mask selects the default; any other bits leave the caller's args
      // untouched.
      navigator.changeTabFragment(tab, (mask & 2) != 0 ? null : args);
    }
  }

  void onFuncSelected(@e_2 RecordFuncType funcType, @d_2 HomeTabTypes fromTab);
}
