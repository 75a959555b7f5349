/*
 * Keeps the geo overlay groups in the order they were added, for iteration or for collecting the
 * overlays shown today. getAvailableGeoOverlays walks each group's overlays in map order. It keeps
 * those that have no filter or whose filter accepts the current date.
 */
package com.belronor.android.framework.map.settings.geodata;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * All groups of geo overlays, in configuration order.
 */
public class GeoOverlaysGroupsHolder implements Iterable<GeoOverlaysGroup> {

    private final List<GeoOverlaysGroup> mGroups = new ArrayList<GeoOverlaysGroup>();

    public void add(GeoOverlaysGroup group) {
        mGroups.add(group);
    }

    @Override
    public Iterator<GeoOverlaysGroup> iterator() {
        return mGroups.iterator();
    }

    /**
     * @return the overlays of all groups that are valid today
     */
    public List<GeoOverlay> getAvailableGeoOverlays() {
        // One date is used for the whole walk, so every filter is tested against the same moment.
        final Date now = new Date();
        final List<GeoOverlay> overlays = new ArrayList<GeoOverlay>();
        for (GeoOverlaysGroup group : mGroups) {
            for (GeoOverlay overlay : group.getGeoOverlays().values()) {
                if (overlay.getFilter() == null || overlay.getFilter().isValidAt(now)) {
                    overlays.add(overlay);
                }
            }
        }
        return overlays;
    }
}
