/*
 * Fluent builder contract for destinations: set the id, add children, then build. Reset returns
 * the builder to its defaults so one instance can be reused.
 */
package com.belronor.android.framework.app.ui.navigation;

public interface DestinationEndPointBuilder
{
    //Abstract methods
    DestinationEndPoint build();
    DestinationEndPointBuilder setDestinationEndPointId(int id);
    DestinationEndPointBuilder addChildDestinationEndPoint(DestinationEndPoint childDestinationEndPoint);
    DestinationEndPointBuilder reset();
}
