/*
 * Builds the buoy callout as a list with one row per overlay item. Each row shows the buoy's name,
 * the observation time and two text columns of readings. The first column holds air temperature,
 * feels-like, dew point, humidity, water temperature and visibility. The second holds wind, gusts,
 * wave height, dominant wave period, pressure and position. A reading equal to "*" shows "N/A";
 * any other is parsed as a float and formatted through StringsHelper using the measurement unit
 * settings read when the adapter is built.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.model.Buoy;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.StringsHelper;
import com.belronor.android.framework.utils.UnselectableArrayAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * {@link com.belronor.android.framework.map.WSIMapGeoCalloutContentViewProvider} implementation for buoys
 */
class BuoyWSIMapGeoCalloutContentListViewProviderImpl extends AbstractWSIMapGeoCalloutContentListViewProviderImpl {
    @Override
    protected int getGeoCalloutContentViewLayout() {
        return R.layout.geo_callout_buoy_content_layout;
    }

    @Override
    protected ListAdapter createListAdapter(final Context context,
                                            final WSIMapSettingsManager mapSettingsManager,
                                            final List<GeoOverlayItem> overlays) {
        // The item layout and text view ids go to the UnselectableArrayAdapter base, but getView
        // below inflates and fills each row itself.
        return new BuoyGeoCalloutListAdapterImpl(context, R.layout.geo_callout_buoy_list_item,
                R.id.buoy_geocallout_content,
                overlays, mapSettingsManager);
    }

    private static class BuoyGeoCalloutListAdapterImpl extends UnselectableArrayAdapter<GeoOverlayItem> {
        private static final String ASTERIX = "*";
        private static final String NA = "N/A";
        private static final String NEW_LINE = "\n";
        private static final String PERCENTS = "%";
        private static final String WAVE_DOM_PERIOD_UNIT = "s";
        private static final String WHITESPACE = " ";

        /**
         * Fetched once in the constructor and then used for every row this adapter formats.
         */
        private WSIMapMeasurementUnitsSettings mSettings;

        public BuoyGeoCalloutListAdapterImpl(final Context context,
                                             final int resource,
                                             final int textViewResourceId,
                                             final List<GeoOverlayItem> overlays,
                                             final WSIMapSettingsManager mapSettingsManager) {
            super(context, resource, textViewResourceId, overlays);
            mSettings = mapSettingsManager.getSettings(WSIMapMeasurementUnitsSettings.class);
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View v = convertView;
            // A row is inflated only when no recycled view is passed in; a reused row keeps its
            // old text until fillRow overwrites each field.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.geo_callout_buoy_list_item, null);
            }
            fillRow(v, getItem(position), getContext().getResources());
            // Visibility is set in both branches because views are recycled. With 3 items, the
            // view at position 2 hides its separator, and if that view is later reused for
            // position 0 the separator must be shown again.
            if (position == getCount() - 1) {
                v.findViewById(R.id.geo_callout_list_separator).setVisibility(View.GONE);
            } else {
                v.findViewById(R.id.geo_callout_list_separator).setVisibility(View.VISIBLE);
            }
            return v;
        }

