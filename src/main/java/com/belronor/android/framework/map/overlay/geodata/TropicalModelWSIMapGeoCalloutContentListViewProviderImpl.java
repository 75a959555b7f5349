/*
 * Builds callout rows for tropical model tracks, one row per item, showing storm name, number and
 * report type over a translucent tint of the track's own color. Every item must hold a geo object
 * that converts to a TropicalModelTrack, since getView reads each one through asTropicalModelTrack
 * without a check.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.overlay.geodata.model.TropicalModelTrack;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.UnselectableArrayAdapter;

import java.util.List;

class TropicalModelWSIMapGeoCalloutContentListViewProviderImpl
        extends AbstractWSIMapGeoCalloutContentListViewProviderImpl {

    @Override
    protected int getGeoCalloutContentViewLayout() {
        return R.layout.geo_callout_tropical_model_track_content_layout;
    }

    @Override
    protected ListAdapter createListAdapter(
            Context context,
            WSIMapSettingsManager settingsManager,
            List<GeoOverlayItem> items
    ) {
        // No settings manager is passed, unlike the other list adapters: these rows use only
        // fields of the track itself.
        return new TropicalModelTrackGeoCalloutListAdapterImpl(context,
                R.layout.geo_callout_tropical_model_track_list_item,
                R.id.geo_callout_tropical_model_track_list_item_value_name,
                items);
    }

    private static class TropicalModelTrackGeoCalloutListAdapterImpl
            extends UnselectableArrayAdapter<GeoOverlayItem> {

        /**
         * Alpha value handed to ResourceUtils.applyAlpha together with the track color to tint
         * each row.
         */
        private static final int ROW_BACKGROUND_TRANSPARENCY = 200;

        private TropicalModelTrackGeoCalloutListAdapterImpl(Context context,
                                                            int resource,
                                                            int textViewResourceId,
                                                            List<GeoOverlayItem> items) {
            super(context, resource, textViewResourceId, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            TropicalModelTrack trackObject =
                    getItem(position).getGeoObject().asTropicalModelTrack();
            // Each row is tinted from its own track's color resource, and because the background
            // is set on every call a recycled row never keeps another track's tint.
            int backgroundColor = ResourceUtils.applyAlpha(
                    getContext().getResources().getColor(trackObject.getColorResID()),
                    ROW_BACKGROUND_TRANSPARENCY
            );
            view.setBackgroundColor(backgroundColor);

            // This view has the same id passed to the superclass as the text view id, so any text
            // the superclass put there is replaced here.
            TextView name = (TextView) view.findViewById(
                    R.id.geo_callout_tropical_model_track_list_item_value_name
            );
            name.setText(trackObject.getStormName());

            TextView number = (TextView) view.findViewById(
                    R.id.geo_callout_tropical_model_track_list_item_value_number
            );
            number.setText(trackObject.getStormNumber());

            TextView type = (TextView) view.findViewById(
                    R.id.geo_callout_tropical_model_track_list_item_value_type
            );
            // name() shows the enum constant as written, not a localized label.
            type.setText(trackObject.getReportType().name());

            return view;
        }
    }
}
