/*
 * Builds callout rows for pressure center items, each showing the center type's text in the type's
 * color beside the item's description formatted through the settings manager. Every item must hold
 * a geo object that converts to a pressure center, as getView reads its type without a check.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.overlay.geodata.model.PressureCenterType;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.UnselectableArrayAdapter;

import java.util.List;

class WeatherFrontWSIMapGeoCalloutContentListViewProviderImpl
        extends AbstractWSIMapGeoCalloutContentListViewProviderImpl {

    @Override
    protected int getGeoCalloutContentViewLayout() {
        return R.layout.geo_callout_pressure_center_content_layout;
    }

    @Override
    protected ListAdapter createListAdapter(
            Context context,
            WSIMapSettingsManager settingsManager,
            List<GeoOverlayItem> items
    ) {
        // The description view id passed to the superclass is the one getView later fills from
        // getDescription.
        return new PressureCenterGeoCalloutListAdapterImpl(context,
                R.layout.geo_callout_pressure_center_list_item,
                R.id.geo_callout_pressure_center_list_item_text,
                items,
                settingsManager);
    }

    private static class PressureCenterGeoCalloutListAdapterImpl
            extends UnselectableArrayAdapter<GeoOverlayItem> {

        /**
         * Passed to getDescription so the row text follows the current settings.
         */
        private WSIMapSettingsManager mSettingsManager;

        private PressureCenterGeoCalloutListAdapterImpl(Context context,
                                                        int resource,
                                                        int textViewResourceId,
                                                        List<GeoOverlayItem> items,
                                                        WSIMapSettingsManager settingsManager) {
            super(context, resource, textViewResourceId, items);
            mSettingsManager = settingsManager;
        }

        /**
         * Reports every row as enabled, overriding whatever the superclass answers, so the list
         * may treat all rows as clickable.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            GeoOverlayItem pressureCenterItem = getItem(position);
            PressureCenterType centerType =
                    pressureCenterItem.getGeoObject().asPressureCenter().getType();
            // The type indicator is a TextView rather than an image: its glyph comes from
            // centerType.getText() and its color from the type's color resource.
            TextView image = (TextView) view.findViewById(
                    R.id.geo_callout_pressure_center_list_item_image_text
            );
            Context context = getContext();
            // Color and text are both set on every call, so a recycled row never keeps the
            // previous center's indicator.
            image.setTextColor(context.getResources().getColor(centerType.getColorResId()));
            image.setText(centerType.getText());

            TextView description =
                    (TextView) view.findViewById(R.id.geo_callout_pressure_center_list_item_text);
            description.setText(pressureCenterItem.getDescription(mSettingsManager, context));
            return view;
        }
    }
}
