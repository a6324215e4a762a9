/*
 * Extends the view-binding fragment base with two nullable slots that a tab host can fill before
 * or after the fragment is shown: a Bundle of arguments for switching fragments and a
 * HomeTabNavigator. Each slot has two setters that write the same field, so callers may use either
 * name with the same effect.
 */
package com.zalnevan.recording.home;

import android.os.Bundle;

import com.dordenia.common.app.KiiBaseFragment;

import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.Nullable;

public abstract class RecordTabBaseFragment<T extends ViewBinding> extends KiiBaseFragment<T> {

    /**
     * Stays null until one of its two setters runs, so readers must check for null.
     */
    @Nullable
    private Bundle mChangeFragmentArgs;

    @Nullable
    private HomeTabNavigator mHomeFragController;

    @Nullable
    public final Bundle getMChangeFragmentArgs() {
        return mChangeFragmentArgs;
    }

    @Nullable
    public final HomeTabNavigator getMHomeFragController() {
        return mHomeFragController;
    }

    public final void setChangeFragmentArgs(@Nullable Bundle changeFragmentArgs) {
        this.mChangeFragmentArgs = changeFragmentArgs;
    }

    public final void setMChangeFragmentArgs(@Nullable Bundle changeFragmentArgs) {
        this.mChangeFragmentArgs = changeFragmentArgs;
    }

    public final void setMHomeFragController(@Nullable HomeTabNavigator homeFragControl) {
        this.mHomeFragController = homeFragControl;
    }

    public final void setTabFragControl(@Nullable HomeTabNavigator homeFragControl) {
        this.mHomeFragController = homeFragControl;
    }

}
