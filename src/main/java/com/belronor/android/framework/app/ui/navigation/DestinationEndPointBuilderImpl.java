/*
 * Collects an id and child destinations in mutable fields and turns them into a read-only
 * destination on build. The child set is created lazily by whichever of
 * addChildDestinationEndPoint or build runs first. Build copies that set, so the builder can keep
 * being changed or reset after each build without touching destinations already built.
 */
package com.belronor.android.framework.app.ui.navigation;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class DestinationEndPointBuilderImpl implements DestinationEndPointBuilder{

    /**
     * -1 is the id a destination gets when setDestinationEndPointId was never called, or when
     * reset ran after it.
     */
    private int mDestinationEndPointID = -1;
    private Set<DestinationEndPoint> mChildDestinationEndPoints = null;

    /*
     (non-Javadoc)
     * @see com.belronor.android.framework.app.ui.navigation.DestinationEndPointBuilder#build()
     */
    @Override
    public DestinationEndPoint build() {

        if (mChildDestinationEndPoints == null){
            mChildDestinationEndPoints = new HashSet<DestinationEndPoint>();
        }

        // Copying into a new HashSet before wrapping means later adds or a reset on this builder
        // do not change the returned destination, and the wrapper makes its children read-only.
        // Duplicate children collapse according to their equals and hashCode.
        return new DestinationEndPointImpl(mDestinationEndPointID, Collections.unmodifiableSet(new HashSet<DestinationEndPoint>(mChildDestinationEndPoints)));

    }

    /*
     (non-Javadoc)
     * @see com.belronor.android.framework.app.ui.navigation.DestinationEndPointBuilder#setDestinationEndPointId(int)
     */
    @Override
    public DestinationEndPointBuilder setDestinationEndPointId(
            final int destinationEndPointID) {

        mDestinationEndPointID = destinationEndPointID;

        return this;
    }

    /*
     (non-Javadoc)
     * @see com.belronor.android.framework.app.ui.navigation.DestinationEndPointBuilder#addChildDestinationEndPoint(com.belronor.android.framework.app.ui.navigation.DestinationEndPoint)
     */
    @Override
    public DestinationEndPointBuilder addChildDestinationEndPoint(
            final DestinationEndPoint childDestinationEndPoint) {

        if (mChildDestinationEndPoints == null){
            mChildDestinationEndPoints = new HashSet<DestinationEndPoint>();
        }
        mChildDestinationEndPoints.add(childDestinationEndPoint);
        return this;
    }

    /*
     (non-Javadoc)
     * @see com.belronor.android.framework.app.ui.navigation.DestinationEndPointBuilder#reset()
     */
    @Override
    public DestinationEndPointBuilder reset() {

        // The set is cleared in place rather than dropped. This cannot affect earlier results
        // because build never hands out this set itself, only a copy.
        if (mChildDestinationEndPoints != null){
            mChildDestinationEndPoints.clear();
        }

        mDestinationEndPointID = -1;
        return this;
    }

}
