/*
 * Overlay item that renders a weather front as a polyline whose look depends on the front's type.
 * Color, line effect, drawer and region matcher are each looked up from the WeatherFrontType on
 * every call, while the line width is a fixed 4 dp. The wrapped geo object must therefore be a
 * weather front with a non-null type. The item has no description and parcels only the state kept
 * by its base class.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PathEffect;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.UnitsConvertor;

/**
 * Weather front geo line object overlay item.
 * 
 */
class WeatherFrontOverlayItemImpl extends AbstractPolylineGeoOverlayItem {

    /**
     * Computed once when the class loads; it does not use the Resources passed to getLineWidth.
     */
    private static final float PX_WEATHER_FRONT_LINE_WIDTH = UnitsConvertor.convertDipToPx(4);

    WeatherFrontOverlayItemImpl(WeatherFront weatherFront) {
        super(weatherFront);
    }

    @Override
    public String getDescription(WSIMapSettingsManager map, Context context) {
        // Weather fronts provide no description text, so callers must handle null.
        return null;
    }

    @Override
    public int getLineColor(Resources res) {
        // asWeatherFront relies on the wrapped object being a weather front, which the constructor
        // ensures by only accepting a WeatherFront.
        return getGeoObject().asWeatherFront().getType().getColor(res);
    }

    @Override
    public float getLineWidth(Resources res) {
        return PX_WEATHER_FRONT_LINE_WIDTH;
    }

    @Override
    public PathEffect getLineEffect() {

        return getGeoObject().asWeatherFront().getType().getLineEffect();
    }

    @Override
    protected GeoOverlayItemDrawer getDrawer() {
        // Drawing is delegated to the type's drawer, so each front type can add its own symbols
        // along the same polyline.
        return getGeoObject().asWeatherFront().getType().getDrawer();
    }

    @Override
    protected GeoOverlayItemRegionMatcher getRegionMatcher() {
        // Region matching is taken from the same type as the drawer, so hit tests can follow the
        // geometry that type draws.
        return getGeoObject().asWeatherFront().getType().getRegionMatcher();
    }

    /**
     * Only the base class state is restored; this class adds no parcelled fields of its own.
     */
    private WeatherFrontOverlayItemImpl(Parcel source) {
        super(source);
    }

    public static final Parcelable.Creator<WeatherFrontOverlayItemImpl> CREATOR = new Parcelable.Creator<WeatherFrontOverlayItemImpl>() {

        @Override
        public WeatherFrontOverlayItemImpl[] newArray(int size) {
            return new WeatherFrontOverlayItemImpl[size];
        }

        @Override
        public WeatherFrontOverlayItemImpl createFromParcel(Parcel source) {
            return new WeatherFrontOverlayItemImpl(source);
        }
    };

}
