package ui.expandable;

import annotation.IdRes;

public interface ExpandableComponent extends Expandable {

    /**
     * Holds a view id resource, as the IdRes annotation marks.
     */
    @IdRes
    int getExpandedComponentIdHint();

    void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);

}
