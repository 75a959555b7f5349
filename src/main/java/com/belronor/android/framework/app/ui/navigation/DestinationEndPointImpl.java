/*
 * Destination value holding the id and child set given to its constructor. It stores the set
 * reference exactly as passed, so whether the children are read-only depends on the caller; the
 * builder ensures it by wrapping a copy.
 */
package com.belronor.android.framework.app.ui.navigation;

import java.util.Set;

class DestinationEndPointImpl implements DestinationEndPoint {

    private final int mDestinationEndPointID;
    private final Set<DestinationEndPoint> mChildDestinationEndPoints;

    DestinationEndPointImpl(final int destinationEndPointID, final Set<DestinationEndPoint> childDestinationEndPoints) {
        mDestinationEndPointID = destinationEndPointID;
        mChildDestinationEndPoints = childDestinationEndPoints;
    }

    /*
     (non-Javadoc)
     * @see com.belronor.android.framework.app.ui.navigation.DestinationEndPoint#getDestinationEndPointID()
     */
    @Override
    public int getDestinationEndPointID() {
        return mDestinationEndPointID;
    }

    /*
     (non-Javadoc)
     * @see com.belronor.android.framework.app.ui.navigation.DestinationEndPoint#hasChildDestinationEndPoints()
     */
    @Override
    public boolean hasChildDestinationEndPoints() {
        // A null set and an empty set both count as having no children.
        return mChildDestinationEndPoints != null &&
                mChildDestinationEndPoints.size() > 0;
    }

    /*
     (non-Javadoc)
     * @see com.belronor.android.framework.app.ui.navigation.DestinationEndPoint#getChildDestinationEndPoints()
     */
    @Override
    public Set<DestinationEndPoint> getChildDestinationEndPoints() {
        // Returns the stored reference itself. For instances made by the builder it is an
        // unmodifiable set, so adding to it throws UnsupportedOperationException.
        return mChildDestinationEndPoints;
    }

}
