/*
 * Decides whether a weather-front polyline item lies inside a map region by running its tokens
 * through a processor that tests them against the region. getPolylineTokenProcessor gets a
 * processor from the subclass through getPolylineTokenProcessorInstance and loads it with the
 * item, region, projection, zoom and resources. The processor projects the region to a screen
 * rectangle, tests each token's segments against it, and records a hit in mInRegion.
 * stopProcessing returns the same flag, so the first hit ends further work on the item.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.map.overlay.WSIMapProjection;

import java.util.List;

abstract class AbstractTokenizedWeatherFrontGeoOverlayItemRegionMatcher
                			            extends AbstractTokenizedPolylineGeoOverlayItemRegionMatcher {
	
	/**
	 * The processor reads the region and projection in doProcessToken and the item in
	 * getTokenAdditionalGeometrySegmentLength, so every setter here has to run before the
	 * processor is returned.
	 */
	protected RegionMatchingPolylineGeoOverlayItemTokenProcessor getPolylineTokenProcessor(
                                                                                        PolylineGeoOverlayItem polylineGeoOverlayItem,
                                                                                        LatLngBounds region,
                                                                                        WSIMapProjection mapProjection,
							                                                            int zoom,
                                                                                        Resources resources) {
		AbstractTokenProcessor tokenProcessor = getPolylineTokenProcessorInstance();
		tokenProcessor.setPolylineGeoOverlayItem(polylineGeoOverlayItem);
		tokenProcessor.setRegion(region);
		tokenProcessor.setMapProjection(mapProjection);
		tokenProcessor.setZoom(zoom);
		tokenProcessor.setResources(resources);
		return tokenProcessor;
	}

	@Override
    protected double getTokenEtalonLength(PolylineGeoOverlayItem polylineGeoOverlayitem) {
	    // The reference length comes from the front's type, so all items of one type are tokenized
	    // at the same length.
	    return polylineGeoOverlayitem.getGeoObject().asWeatherFront().getType().getLineTokenEtalonLength();
    }

	abstract protected AbstractTokenProcessor getPolylineTokenProcessorInstance();

	protected abstract static class AbstractTokenProcessor extends AbstractTokenizedWeatherFrontGeoOverlayItemTokenProcessor
	                                                       implements RegionMatchingPolylineGeoOverlayItemTokenProcessor {

		protected PolylineGeoOverlayItem mPolylineGeoOverlayItem;
		protected LatLngBounds mRegion;
		protected int mZoom;
		protected WSIMapProjection mMapProjection;
		/**
		 * Once true it stays true, because doProcessToken only ever assigns true and
		 * checkTokeAdditionalGeometryBoundsInRegion assigns only while the flag is still false;
		 * restoreInitialState is the only place that clears it.
		 */
		protected boolean mInRegion;
		protected Resources mResources;

		@Override
		protected void doProcessToken(List<PointF> tokenPoints, int tokenIndex) {
			// Without a region nothing is tested and mInRegion keeps its current value.
			if (null == mRegion) {
				return;
			}
			RectF regionRect = GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.takeInstance();
			initRegionRect(regionRect);
			RectF lineRect = GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.takeInstance();
			// Each pair of neighbouring points forms one segment, so n points give n - 1 segments
			// and a single point gives none.
			for (int i = 0; i < tokenPoints.size() - 1; ++i) {
				PointF lineStartPoint = tokenPoints.get(i);
				PointF lineEndPoint = tokenPoints.get(i + 1);
				initLineRect(lineStartPoint, lineEndPoint, lineRect);
				// The box test is only a filter, since a segment's box can meet the region while
				// the segment itself misses it, so segments that pass are sampled point by point.
				if (RectF.intersects(regionRect, lineRect)) {
					PointF tabulationPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
					float lineLengthX = lineEndPoint.x - lineStartPoint.x;
					float lineLengthY = lineEndPoint.y - lineStartPoint.y;
					// One sample is taken per unit of the longer axis. Example: (0,0) to (10,4)
					// gives 10 steps of (1, 0.4), sampling (1,0.4) through (10,4), and the start
					// point itself is not sampled. A segment shorter than one unit on both axes
					// gives 0 steps and is not sampled.
					int stepsCount = (int)Math.max(Math.abs(lineLengthX), Math.abs(lineLengthY));
					float tabulationStepX = lineLengthX / stepsCount;
					float tabulationStepY = lineLengthY / stepsCount;
					tabulationPoint.set(lineStartPoint);
					for (int j = 0; j < stepsCount; ++j) {
						tabulationPoint.set(tabulationPoint.x + tabulationStepX,
								            tabulationPoint.y + tabulationStepY);
						if (regionRect.contains(tabulationPoint.x, tabulationPoint.y)) {
							mInRegion = true;
							break;
						}
					}
					GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(tabulationPoint);
				}
				if (mInRegion) {
					break;
				}
			}
			GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.notifyInstanceNotInUse(lineRect);
	    	GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.notifyInstanceNotInUse(regionRect);
        }

		@Override
		public boolean stopProcessing() {
			return mInRegion;
		}

		@Override
		protected double getTokenAdditionalGeometrySegmentLength() {
		    return mPolylineGeoOverlayItem.getGeoObject().asWeatherFront().getType().getLineTokenAdditionalGeometrySegmentLength();
		}

		@Override
		public boolean isInRegion() {
			return mInRegion;
		}
        
		/**
		 * Uses the northeast y as top and the southwest y as bottom, because screen y grows
		 * downward. The pooled corner points are returned in finally even if the projection
		 * throws.
		 */
		protected void initRegionRect(RectF regionRect) {
	    	PointF regionRectSouthWestPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
	    	PointF regionRectNorthEastPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
	    	try {
    			mMapProjection.toOnScreenCoordinates(mRegion.southwest, regionRectSouthWestPoint);
    			mMapProjection.toOnScreenCoordinates(mRegion.northeast, regionRectNorthEastPoint);
    			regionRect.set(regionRectSouthWestPoint.x,
                               regionRectNorthEastPoint.y,
                               regionRectNorthEastPoint.x,
                               regionRectSouthWestPoint.y);
	    	} finally {
		    	GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(regionRectSouthWestPoint);
		    	GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(regionRectNorthEastPoint);
	    	}
    	}

    	/**
    	 * Orders the edges whatever the segment's direction. For example, (5,8) to (2,3) gives
    	 * left 2, top 3, right 5, bottom 8.
    	 */
    	protected void initLineRect(PointF lineStart, PointF lineEnd, RectF lineRect) {
    		float lineRectTop;
    		float lineRectBottom;
    		if (lineStart.y > lineEnd.y) {
        		lineRectTop = lineEnd.y;
        		lineRectBottom = lineStart.y;
    		} else {
        		lineRectTop = lineStart.y;
        		lineRectBottom = lineEnd.y; 
    		}
    		float lineRectLeft;
    		float lineRectRight;
    		if (lineStart.x < lineEnd.x) {
        		lineRectLeft = lineStart.x;
        		lineRectRight = lineEnd.x;
    		} else {
        		lineRectLeft = lineEnd.x;
        		lineRectRight = lineStart.x;
    		}
    		lineRect.set(lineRectLeft, lineRectTop, lineRectRight, lineRectBottom);
        }
    	
	    /**
	     * Checks, by bounding box only and with no sampling, the side from the first point to the
	     * bounds point and then the side from the bounds point to the last point. The list must
	     * hold at least one point, and the second side is checked only when the first misses.
	     */
	    protected void checkTokeAdditionalGeometryBoundsInRegion(List<PointF> additionalGeometrySegmentPoints,
                                                                 PointF additionalGeometryBoundsPoint) {
            if (!stopProcessing()) {
                RectF regionRect = GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.takeInstance();
                RectF triangleLineRect = GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.takeInstance();
                try {
                	initRegionRect(regionRect);
                	initLineRect(additionalGeometrySegmentPoints.get(0),
                			     additionalGeometryBoundsPoint,
	                			 triangleLineRect);
                	mInRegion = RectF.intersects(regionRect, triangleLineRect);
                    if (!stopProcessing()) {
                    	initLineRect(additionalGeometryBoundsPoint,
                                     additionalGeometrySegmentPoints.get(additionalGeometrySegmentPoints.size() - 1),
                			         triangleLineRect);
                    	mInRegion = RectF.intersects(regionRect, triangleLineRect);
                    }
                } finally {
                    GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.notifyInstanceNotInUse(triangleLineRect);
                	GeoDataModelUtilityStuff.RECT_F_INSTANCES_POOL.notifyInstanceNotInUse(regionRect);	
                }
            }
    	}

		void setPolylineGeoOverlayItem(PolylineGeoOverlayItem polylineGeoOverlayItem) {
			mPolylineGeoOverlayItem = polylineGeoOverlayItem;
		}

		void setRegion(LatLngBounds region) {
			mRegion = region;
		}

		void setZoom(int zoom) {
			mZoom = zoom;
		}

		void setMapProjection(WSIMapProjection mapProjection) {
			mMapProjection = mapProjection;
		}

		void setResources(Resources resources) {
			mResources = resources;
		}
		
		/**
		 * Sets every field back to its default, clearing mInRegion, so a freshly configured
		 * processor starts with no hit recorded.
		 */
		void restoreInitialState() {
			mPolylineGeoOverlayItem = null;
			mRegion = null;
			mZoom = 0;
			mMapProjection = null;
			mInRegion = false;
			mResources = null;
		}
	}

}
