/*
 * Shows an EWSD storm cell on the map. It picks an image from the cell's icon code, gives no
 * description text, and leaves colouring to the shared drawer INSTANCE.
 * EWSDStormCellImpl.getOverlayItem creates it around the cell, and its CREATOR rebuilds it from a
 * Parcel through the base class.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * EWSD storm cell {@link GeoOverlayItem} implementation
 * 
 *
 */
class EWSDStormCellOverlayItemImpl extends
		AbstractStormCellBaseOverlayItemImpl {

	public static final Parcelable.Creator<EWSDStormCellOverlayItemImpl> CREATOR = new Parcelable.Creator<EWSDStormCellOverlayItemImpl>() {

	    @Override
	    public EWSDStormCellOverlayItemImpl[] newArray(int size) {
	        return new EWSDStormCellOverlayItemImpl[size];
	    }

		@Override
		public EWSDStormCellOverlayItemImpl createFromParcel(Parcel source) {
			return new EWSDStormCellOverlayItemImpl(source);
		}

	};

	EWSDStormCellOverlayItemImpl(SinglePointGeoObject geoObject) {
		super(geoObject);
	}

	/**
	 * Returns null, so callers that show text for an item get none for these cells.
	 */
	@Override
	public String getDescription(WSIMapSettingsManager settingsMgr,
			Context context) {
		return null;
	}

	@Override
	public Drawable getDrawable(Resources resources) {
		// Icons 1 and 2 share the hail image, while 4 and 5 get separate images even though the
		// drawer colours both red.
		int imageRes = 0;
		switch (getGeoObject().asEWSDStormCell().getIcon()) {
		case 0:
			imageRes = R.drawable.non_svr_new;
			break;
		case 1:
		case 2:
			imageRes = R.drawable.hail_new;
			break;
		case 3:
			imageRes = R.drawable.meso_new;
			break;
		case 4:
			imageRes = R.drawable.tvs_new;
			break;
		case 5:
			imageRes = R.drawable.tvs_debris;
			break;
		}
		return resources.getDrawable(imageRes);
	}

	/**
	 * Every item returns the same shared drawer, so drawers are not created per item.
	 */
	@Override
	protected GeoOverlayItemDrawer getDrawer() {
		return EWSDStormCellOverlayItemDrawerImpl.INSTANCE;
	}

	/**
	 * Used only by CREATOR; the base class reads all of the item's state from the parcel.
	 */
	private EWSDStormCellOverlayItemImpl(Parcel source) {
		super(source);
	}
}
