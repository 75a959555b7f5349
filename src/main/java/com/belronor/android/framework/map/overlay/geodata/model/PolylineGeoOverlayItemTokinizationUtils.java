/*
 * Cuts a polyline geo object, projected to screen pixels, into consecutive pieces of a fixed
 * on-screen length and hands each piece to a token processor. The walk measures pixel distance
 * vertex by vertex and inserts a cut point wherever the running length passes etalonTokenLength.
 * One long segment can therefore yield several tokens, and one token can span several vertices.
 * Every PointF and point list comes from the GeoDataModelUtilityStuff pools and goes back once
 * processToken returns. stopProcessing is polled throughout, so the processor can end the walk
 * early.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.utils.ServiceUtils;

import java.util.List;

class PolylineGeoOverlayItemTokinizationUtils {

    private PolylineGeoOverlayItemTokinizationUtils() {

    }

    /**
     * stopProcessing is polled before and while each token is built. processToken receives the
     * token's points in line order, with indexes 0, 1, 2 and so on. The points go back to the
     * pools right after processToken returns, so a processor must not keep them.
     */
    interface PolylineGeoOverlayItemTokenProcessor {

        boolean stopProcessing();

        /**
         * actualTokenLength equals etalonTokenLength for a token that ends exactly at a vertex or
         * at a cut point; a final token that runs out of vertices gets its shorter measured
         * length.
         */
        void processToken(List<PointF> tokenPoints,
                          int tokenIndex,
                          double etalonTokenLength,
                          double actualTokenLength);

    }


    static void tokenizePolylineGeoOverlayItem(PolylineGeoOverlayItem polylineGeoOverlayItem,
                                               WSIMapProjection mapProjection,
                                               double etalonTokenLength,
                                               PolylineGeoOverlayItemTokenProcessor tokenProcessor) {

        if (tokenProcessor.stopProcessing() || mapProjection.isReleased()) {
            return;
        }

        List<LatLng> lineGeoPoints =
                polylineGeoOverlayItem.getGeoObject().asPolylineGeoObject().getPoints();
        int lineGeoPointsToProcess = lineGeoPoints.size();

        // With one vertex or none there is no segment to measure, so no token is produced.
        if (lineGeoPointsToProcess < 2) {
            return;
        }

        int tokenIndex = 0;
        int currentLineGeoPointIndex = 0;

        // When a token ends inside a line segment, its cut point also starts the next token
        PointF prevTokenSegmentArtificiallyCreatedEndPoint = null;

        try {

            while (currentLineGeoPointIndex < lineGeoPointsToProcess && !tokenProcessor.stopProcessing()) {

                double currentLineTokenLength = 0;
                boolean currentLineTokenFinished = false;
                List<PointF> tokenPoints =
                        GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.takeInstance();

                try {

                    while (!currentLineTokenFinished && !tokenProcessor.stopProcessing()) {

                        if (prevTokenSegmentArtificiallyCreatedEndPoint != null){
                            tokenPoints.add(prevTokenSegmentArtificiallyCreatedEndPoint);
                            prevTokenSegmentArtificiallyCreatedEndPoint = null;
                        }

                        PointF lastTokenSegmentPoint = null;
                        if (!tokenPoints.isEmpty()) {
                            lastTokenSegmentPoint = tokenPoints.get(tokenPoints.size() - 1);
                        }

                        LatLng currentLineGeoPoint = lineGeoPoints.get(currentLineGeoPointIndex);
                        PointF currentLinePoint =
                                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
                        mapProjection.toOnScreenCoordinates(currentLineGeoPoint, currentLinePoint);

                        try {
                            // Only the very first token starts empty, because later tokens begin
                            // with the carried cut point; this adds the first vertex and moves on.
                            if (lastTokenSegmentPoint == null && !tokenProcessor.stopProcessing()) {
                                tokenPoints.add(currentLinePoint);
                                // The point now belongs to tokenPoints, so clearing the local
                                // keeps the finally block from returning a point the token still
                                // uses.
                                currentLinePoint = null;
                                ++currentLineGeoPointIndex;
                                continue;
                            }

                            if (tokenProcessor.stopProcessing()) {
                                break;
                            }

                            double lineSegmentLength = ServiceUtils.calculateSegmentLength(lastTokenSegmentPoint, currentLinePoint);
                            currentLineTokenLength += lineSegmentLength;
                            double currentTokenLengthDifference = currentLineTokenLength - etalonTokenLength;

                            if (0.0 == currentTokenLengthDifference) {
                                currentLineTokenFinished = true;
                            } else {
                                currentLineTokenFinished = false;
                            }
                            if (currentLineTokenFinished && !tokenProcessor.stopProcessing()) {
                                tokenPoints.add(currentLinePoint);
                                // The end vertex stays in this token and a separate pooled copy
                                // starts the next one, because each point in the token is returned
                                // to the pool when the token is released.
                                prevTokenSegmentArtificiallyCreatedEndPoint =
                                        GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
                                prevTokenSegmentArtificiallyCreatedEndPoint.set(currentLinePoint);
                                currentLinePoint = null;
                                ++currentLineGeoPointIndex;
                                continue;
                            }

                            if (tokenProcessor.stopProcessing()) {
                                break;
                            }

                            // Overshoot: with an etalon of 35, a running length of 50 gives a
                            // difference of 15. The cut point then lies 15 px from the vertex,
                            // along the direction given by calculateCos and calculateSin of the
                            // vertex and the previous point.
                            if (0.0 < currentTokenLengthDifference) {
                                currentLineTokenFinished = true;
                            } else {
                                currentLineTokenFinished = false;
                            }


                            if (currentLineTokenFinished && !tokenProcessor.stopProcessing()) {

                                PointF tokenSegmentEndPoint =
                                        GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();

                                tokenSegmentEndPoint.x = (float) (currentLinePoint.x + ServiceUtils.calculateCos(currentLinePoint, lastTokenSegmentPoint) * currentTokenLengthDifference);
                                tokenSegmentEndPoint.y = (float) (currentLinePoint.y + ServiceUtils.calculateSin(currentLinePoint, lastTokenSegmentPoint) * currentTokenLengthDifference);

                                prevTokenSegmentArtificiallyCreatedEndPoint =
                                        GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();

                                prevTokenSegmentArtificiallyCreatedEndPoint.set(tokenSegmentEndPoint);
                                tokenPoints.add(tokenSegmentEndPoint);

                                // The length is clamped to the etalon and the vertex index is not
                                // advanced, so the same vertex is projected again for the next
                                // token. A 100 px segment with an etalon of 35 gives cuts at 35
                                // and 70, and its last 30 px carries on into the next segment.
                                currentLineTokenLength = etalonTokenLength;
                                continue;

                            } else if (!tokenProcessor.stopProcessing()) {
                                // Still short of the etalon, so the vertex joins the token and the
                                // walk goes on; at the last vertex the token ends with its shorter
                                // length.
                                tokenPoints.add(currentLinePoint);
                                currentLinePoint = null;

                                ++currentLineGeoPointIndex;
                                if (currentLineGeoPointIndex >= lineGeoPointsToProcess) {
                                    currentLineTokenFinished = true;
                                    continue;
                                } else {
                                    currentLineTokenFinished = false;
                                    continue;
                                }

                            } else {
                                break;
                            }

                        } finally {
                            // Returns a projected point that was not added to the token, as
                            // happens after a cut or a stop.
                            if (currentLinePoint != null) {
                                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(currentLinePoint);
                            }
                        }
                    }

                    tokenProcessor.processToken(tokenPoints, tokenIndex, etalonTokenLength, currentLineTokenLength);

                } finally {
                    for (PointF sourceLineGeoPoint : tokenPoints) {
                        GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(sourceLineGeoPoint);
                    }
                    GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.notifyInstanceNotInUse(tokenPoints);
                }

                if (tokenProcessor.stopProcessing()) {
                    return;
                } else {
                    ++tokenIndex;
                }
            }

        } finally {
            // Returns a cut point copy left over for a token that is never built, such as after an
            // exact hit on the last vertex or after a stop.
            if (prevTokenSegmentArtificiallyCreatedEndPoint != null) {
                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(prevTokenSegmentArtificiallyCreatedEndPoint);
            }
        }

    }

}
