package com.belronor.android.framework.map.overlay.geodata;

import android.view.View;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

import java.util.List;

class EWSDWSIMapGeoCalloutContentPagerViewProviderImpl extends WSIMapGeoCalloutContentPagerViewProviderImpl {

    @Override
    protected View prepareContentView(View contentView,
                                      WSIMapSettingsManager settingsManager,
                                      List<GeoOverlayItem> overlayItems,
                                      Object controlledData) {
        return null;
    }

    @Override
    protected int getGeoCalloutContentViewLayout() {
        return R.layout.geo_callout_ewsd_storm_cell_content_layout;
    }
}
