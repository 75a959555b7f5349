/*
 * Collects a tide's name and three parallel lists (times, types, heights) on top of the shared
 * position and data type. Each add method appends to its own list alone, so nothing here checks
 * that the lists stay the same length.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

import java.util.ArrayList;
import java.util.List;

class TideBuilderImpl extends AbstractGeoObjectBuilder implements TideBuilder {

    private String mName;
    private List<String> mTideTimes = new ArrayList<String>();
    private List<String> mTideTypes = new ArrayList<String>();
    private List<String> mTideHeights = new ArrayList<String>();

    /**
     * Overridden only to narrow the return type, so chained calls keep TideBuilder's methods.
     */
    @Override
    public TideBuilder setPosition(LatLng position) {
        super.setPosition(position);
        return this;
    }

    @Override
    public TideBuilder setGeoDataType(GeoDataType dataType) {
        super.setGeoDataType(dataType);
        return this;
    }

    @Override
    public TideBuilder setName(String name) {
        mName = name;
        return this;
    }

    @Override
    public TideBuilder addTideTime(String time) {
        mTideTimes.add(time);
        return this;
    }

    @Override
    public TideBuilder addTideType(String type) {
        mTideTypes.add(type);
        return this;
    }

    @Override
    public TideBuilder addTideHeight(String height) {
        mTideHeights.add(height);
        return this;
    }

    @Override
    public TideBuilder reset() {
        super.reset();
        mName = null;
        // the built tide keeps the former lists
        mTideTimes = new ArrayList<String>();
        mTideTypes = new ArrayList<String>();
        mTideHeights = new ArrayList<String>();
        return this;
    }

    @Override
    public Tide build() {
        // Hands over the builder's own lists, not copies: until reset() swaps in new ones, further
        // add calls also change the tide just built.
        return new TideImpl(mPosition, mDataType, mName, mTideTimes, mTideTypes, mTideHeights);
    }

}
