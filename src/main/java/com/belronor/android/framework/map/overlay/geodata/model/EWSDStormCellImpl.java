/*
 * A storm cell map object that adds an icon code and a type code to the position, id, time and
 * motion values kept by AbstractStormCellBase. It reports itself as an EWSD cell so generic
 * GeoObject code can test for it and cast it. It wraps itself in a new overlay item for display
 * and sorts by icon before falling back to the base ordering. It writes itself to a Parcel with
 * the base fields first, then icon, then type.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

import java.util.Date;

/**
 * EWSD storm cell {@link GeoObject} implementation
 * 
 *
 */
class EWSDStormCellImpl extends AbstractStormCellBase implements EWSDStormCell {

	/**
	 * Android reads this static field to rebuild cells. It calls the private Parcel constructor,
	 * whose reads must stay in the same order as writeToParcel's writes.
	 */
	public static final Parcelable.Creator<EWSDStormCell> CREATOR = new Parcelable.Creator<EWSDStormCell>() {

	    @Override
	    public EWSDStormCell createFromParcel(Parcel in) {
	        return new EWSDStormCellImpl(in);
	    }

	    @Override
	    public EWSDStormCell[] newArray(int size) {
	        return new EWSDStormCell[size];
	    }
	};

	/**
	 * The icon code also selects the drawable in EWSDStormCellOverlayItemImpl and the colour in
	 * EWSDStormCellOverlayItemDrawerImpl; both map codes 0 to 5.
	 */
	private int mIcon;
	private int mType;

	EWSDStormCellImpl(LatLng position, GeoDataType dataType, String stormId,
			Date validTime, int direction, int speed, int coneAngle,
			int arrowAngle, int icon, int type) {
		super(position, dataType, stormId, validTime, direction, speed,
				coneAngle, arrowAngle);
		mIcon = icon;
		mType = type;
	}

	@Override
	public int getIcon() {
		return mIcon;
	}

	@Override
	public int getType() {
		return mType;
	}

	/**
	 * Makes a new overlay item on every call rather than caching one.
	 */
	@Override
	public GeoOverlayItem getOverlayItem() {
		return new EWSDStormCellOverlayItemImpl(this);
	}

	@Override
	public boolean isEWSDStormCell() {
		return true;
	}

	@Override
	public EWSDStormCell asEWSDStormCell() {
		return this;
	}

	/**
	 * A null argument gives 1. If both are EWSD cells, icon 4 against icon 2 gives -1, so the icon
	 * 4 cell sorts first. Equal icons, or a non-EWSD argument, fall back to the base comparison.
	 */
	@Override
	public int compareTo(GeoObject anotherEWSDStormCell) {
		int res = 1;
		if (anotherEWSDStormCell != null) {
			if (anotherEWSDStormCell.isEWSDStormCell()) {

				EWSDStormCell anotherStormCell = anotherEWSDStormCell
						.asEWSDStormCell();
				int anotherIcon = anotherStormCell.getIcon();

				// Cells with a higher icon value are ordered first
				if (mIcon < anotherIcon) {
					res = 1;
				} else if (mIcon > anotherIcon) {
					res = -1;
				} else {
					res = super.compareTo(anotherEWSDStormCell);
				}
			} else {
				res = super.compareTo(anotherEWSDStormCell);
			}
		}
		return res;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The base fields go first so that super(in) in the Parcel constructor reads them back
		// before icon and type.
		super.writeToParcel(out, flags);
		out.writeInt(mIcon);
		out.writeInt(mType);
	}

	private EWSDStormCellImpl(Parcel in) {
		super(in);
		mIcon = in.readInt();
		mType = in.readInt();
	}
}
