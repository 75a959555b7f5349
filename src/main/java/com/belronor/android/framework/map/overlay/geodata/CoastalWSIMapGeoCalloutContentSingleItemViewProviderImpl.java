/*
 * Shows one coastal polygon's forecast text in a row tinted with the polygon's fill colour at
 * alpha 128. The text colour comes from ResourceUtils.getTextColor, applied to that tint blended
 * over the callout background. Only the first overlay is used, and the text is the data returned
 * by the coastal XML loader.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.view.View;
import android.widget.TextView;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.ResourceUtils;

import java.util.List;

/**
 * {@link com.belronor.android.framework.map.WSIMapGeoCalloutContentViewProvider} implementation for coastal polygons
 */
class CoastalWSIMapGeoCalloutContentSingleItemViewProviderImpl extends AbstractWSIMapGeoCalloutContentViewProviderImpl {

    private static final int ROW_BACKGROUND_ALPHA = 128;

    @Override
    protected int getGeoCalloutContentViewLayout() {
        return R.layout.geo_callout_coastal_content_layout;
    }

    @Override
    protected View prepareContentView(final View view,
                                      final WSIMapSettingsManager mapSettingsManager,
                                      final List<GeoOverlayItem> overlays,
                                      final Object data) {
        // Only the first overlay is read; an empty list throws IndexOutOfBoundsException here.
        final GeoOverlayItem overlay = overlays.get(0);
        final int rowColor =
                ResourceUtils.applyAlpha(overlay.asPolygonOverlayItem()
                        .getStyle(mapSettingsManager)
                        .fillColor, ROW_BACKGROUND_ALPHA);
        final View rowView = view.findViewById(R.id.gc_coastal_row);
        rowView.setBackgroundColor(rowColor);
        final int bgColor = view.getContext().getResources().getColor(R.color.geo_callout_background);
        // The row is translucent, so the text colour is chosen from the colour actually seen: the
        // tint blended with the callout background.
        final int textColor = ResourceUtils.getTextColor(ResourceUtils.blendColors(rowColor, bgColor));
        final TextView coastalText = (TextView) view.findViewById(R.id.geo_callout_costal_desc);
        coastalText.setTextColor(textColor);
        // Any data that isn't a String, including null when nothing was parsed, gives no content
        // view.
        if (data instanceof String) {
            coastalText.setText((String) data);
            return view;
        }
        return null;
    }
}
