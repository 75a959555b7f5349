/*
 * Collects geo objects in the order they are added and, on build(), returns a sorted copy; with
 * decluttering, the copy drops each later single point object whose position was already seen.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class GeoDataCollectionBuilderImpl implements GeoDataCollectionBuilder {

    private final boolean mDeclutteringEnabled;

    private final List<GeoObject> mGeoObjects = new ArrayList<GeoObject>();

    GeoDataCollectionBuilderImpl(boolean declutteringEnabled) {
        mDeclutteringEnabled = declutteringEnabled;
    }

    @Override
    public GeoDataCollectionBuilder add(GeoObject geoObject) {
        mGeoObjects.add(geoObject);
        return this;
    }

    @Override
    public List<GeoObject> build() {
        // Copying leaves the collected list as it was, so build() can be called again or more
        // objects added afterwards.
        final List<GeoObject> geoObjects = new ArrayList<GeoObject>(mGeoObjects);
        Collections.sort(geoObjects);
        if (mDeclutteringEnabled) {
            final Set<LatLng> positions = new HashSet<LatLng>();
            // The index moves only when nothing is removed, because remove shifts the next object
            // into slot i; for example, sorted [A at p, polyline B, C at p] keeps A and B, and
            // objects of other kinds always stay.
            for (int i = 0; i < geoObjects.size(); ) {
                final GeoObject geoObject = geoObjects.get(i);
                if (geoObject instanceof SinglePointGeoObject
                        && !positions.add(((SinglePointGeoObject) geoObject).getPosition())) {
                    geoObjects.remove(i);
                } else {
                    i++;
                }
            }
        }
        return geoObjects;
    }

}
