/*
 * Processes one polyline token in two stages. First a subclass hook handles the token points;
 * then, for a token of full reference length, the code measures an extra shape around the token's
 * middle and passes it to a second hook. That shape is a stretch of the polyline centred on the
 * point halfway along the token, plus two bounds points placed on either side along the normal of
 * the segment that holds the middle. stopProcessing is checked between steps, and once it turns
 * true the remaining work is dropped. Every temporary point and list is taken from the pools in
 * GeoDataModelUtilityStuff and returned in finally.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.PointF;

import com.belronor.android.framework.utils.ServiceUtils;

import java.util.List;

abstract class AbstractTokenizedWeatherFrontGeoOverlayItemTokenProcessor
               implements PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor {

	/**
	 * Being final, this method fixes the order of steps: doProcessToken always runs first, and
	 * what it records can stop the rest through stopProcessing.
	 */
	@Override
	public final void processToken(List<PointF> tokenPoints,
                                   int tokenIndex,
                                   double etalonTokenLength,
                                   double actualTokenLength) {
		doProcessToken(tokenPoints, tokenIndex);
	    double additonalGeometrySegmentLength = getTokenAdditionalGeometrySegmentLength();
        // Extra geometry is built only if nothing has stopped processing, the token has exactly
        // its reference length (an exact double comparison, so a shortened token gets none), and
        // the requested segment length is positive.
        if ((!stopProcessing()) && (etalonTokenLength == actualTokenLength) && (0 < additonalGeometrySegmentLength)) {
            PointF segmentMiddlePoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
            PointF additionalGeometryBoundsTopPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
            PointF additionalGeometryBoundsBottomPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
            PointF zeroPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
            PointF normalUnitVectorPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
            PointF sizedNormalVectorPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
            List<PointF> additionalGeometryTokenSegmentPoints = GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.takeInstance();
            List<PointF> additionalGeometryTokenSegmentArtificialPoints = GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.takeInstance();
            try {
                double middlePointSegmentLength = actualTokenLength / 2;
                double middlePointSegmentAccumulatedLength = 0;
                
                int tokenPointsToProcess = tokenPoints.size() - 1;
                double halfOfAdditionalGeomentrySegmentLength;
                // The stretch is capped at the token's own length, and the height equals half the
                // capped length. A requested length of 8 on a token of length 30 gives 4; a
                // requested length of 50 gives 15.
                if (additonalGeometrySegmentLength > actualTokenLength) {	
                	halfOfAdditionalGeomentrySegmentLength = actualTokenLength / 2;
                } else {
                	halfOfAdditionalGeomentrySegmentLength = additonalGeometrySegmentLength / 2;
                }
                double additionalGeometryHeight = halfOfAdditionalGeomentrySegmentLength;
                // Accumulates segment lengths until half the token length is reached. The break at
                // the end of the body means at most one shape is built per token.
                for (int i = 0; i < tokenPointsToProcess; ++i) {
                    if (stopProcessing()) {
                        break;
                    }
                    PointF currentTokenPoint = tokenPoints.get(i);
                    PointF followingTokenPoint = tokenPoints.get(i + 1);
                    double currentFollowingPointsSegmentLength = ServiceUtils.calculateSegmentLength(currentTokenPoint, followingTokenPoint);
                    middlePointSegmentAccumulatedLength += currentFollowingPointsSegmentLength;
                    boolean middlePointFound = false;
                    if (!stopProcessing()) {
                    	// An exact match puts the middle on followingTokenPoint itself.
                    	middlePointFound = (middlePointSegmentAccumulatedLength == middlePointSegmentLength);
                    	if (middlePointFound) {
                    		segmentMiddlePoint.set(followingTokenPoint);
                    	}
                    }
                    if (!middlePointFound && !stopProcessing()) {
                    	// Otherwise the overshoot is stepped back from followingTokenPoint using
                    	// ServiceUtils' cosine and sine for that pair of points. Example: for
                    	// (0,0),(10,0),(30,0) the token length is 30 and the half is 15. The first
                    	// segment reaches only 10; the second reaches 30, overshooting by 15,
                    	// which puts the middle at (15,0).
                    	middlePointFound = middlePointSegmentAccumulatedLength > middlePointSegmentLength;
                    	if (middlePointFound) {
                    		double tokenAcumulatedLengthMiddlePointDifference = middlePointSegmentAccumulatedLength - middlePointSegmentLength;
                            segmentMiddlePoint.x = (float)(followingTokenPoint.x + ServiceUtils.calculateCos(followingTokenPoint, currentTokenPoint) * tokenAcumulatedLengthMiddlePointDifference);
                            segmentMiddlePoint.y = (float)(followingTokenPoint.y + ServiceUtils.calculateSin(followingTokenPoint, currentTokenPoint) * tokenAcumulatedLengthMiddlePointDifference);
                    	}
                    }
                    if (stopProcessing() || !middlePointFound) {
                        continue;
                    }
                    // The stretch starts as the middle alone. The left walk inserts at index 0 and
                    // the right walk appends, so the list stays in polyline order.
                    additionalGeometryTokenSegmentPoints.add(segmentMiddlePoint);
                    double additionalGeometrySegmentLeftHalfAccumulatedLength = 0;
                    // Walks back from the start of the middle's segment, adding whole segments
                    // until the distance from the middle reaches the half length, then ends on
                    // that token point or on an artificial point cut inside the last segment. In
                    // the example with half length 4, (10,0) lies 5 from the middle, an overshoot
                    // of 1, so the list starts with (11,0). If the walk reaches tokenPoints[0]
                    // first, that point ends the stretch.
                    for (int j = i; j >= 0; --j) {
                        if (stopProcessing()) {
                            return;
                        }
                        PointF lastAdditionalGeometrySegmentLeftPoint = additionalGeometryTokenSegmentPoints.get(0);
                        PointF tokenPoint = tokenPoints.get(j);
                        double lastAdditionalGeometrySegmentLeftPointTokenPointSegmentLength = ServiceUtils.calculateSegmentLength(tokenPoint, lastAdditionalGeometrySegmentLeftPoint);
                        additionalGeometrySegmentLeftHalfAccumulatedLength += lastAdditionalGeometrySegmentLeftPointTokenPointSegmentLength;
                        double additionalGeometrySegmentLeftHalfDifference = additionalGeometrySegmentLeftHalfAccumulatedLength - halfOfAdditionalGeomentrySegmentLength;
                        boolean additionalGeometrySegmentLeftPointFound = false;
                        if (!stopProcessing()) {
                        	additionalGeometrySegmentLeftPointFound = (0D == additionalGeometrySegmentLeftHalfDifference);
                            if (additionalGeometrySegmentLeftPointFound) {
                            	additionalGeometryTokenSegmentPoints.add(0, tokenPoint);
                            	break;
                            }
                        }
                        if (!stopProcessing()) {
                            additionalGeometrySegmentLeftPointFound = 0D < additionalGeometrySegmentLeftHalfDifference;
	                        if (additionalGeometrySegmentLeftPointFound) {
	                        	PointF artificialLeftPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
	                            artificialLeftPoint.x = (float)(tokenPoint.x + ServiceUtils.calculateCos(tokenPoint, lastAdditionalGeometrySegmentLeftPoint) * additionalGeometrySegmentLeftHalfDifference);
	                            artificialLeftPoint.y = (float)(tokenPoint.y + ServiceUtils.calculateSin(tokenPoint, lastAdditionalGeometrySegmentLeftPoint) * additionalGeometrySegmentLeftHalfDifference);
	                            additionalGeometryTokenSegmentPoints.add(0, artificialLeftPoint);
	                            // Artificial points are also kept in a second list so that finally
	                            // can return them to the pool.
	                            additionalGeometryTokenSegmentArtificialPoints.add(artificialLeftPoint);
	                        	break;
	                        }
                        }
                        additionalGeometryTokenSegmentPoints.add(0, tokenPoint);
                    }
                    double additionalGeometrySegmentRightHalfAccumulatedLength = 0;
                    // Mirrors the left walk, going forward from followingTokenPoint. In the
                    // example (30,0) lies 15 from the middle, an overshoot of 11, so (19,0) closes
                    // the stretch [(11,0),(15,0),(19,0)].
                    for (int j = i + 1; j < tokenPoints.size(); ++j) {
                        if (stopProcessing()) {
                            return;
                        }
                        PointF lastAdditionalGeometrySegmentLeftPoint = additionalGeometryTokenSegmentPoints.get(additionalGeometryTokenSegmentPoints.size() - 1);
                        PointF tokenPoint = tokenPoints.get(j);
                        double lastAdditionalGeometrySegmentRightPointTokenPointSegmentLength = ServiceUtils.calculateSegmentLength(lastAdditionalGeometrySegmentLeftPoint, tokenPoint);
                        additionalGeometrySegmentRightHalfAccumulatedLength += lastAdditionalGeometrySegmentRightPointTokenPointSegmentLength;
                        double additionalGeometrySegmentRightHalfDifference = additionalGeometrySegmentRightHalfAccumulatedLength - halfOfAdditionalGeomentrySegmentLength;
                        boolean additionalGeometrySegmentRightPointFound = false;
                        if (!stopProcessing()) {
	                        additionalGeometrySegmentRightPointFound = (0D == additionalGeometrySegmentRightHalfDifference);
	                        if (additionalGeometrySegmentRightPointFound) {
	                            additionalGeometryTokenSegmentPoints.add(tokenPoint);
	                            break;
	                        }
                        }
                        if (!stopProcessing()) {
		                    additionalGeometrySegmentRightPointFound = 0D < additionalGeometrySegmentRightHalfDifference;
		                    if (additionalGeometrySegmentRightPointFound) {
		                    	PointF artificialRightPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
		                    	artificialRightPoint.x = (float)(tokenPoint.x + ServiceUtils.calculateCos(tokenPoint, lastAdditionalGeometrySegmentLeftPoint) * additionalGeometrySegmentRightHalfDifference);
		                    	artificialRightPoint.y = (float)(tokenPoint.y + ServiceUtils.calculateSin(tokenPoint, lastAdditionalGeometrySegmentLeftPoint) * additionalGeometrySegmentRightHalfDifference);
		                        additionalGeometryTokenSegmentPoints.add(artificialRightPoint);
		                        additionalGeometryTokenSegmentArtificialPoints.add(artificialRightPoint);
                                break;
		                    }
                        }
                        if (!stopProcessing()) {
		                    additionalGeometryTokenSegmentPoints.add(tokenPoint);
                        }
                    }
                    double dX = followingTokenPoint.x - currentTokenPoint.x;
                    double dY = followingTokenPoint.y - currentTokenPoint.y;
                    if (stopProcessing()) {
                    	return;
                    }
                    // Rotating the segment direction (dX, dY) a quarter turn to (-dY, dX) gives a
                    // normal, and dividing by its length makes it a unit vector. In the example
                    // (20,0) becomes (0,20) and then (0,1).
                    normalUnitVectorPoint.x = (float)(-dY);
                    normalUnitVectorPoint.y = (float)(dX);
                    double normalVectorLength = ServiceUtils.calculateSegmentLength(zeroPoint, normalUnitVectorPoint);
                    normalUnitVectorPoint.x /= normalVectorLength;
                    normalUnitVectorPoint.y /= normalVectorLength;
                    if (stopProcessing()) {
                    	return;
                    }
                    // The bounds points lie one height away on either side of the middle. With
                    // height 4 the example gives top (15,-4) and bottom (15,4).
                    sizedNormalVectorPoint.x = (float)(normalUnitVectorPoint.x * additionalGeometryHeight);
                    sizedNormalVectorPoint.y = (float)(normalUnitVectorPoint.y * additionalGeometryHeight);
                    additionalGeometryBoundsTopPoint.x = -sizedNormalVectorPoint.x + segmentMiddlePoint.x;
                    additionalGeometryBoundsTopPoint.y = -sizedNormalVectorPoint.y + segmentMiddlePoint.y;
                    additionalGeometryBoundsBottomPoint.x = sizedNormalVectorPoint.x + segmentMiddlePoint.x;
                    additionalGeometryBoundsBottomPoint.y = sizedNormalVectorPoint.y + segmentMiddlePoint.y;
                    break;
                }
                // The hook is skipped if processing stopped while the shape was being built. The
                // early returns above skip it too, but they still pass through finally.
                if (!stopProcessing()) {
	                processTokenAdditionalGeometry(tokenIndex,
                                                   additionalGeometryTokenSegmentPoints,
                                                   segmentMiddlePoint,
                                                   additionalGeometryBoundsBottomPoint,
                                                   additionalGeometryBoundsTopPoint,
                                                   (float)additionalGeometryHeight);
                }
            } finally {
                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(segmentMiddlePoint);
                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(additionalGeometryBoundsTopPoint);
                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(additionalGeometryBoundsBottomPoint);
                GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.notifyInstanceNotInUse(additionalGeometryTokenSegmentPoints);
                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(normalUnitVectorPoint);
                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(sizedNormalVectorPoint);
                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(zeroPoint);
                // Only artificial points are returned here; points taken from tokenPoints are left
                // to the caller that supplied them.
                for (PointF artificialPoint : additionalGeometryTokenSegmentArtificialPoints) {
                	GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(artificialPoint);
                }
                GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.notifyInstanceNotInUse(additionalGeometryTokenSegmentArtificialPoints);
            }
        }
	}

	/**
	 * Runs first for every token, and whatever it records can end the rest of processToken through
	 * stopProcessing.
	 */
	protected abstract void doProcessToken(List<PointF> tokenPoints, int tokenIndex);
	/**
	 * A value of zero or less turns off the extra geometry for the token.
	 */
	protected abstract double getTokenAdditionalGeometrySegmentLength();
    /**
     * The points and list passed in are pooled and are returned as soon as this call ends, so an
     * implementation must not keep them.
     */
    protected abstract void processTokenAdditionalGeometry(int tokenIndex,
                                                           List<PointF> additionalGeometrySegmentPoints,
                                                           PointF segmentMiddlePoint, 
                                                           PointF additionalGeometryBoundsBottomPoint,
                                                           PointF additionalGeometryBoundsTopPoint,
                                                           float additionalGeometryHeight);
}
