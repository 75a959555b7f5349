package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Drawer implementation for {@link StormCellOverlayItemImpl storm cell overlay items}.
 */
class StormCellOverlayItemDrawerImpl extends AbstractStormCellBaseOverlayItemDrawerImpl {

    static final GeoOverlayItemDrawer INSTANCE = new StormCellOverlayItemDrawerImpl();

    public static final Parcelable.Creator<GeoOverlayItemDrawer> CREATOR = new Parcelable.Creator<GeoOverlayItemDrawer>() {

        @Override
        public GeoOverlayItemDrawer createFromParcel(Parcel source) {
            return INSTANCE;
        }

        @Override
        public GeoOverlayItemDrawer[] newArray(int size) {
            return new GeoOverlayItemDrawer[size];
        }
    };

    @Override
    protected int getStormCellColor(StormCellBase stormCell) {
        final String type = ((StormCell) stormCell).getType();
        if ("non_svr".equals(type)) {
            return Color.GREEN;
        } else if ("hail".equals(type)) {
            return Color.BLUE;
        } else if ("meso".equals(type)) {
            return Color.YELLOW;
        } else if ("tvs".equals(type)) {
            return Color.RED;
        }
        return 0;
    }

}
