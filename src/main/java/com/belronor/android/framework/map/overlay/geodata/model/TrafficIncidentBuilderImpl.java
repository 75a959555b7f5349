/*
 * Collects a traffic incident's position, data type, kind and description, then turns them into a
 * TrafficIncidentImpl. The position and data type live in the abstract base class, and the two
 * strings live here.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

class TrafficIncidentBuilderImpl extends AbstractGeoObjectBuilder implements TrafficIncidentBuilder {

    private String mType;
    private String mDesc;

    @Override
    public TrafficIncidentBuilder setPosition(LatLng position) {
        super.setPosition(position);
        return this;
    }

    @Override
    public TrafficIncidentBuilder setGeoDataType(GeoDataType dataType) {
        super.setGeoDataType(dataType);
        return this;
    }

    @Override
    public TrafficIncidentBuilder setType(String type) {
        mType = type;
        return this;
    }

    @Override
    public TrafficIncidentBuilder setDesc(String desc) {
        mDesc = desc;
        return this;
    }

    @Override
    public TrafficIncidentBuilder reset() {
        // Clears the base fields as well as the two strings, so a reused builder carries nothing
        // from the previous incident into the next build.
        super.reset();
        mType = null;
        mDesc = null;
        return this;
    }

    @Override
    public TrafficIncident build() {
        // Makes a new instance on each call, so the builder can be filled again after build. Unset
        // fields reach the incident as null.
        return new TrafficIncidentImpl(mPosition, mDataType, mType, mDesc);
    }

}
