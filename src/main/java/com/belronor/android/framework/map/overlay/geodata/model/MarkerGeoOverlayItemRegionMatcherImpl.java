package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

/**
 * Matches a marker item whose icon, centred at its position, meets the region.
 */
class MarkerGeoOverlayItemRegionMatcherImpl extends AbstractGeoOverlayItemRegionMatcher {

    static final GeoOverlayItemRegionMatcher INSTANCE = new MarkerGeoOverlayItemRegionMatcherImpl();

    public static final Parcelable.Creator<GeoOverlayItemRegionMatcher> CREATOR =
            new Parcelable.Creator<GeoOverlayItemRegionMatcher>() {

        @Override
        public GeoOverlayItemRegionMatcher createFromParcel(Parcel source) {
            return INSTANCE;
        }

        @Override
        public GeoOverlayItemRegionMatcher[] newArray(int size) {
            return new GeoOverlayItemRegionMatcher[size];
        }
    };

    @Override
    protected boolean isInRegion(GeoOverlayItem overlayItem, RectF regionRect, WSIMapProjection mapProjection,
                                 Resources resources) {
        final Drawable icon = overlayItem.asMarkerGeoOverlayItem().getDrawable(resources);
        final PointF position = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
        try {
            mapProjection.toOnScreenCoordinates(
                    ((SinglePointGeoObject) overlayItem.getGeoObject()).getPosition(), position);
            final float halfWidth = icon.getIntrinsicWidth() / 2f;
            final float halfHeight = icon.getIntrinsicHeight() / 2f;
            return regionRect.intersects(position.x - halfWidth, position.y - halfHeight,
                    position.x + halfWidth, position.y + halfHeight);
        } finally {
            GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(position);
        }
    }

}
