/*
 * Holds the expanded flag and an id hint for a view that implements ExpandableWidget. Each change
 * of the flag, and each restore that yields expanded, calls dispatchDependentViewsChanged on a
 * CoordinatorLayout parent so that its dependent views can react; other parents are left alone.
 * saveState and restoreState share the bundle keys expanded and expandedComponentIdHint.
 */
package ui.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableStateHelper {

    @NonNull
    public final View view;

    public boolean expanded = false;

    @IdRes
    public int expandedComponentIdHint = 0;

    /**
     * The widget has to be a View itself, or this cast throws ClassCastException.
     */
    public ExpandableStateHelper(ExpandableWidget expandable) {
        this.view = (View) expandable;
    }

    public final void refreshCoordinatorLayout() {
        ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Missing keys restore as collapsed with hint 0, and a collapsed restore does not notify the
     * parent.
     */
    public void restoreState(@NonNull Bundle bundle) {
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            refreshCoordinatorLayout();
        }
    }

    @NonNull
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    /**
     * Returns true only when the value changes; setting the same value neither notifies the parent
     * nor reports a change.
     */
    public boolean setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            refreshCoordinatorLayout();
            return true;
        }
        return false;
    }

    public void setExpandedComponentIdHint(@IdRes int id) {
        this.expandedComponentIdHint = id;
    }

}
