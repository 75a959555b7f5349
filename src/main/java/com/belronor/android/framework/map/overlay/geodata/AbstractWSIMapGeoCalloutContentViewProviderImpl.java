/*
 * Inflates a layout that the subclass picks, using the system LayoutInflater, and passes it to a
 * hook that can fill it from the settings, overlays and loaded data. getGeoCalloutContentView is
 * final, so every provider follows this inflate-then-prepare order. By default the hook returns
 * the inflated view untouched.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belronor.android.framework.map.WSIMapGeoCalloutContentViewProvider;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

import java.util.List;

/**
 * Base class for {@link com.belronor.android.framework.map.WSIMapGeoCalloutContentViewProvider} implementations.
 */
abstract class AbstractWSIMapGeoCalloutContentViewProviderImpl implements WSIMapGeoCalloutContentViewProvider {
    @Override
    public final View getGeoCalloutContentView(final Context context,
                                               final WSIMapSettingsManager mapSettingsManager,
                                               final List<GeoOverlayItem> overlays,
                                               final Object data) {
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the caller must attach the returned view itself.
        final View view = inflater.inflate(getGeoCalloutContentViewLayout(), null);
        // The hook's result goes straight to the caller, so an override that returns null gives no
        // content view.
        return prepareContentView(view, mapSettingsManager, overlays, data);
    }

    protected abstract int getGeoCalloutContentViewLayout();

    protected View prepareContentView(final View view,
                                      final WSIMapSettingsManager mapSettingsManager,
                                      final List<GeoOverlayItem> overlays,
                                      final Object data) {
        return view;
    }
}
