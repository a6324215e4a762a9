/*
 * Adds to ExpandableWidget a getter and setter for an @IdRes expanded-component id hint.
 */
package ui.expandable;

import androidx.annotation.IdRes;
import com.google.android.material.expandable.ExpandableWidget;

public interface ExpandableComponent extends ExpandableWidget {

    @IdRes
    int getExpandedComponentIdHint();

    void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);

}
