/*
 * Collects a watch or warning area's outline points, held by the polyline builder base, together
 * with its type, subtype and description. It builds a WatchWarningPolygonImpl from them, and reset
 * clears both the base and these fields, so one builder can serve many polygons.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class WatchWarningPolygonBuilderImpl extends AbstractPolylineGeoObjectBuilder implements WatchWarningPolygonBuilder {

    private String mType;
    private String mSubType;
    private String mDesc;

    @Override
    public WatchWarningPolygonBuilder addPolylineGeoPoint(LatLng geoPoint) {
        super.addPolylineGeoPoint(geoPoint);
        return this;
    }

    @Override
    public WatchWarningPolygonBuilder setGeoDataType(GeoDataType dataType) {
        super.setGeoDataType(dataType);
        return this;
    }

    @Override
    public WatchWarningPolygonBuilder setType(String type) {
        mType = type;
        return this;
    }

    @Override
    public WatchWarningPolygonBuilder setSubType(String subType) {
        mSubType = subType;
        return this;
    }

    @Override
    public WatchWarningPolygonBuilder setDesc(String desc) {
        mDesc = desc;
        return this;
    }

    @Override
    public WatchWarningPolygonBuilder reset() {
        // Clears the base's points and data type as well as the three strings here, so nothing
        // from the previous polygon reaches the next build.
        super.reset();
        mType = null;
        mSubType = null;
        mDesc = null;
        return this;
    }

    @Override
    public WatchWarningPolygon build() {
        // Passes the base's points holder and data type along with the three strings; any unset
        // string reaches the polygon as null.
        return new WatchWarningPolygonImpl(mPointsHolder, mDataType, mType, mSubType, mDesc);
    }

}
