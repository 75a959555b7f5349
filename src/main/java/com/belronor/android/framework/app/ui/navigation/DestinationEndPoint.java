/*
 * Describes a navigation destination as an integer id plus an optional set of child destinations,
 * which together form a tree.
 */
package com.belronor.android.framework.app.ui.navigation;

import java.util.Set;

public interface DestinationEndPoint {

    int getDestinationEndPointID();
    boolean hasChildDestinationEndPoints();
    Set<DestinationEndPoint> getChildDestinationEndPoints();
}
