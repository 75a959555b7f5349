/*
 * Turns a weather-front label into one of a fixed set of front kinds, and gives each kind what a
 * map renderer needs to draw it. A kind carries a case-insensitive regex for its label, an
 * optional dash effect, two token lengths, a color, a drawer and a region matcher. Kinds that
 * don't override getDrawer or getRegionMatcher fall back to the plain polyline implementations,
 * and getColor falls back to black. NONE is returned for empty or unrecognized labels and has no
 * pattern.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PathEffect;
import android.text.TextUtils;

import com.belronor.android.framework.R;

/**
 * Enumeration that represents available weather front types.
 */
public enum WeatherFrontType {
    /**
     * The pattern must match the whole label, so "Cold  Front" and "COLDFRONT" give COLD but "cold
     * front line" does not.
     */
    COLD("(?i)(cold\\s*front)", null, GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH,
            GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ADDITIONAL_GEOMETRY_SEGMENT_LENGTH) {
        @Override
        int getColor(Resources r) {
            return Color.BLUE;
        }

        @Override
        GeoOverlayItemDrawer getDrawer() {
            return ColdWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE;
        }

        @Override
        GeoOverlayItemRegionMatcher getRegionMatcher() {
            return ColdWeatherFrontGeoOverlayItemRegionMatcherImpl.INSTANCE;
        }
    },
    WARM("(?i)(warm\\s*front)", null, GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH,
            GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ADDITIONAL_GEOMETRY_SEGMENT_LENGTH) {
        @Override
        int getColor(Resources r) {
            return Color.RED;
        }

        @Override
        GeoOverlayItemDrawer getDrawer() {
            return WarmWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE;
        }

        @Override
        GeoOverlayItemRegionMatcher getRegionMatcher() {
            return WarmWeatherFrontGeoOverlayItemRegionMatcherImpl.INSTANCE;
        }
    },
    /**
     * STATIONARY has no getColor override, so it gets the default black.
     */
    STATIONARY("(?i)(stationary\\s*front)", null, GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH,
            GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ADDITIONAL_GEOMETRY_SEGMENT_LENGTH) {
        @Override
        GeoOverlayItemDrawer getDrawer() {
            return StationaryWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE;
        }

        @Override
        GeoOverlayItemRegionMatcher getRegionMatcher() {
            return StationaryWeatherFrontGeoOverlayItemRegionMatcherImpl.INSTANCE;
        }
    },
    OCCLUDED("(?i)(occluded\\s*front)", null, GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH,
            GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ADDITIONAL_GEOMETRY_SEGMENT_LENGTH) {
        @Override
        int getColor(Resources r) {
            return r.getColor(R.color.weather_front_occluded_line_color);
        }

        @Override
        GeoOverlayItemDrawer getDrawer() {
            return OccludedWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE;
        }

        @Override
        GeoOverlayItemRegionMatcher getRegionMatcher() {
            return OccludedWeatherFrontGeoOverlayItemRegionMatcherImpl.INSTANCE;
        }
    },
    /**
     * The dash effect alternates a filled and a transparent segment from phase 0. Both lengths are
     * zero and the drawer is the default polyline one.
     */
    TROUGH("(?i)(trough)", new DashPathEffect(
            new float[]{
                    GeoDataModelUtilityStuff.TROUGH_WEATHER_FRONT_FILLED_LINE_SEGMENT_LENGTH,
                    GeoDataModelUtilityStuff.TROUGH_WEATHER_FRONT_TRANSPARENT_SEGMENT_LENGTH
            }, 0), 0, 0) {
        @Override
        int getColor(Resources r) {
            return r.getColor(R.color.weather_front_trough_color);
        }
    },
    /**
     * The dash array repeats dash, gap, point, gap, point, gap, so each long stroke is followed by
     * two short marks.
     */
    SQUAL_LINE("(?i)(squal\\s*line)", new DashPathEffect(
            new float[]{
                    GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_FILLED_LINE_SEGMENT_LENGTH,
                    GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_TRANSPARENT_LINE_SEGMENT_LENGTH,
                    GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_POINT_LINE_SEGMENT_LENGTH,
                    GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_TRANSPARENT_LINE_BETWEEN_POINTS_SEGMENT_LENGTH,
                    GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_POINT_LINE_SEGMENT_LENGTH,
                    GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_TRANSPARENT_LINE_SEGMENT_LENGTH
            }, 0), 0, 0) {
        @Override
        int getColor(Resources r) {
            return Color.RED;
        }
    },
    /**
     * The etalon token length is passed for both the token length and the additional segment
     * length, where the other tokenized fronts pass the separate additional-segment constant.
     */
    DRY_LINE("(?i)(dry\\s*line)", null, GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH,
            GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH) {
        @Override
        int getColor(Resources r) {
            return r.getColor(R.color.weather_front_dry_line_color);
        }

        @Override
        GeoOverlayItemDrawer getDrawer() {
            return DryLineWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE;
        }

        @Override
        GeoOverlayItemRegionMatcher getRegionMatcher() {
            return DryLineWeatherFrontGeoOverlayItemRegionMatcherImpl.INSTANCE;
        }
    },
    /**
     * No dash effect and zero lengths. Drawing and matching use the polyline defaults with a color
     * from resources.
     */
    TROPICAL_WAVE("(?i)(tropical\\s*wave)", null, 0, 0) {
        @Override
        int getColor(Resources r) {
            return r.getColor(R.color.weather_front_tropical_wave_color);
        }
    },
    /**
     * NONE's pattern is null, so getWeatherFrontTypeForStr must skip it; matching against a null
     * regex would throw.
     */
    NONE(null, null, 0d, 0d);

