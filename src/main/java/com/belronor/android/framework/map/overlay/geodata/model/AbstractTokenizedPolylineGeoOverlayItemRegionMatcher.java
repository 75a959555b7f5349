/*
 * Hit-tests a polyline item by running the same tokenization the tokenized drawer uses, with a
 * processor that records whether the region is met, then reading that result. A subclass creates
 * the processor for the given region and gets it back afterwards. The release runs in finally,
 * after the result is read.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.map.overlay.WSIMapProjection;

/**
 * Matches a polyline item token by token, as its tokenized drawer draws it; stops at the first token in the region.
 */
abstract class AbstractTokenizedPolylineGeoOverlayItemRegionMatcher implements GeoOverlayItemRegionMatcher {

    /**
     * A token processor that, after tokenizing, reports the match outcome of the tokens it
     * received.
     */
    interface RegionMatchingPolylineGeoOverlayItemTokenProcessor
            extends PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor {

        boolean isInRegion();

    }

    protected abstract RegionMatchingPolylineGeoOverlayItemTokenProcessor getPolylineTokenProcessor(
            PolylineGeoOverlayItem polylineGeoOverlayItem, LatLngBounds region, WSIMapProjection mapProjection,
            int zoom, Resources resources);

    protected abstract double getTokenEtalonLength(PolylineGeoOverlayItem polylineGeoOverlayItem);

    protected abstract void releasePolylineTokenProcessor(
            RegionMatchingPolylineGeoOverlayItemTokenProcessor polylineTokenProcessor);

    @Override
    public boolean isInRegion(GeoOverlayItem overlayItem, LatLngBounds region, WSIMapProjection mapProjection,
                              int zoom, Resources resources) {
        final PolylineGeoOverlayItem polylineItem = (PolylineGeoOverlayItem) overlayItem;
        final RegionMatchingPolylineGeoOverlayItemTokenProcessor tokenProcessor =
                getPolylineTokenProcessor(polylineItem, region, mapProjection, zoom, resources);
        try {
            PolylineGeoOverlayItemTokinizationUtils.tokenizePolylineGeoOverlayItem(polylineItem, mapProjection,
                    getTokenEtalonLength(polylineItem), tokenProcessor);
            // Read inside the try so the value is taken before releasePolylineTokenProcessor runs.
            return tokenProcessor.isInRegion();
        } finally {
            releasePolylineTokenProcessor(tokenProcessor);
        }
    }

}