        protected void fillRow(final View view,
                               final GeoOverlayItem geoOverlayItem,
                               final Resources res) {
            // Every item in this adapter is read as a buoy.
            final Buoy buoy = geoOverlayItem.getGeoObject().asBuoy();
            final TextView title = (TextView) view.findViewById(R.id.buoy_geo_callout_name);
            title.setText(buoy.getName());
            final TextView dataText = (TextView) view.findViewById(R.id.buoy_geo_callout_date);
            // A new formatter is built for each row and given the time pattern from resources.
            final SimpleDateFormat timeFormatter = new SimpleDateFormat();
            timeFormatter.applyPattern(res.getString(R.string.geo_callout_time_pattern));
            // The text is the label, the raw date string, and then a time of day. The time is
            // formatted from a Date parsed out of the date and time joined by a space; the
            // Date(String) constructor throws IllegalArgumentException on a string it can't parse.
            dataText.setText(getContext().getString(R.string.geo_callout_time)
                    + " " + buoy.getDate()
                    + " " + timeFormatter.format(new Date(buoy.getDate() + " " + buoy.getTime())));

            final StringBuilder descriptionTextBuild = new StringBuilder();
            // Each reading has the same shape: the label, a space, then either "N/A" when the raw
            // value is exactly "*", or the value parsed with ParserUtils.floatValue and formatted
            // with the unit settings, followed by a newline.
            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_air_temp))
                    .append(WHITESPACE).append(ASTERIX.equals(buoy.getTemp()) ? NA
                    : StringsHelper.applyTemperatureUnits(res, ParserUtils.floatValue(buoy.getTemp(), 0.0F), mSettings)).append(NEW_LINE);

            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_feels_like))
                    .append(WHITESPACE).append(ASTERIX.equals(buoy.getFeelsLike()) ? NA
                    : StringsHelper.applyTemperatureUnits(res, ParserUtils.floatValue(buoy.getFeelsLike(), 0.0F), mSettings)).append(NEW_LINE);

            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_dew_point))
                    .append(WHITESPACE).append(ASTERIX.equals(buoy.getDewpt()) ? NA
                    : StringsHelper.applyTemperatureUnits(res, ParserUtils.floatValue(buoy.getDewpt(), 0.0F), mSettings))
                    .append(NEW_LINE);

            // Humidity is rounded to a whole percent with no unit settings applied; for example,
            // "64.6" is shown as "65%".
            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_humidity))
                    .append(WHITESPACE).append(ASTERIX.equals(buoy.getHumidity()) ? NA
                    : Math.round(ParserUtils.floatValue(buoy.getHumidity(), 0.0F)) + PERCENTS)
                    .append(NEW_LINE);

            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_water_temp))
                    .append(WHITESPACE).append(ASTERIX.equals(buoy.getWaterTemp()) ? NA
                    : StringsHelper.applyTemperatureUnits(res, ParserUtils.floatValue(buoy.getWaterTemp(), 0.0F), mSettings)).append(NEW_LINE);

            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_visibility))
                    .append(WHITESPACE).append(ASTERIX.equals(buoy.getVisibility()) ? NA
                    : StringsHelper.applyDistanceUnitsForValue(res, ParserUtils.floatValue(buoy.getVisibility(), 0.0F), mSettings)).append(NEW_LINE);

            // The first column is filled here, then the builder is emptied and reused for the
            // second column.
            final TextView descriptionTextView = (TextView) view.findViewById(R.id.buoy_geo_callout_first_column);
            descriptionTextView.setText(descriptionTextBuild.toString());
            descriptionTextBuild.delete(0, descriptionTextBuild.length());

            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_wind))
                    .append(WHITESPACE).append(ASTERIX.equals(buoy.getWindSpeed()) ? NA
                    : StringsHelper.applySpeedUnitsForMpsValue(res, ParserUtils.floatValue(buoy.getWindSpeed(), 0.0F), mSettings )).append(NEW_LINE);

            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_gusts))
                    .append(WHITESPACE).append(ASTERIX.equals(buoy.getGustSpeed()) ? NA
                    : StringsHelper.applySpeedUnitsForMpsValue(res, ParserUtils.floatValue(buoy.getGustSpeed(), 0.0F), mSettings)).append(NEW_LINE);

            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_wave_height))
                    .append(WHITESPACE).append(ASTERIX.equals(buoy.getWaveHt()) ? NA
                    : StringsHelper.applyHeightUnitsForValue(res, ParserUtils.floatValue(buoy.getWaveHt(), 0.0F), mSettings))
                    .append(NEW_LINE);

            // The wave period is shown as the raw string plus "s", with no parsing or unit
            // conversion; for example, "8" is shown as "8s".
            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_dom_wave_period))
                    .append(WHITESPACE).append(ASTERIX.equals(buoy.getWavePd()) ? NA
                    : buoy.getWavePd() + WAVE_DOM_PERIOD_UNIT)
                    .append(NEW_LINE);

            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_pressure))
                    .append(WHITESPACE).append(ASTERIX.equals(buoy.getPressure()) ? NA
                    : StringsHelper.applyPressureUnitsForValue(res, ParserUtils.floatValue(buoy.getPressure(), 0.0F), mSettings))
                    .append(NEW_LINE);
            // Position ends the second column with no trailing newline. Latitude uses the N/S
            // labels and longitude the E/W labels, and both are narrowed from double to float
            // before formatting.
            descriptionTextBuild.append(res.getString(R.string.geo_callout_buoy_lat_long))
                    .append(WHITESPACE).append(StringsHelper.formatMapCoordinates(res.getString(R.string.wind_direction_n),
                    res.getString(R.string.wind_direction_s), (float) buoy.getPosition().latitude))
                    .append(WHITESPACE).append(StringsHelper.formatMapCoordinates(res.getString(R.string.wind_direction_e),
                    res.getString(R.string.wind_direction_w), (float) buoy.getPosition().longitude));
            final TextView secondColumTextView = (TextView) view.findViewById(R.id.buoy_geo_callout_second_column);
            secondColumTextView.setText(descriptionTextBuild.toString());
        }
    }
}