    /**
     * Returns the first kind in declaration order whose pattern matches the entire input, else
     * NONE. For example, "warm front" fails COLD and then matches WARM; "front" matches nothing
     * and gives NONE; null or "" gives NONE without any matching.
     */
    public static WeatherFrontType getWeatherFrontTypeForStr(String weatherFrontTypeStr) {
        WeatherFrontType result = NONE;
        if (!TextUtils.isEmpty(weatherFrontTypeStr)) {
            for (WeatherFrontType weatherFrontType : WeatherFrontType.values()) {
                if (NONE == weatherFrontType) {
                    continue;
                }

                // String.matches compiles the pattern on every call and requires a full-string
                // match, not a substring hit.
                if (weatherFrontTypeStr.matches(weatherFrontType.mStrPtrn)) {
                    result = weatherFrontType;
                    break;
                }
            }
        }
        return result;
    }

    private final String mStrPtrn;
    /**
     * Null for kinds drawn without a dash pattern.
     */
    private final PathEffect mLineEffect;
    /**
     * Zero for kinds that draw no tokens along the line.
     */
    private final double mLineTokeEtalonLength;
    private final double mLineTokenAdditionalGeometrySegmentLength;

    WeatherFrontType(final String strPtrn, final PathEffect lineEffect, final double lineTokeEtalonLength,
                     final double lineTokenAdditionalGeometrySegmentLength) {
        mStrPtrn = strPtrn;
        mLineEffect = lineEffect;
        mLineTokeEtalonLength = lineTokeEtalonLength;
        mLineTokenAdditionalGeometrySegmentLength = lineTokenAdditionalGeometrySegmentLength;
    }

    /**
     * Used by TROUGH, SQUAL_LINE, TROPICAL_WAVE and NONE, which don't override it.
     */
    GeoOverlayItemDrawer getDrawer() {
        return PolylineGeoOverlayItemDrawerImpl.INSTANCE;
    }

    /**
     * The Resources argument is only needed by overrides that read a color resource.
     */
    int getColor(Resources r) {
        return Color.BLACK;
    }

    PathEffect getLineEffect() {
        return mLineEffect;
    }

    double getLineTokenEtalonLength() {
        return mLineTokeEtalonLength;
    }

    double getLineTokenAdditionalGeometrySegmentLength() {
        return mLineTokenAdditionalGeometrySegmentLength;
    }

    GeoOverlayItemRegionMatcher getRegionMatcher() {
        return PolylineGeoOverlayItemRegionMatcherImpl.INSTANCE;
    }
}
