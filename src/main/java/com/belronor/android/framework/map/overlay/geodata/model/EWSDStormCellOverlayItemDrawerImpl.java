/*
 * Gives the shared storm cell drawing code its colour for EWSD cells, based on the cell's icon
 * code. One shared INSTANCE does all the work. Its Parcel creator returns that same instance
 * without reading the parcel, so unparcelling never makes a second drawer.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Drawer implementation for {@link EWSDStormCellOverlayItemImpl storm cell overlay
 * items}
 * 
 *
 */
class EWSDStormCellOverlayItemDrawerImpl extends
		AbstractStormCellBaseOverlayItemDrawerImpl {

	static final GeoOverlayItemDrawer INSTANCE = new EWSDStormCellOverlayItemDrawerImpl();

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
		int color;

		// Icon 2 gives blue and icon 5 gives red. Any code outside 0 to 5 gives 0, which as an
		// Android colour int is fully transparent.
		switch (stormCell.asEWSDStormCell().getIcon()) {
		case 0:
			color = Color.GREEN;
			break;
		case 1:
		case 2:
			color = Color.BLUE;
			break;
		case 3:
			color = Color.YELLOW;
			break;
		case 4:	
		case 5:
			color = Color.RED;
			break;
		default:
			color = 0;
		}
		return color;
	}
}
