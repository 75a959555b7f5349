/*
 * Prepares TeSerra 2.0 geo data for map tests. The constructor starts the server, loads settings,
 * puts the provider's request parameters into params and loads the geo features list into the
 * TESERRA_2_0 holder. After that, url finds the feature for an overlay's or category's definition
 * in that holder and builds the request for bounds and zoom, and load fetches and parses the geo
 * objects. The 800 × 800 map view gives project and tapRegion a projection in pixels, and texts
 * flattens a view's visible texts for comparison. Construction must finish before url or load is
 * called, since both read the holder it fills.
 */
package com.belronor.android.framework.map.overlay;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.map.overlay.dataprovider.AbstractOverlayDataProvider;
import com.belronor.android.framework.map.overlay.dataprovider.IInstancePoolsProvider;
import com.belronor.android.framework.map.overlay.dataprovider.OverlayDataProvider;
import com.belronor.android.framework.map.overlay.dataprovider.OverlayDataProviderDataHolder;
import com.belronor.android.framework.map.overlay.geodata.model.GeoDataItemsFactory;
import com.belronor.android.framework.map.overlay.geodata.model.GeoObject;
import com.belronor.android.framework.map.overlay.geodata.model.IGeoFeaturesPool;
import com.belronor.android.framework.map.overlay.rasterlayer.model.ITileMapsPool;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayCategory;
import com.belronor.android.framework.map.settings.geodata.WSIMapGeoDataOverlaySettings;
import com.belronor.android.host.StandInServer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Test support: the geo objects of a configured overlay as the map would get them from the stand-in server
 * (features list, then the feature's data for bounds and zoom), and a map view to project them with.
 */
public final class TeSerraGeoData {

    public final WSIAppSettingsManagerImpl settings;
    /**
     * The provider is fixed to TeSerra 2.0, and only that provider's holder is put in holders.
     */
    public final AbstractOverlayDataProvider provider = OverlayDataProvider.TESERRA_2_0.getOverlayDataProvider();
    public final Map<OverlayDataProvider, OverlayDataProviderDataHolder> holders =
            new EnumMap<OverlayDataProvider, OverlayDataProviderDataHolder>(OverlayDataProvider.class);
    /**
     * Filled by putGeoFeaturesRequestParams and then read by loadGeoFeaturesData, so the two calls
     * share these parameters in that order.
     */
    public final Bundle params = new Bundle();
    public final MapView mapView;

    public TeSerraGeoData(WSIApp app) throws Exception {
        StandInServer.start();
        settings = new WSIAppSettingsManagerImpl(app);
        settings.loadSettings();
        holders.put(OverlayDataProvider.TESERRA_2_0, OverlayDataProvider.TESERRA_2_0.createOverlayDataProviderDataHolder());
        provider.putGeoFeaturesRequestParams(params, settings);
        final IGeoFeaturesPool pool = GeoDataItemsFactory.createTeSerra20GeoFeaturesPool(16);
        // Only the geo features pool is supplied; the tile maps pool is answered with null, since
        // only the features list is loaded here.
        provider.loadGeoFeaturesData(params, holders, new IInstancePoolsProvider() {
            @Override
            public ITileMapsPool getTileMapsPool(OverlayDataProvider overlayDataProvider) {
                return null;
            }

            @Override
            public IGeoFeaturesPool getGeoFeaturesPool(OverlayDataProvider overlayDataProvider) {
                return pool;
            }
        });
        mapView = new MapView(app);
        // The view is laid out at 800 × 800 pixels so the projection maps between coordinates and
        // screen points.
        mapView.layout(0, 0, 800, 800);
    }

    public GeoOverlay overlay(String overlayIdentifier) {
        return settings.getSettings(WSIMapGeoDataOverlaySettings.class).getGeoOverlay(overlayIdentifier);
    }

    /**
     * @param category the shown category of a category-based overlay, else null
     */
    public String url(GeoOverlay overlay, GeoOverlayCategory category, LatLngBounds bounds, int zoom) {
        // A category's definition takes precedence when one is given. Its data provider parameters
        // select the feature in holders, and the request covers the bounds at the zoom.
        return provider.getGeoDataRequestUrl(provider.getGeoFeature(
                (category == null ? overlay.getOverlayDefinition() : category.getOverlayDefinition())
                        .getDataProviderParameters(), holders), bounds, zoom, settings, null);
    }

    public List<GeoObject> load(GeoOverlay overlay, GeoOverlayCategory category, LatLngBounds bounds, int zoom)
            throws Exception {
        // The overlay and category are passed again so the parsed objects are tied to them.
        return provider.loadGeoData(url(overlay, category, bounds, zoom), overlay, category);
    }

    public List<GeoObject> load(String overlayIdentifier, LatLngBounds bounds, int zoom) throws Exception {
        // For overlays shown without a category.
        return load(overlay(overlayIdentifier), null, bounds, zoom);
    }

    /**
     * @return the map's projection, the camera on the centre of the bounds at the zoom
     */
    public Projection project(LatLngBounds bounds, int zoom) {
        // The camera centres on the midpoint of the bounds: south 40, north 42, west -76 and east
        // -74 give 41, -75.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                (bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2), zoom));
        return mapView.getMap().getProjection();
    }

    /**
     * @return the region of a tap at the point: 8 pixels around it
     */
    public static LatLngBounds tapRegion(Projection projection, LatLng at) {
        final Point point = projection.toScreenLocation(at);
        // Screen y grows downward, so the south-west corner is 8 px left of and below the point
        // and the north-east corner 8 px right of and above it, a 16 px square.
        return new LatLngBounds(projection.fromScreenLocation(new Point(point.x - 8, point.y + 8)),
                projection.fromScreenLocation(new Point(point.x + 8, point.y - 8)));
    }

    /**
     * @return the texts a view shows, one a line, in order (the rows of lists too)
     */
    public static String texts(View view) {
        final StringBuilder texts = new StringBuilder();
        addTexts(view, texts);
        return texts.toString();
    }

    private static void addTexts(View view, StringBuilder texts) {
        // Empty TextViews add nothing; each non-empty one adds its text and a newline.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof AdapterView) {
            final Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each row is built anew, with no recycled view passed in.
                addTexts(adapter.getView(i, null, (ViewGroup) view), texts);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Arguments go south, west, north, east and become the south-west and north-east corners.
     */
    public static LatLngBounds bounds(double south, double west, double north, double east) {
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
