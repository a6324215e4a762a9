package ui.expandable;

import androidx.annotation.IdRes;

public interface ExpandableComponent extends Expandable {

    /**
     * Holds a view id resource, as the IdRes annotation marks.
     */
    @IdRes
    int getExpandedComponentIdHint();

    void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);

}
