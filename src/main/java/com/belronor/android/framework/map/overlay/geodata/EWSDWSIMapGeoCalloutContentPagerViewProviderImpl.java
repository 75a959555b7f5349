/*
 * Fills the storm cell callout from the first overlay item and the loaded storm cell details. The
 * header shows the item's icon, the cell's valid time and its movement. Below it, a pager holds
 * two text pages: the integer impact indices first, then the radar and precipitation values, each
 * formatted and followed by a fixed unit label. Any controlled data that is not storm cell details
 * leaves the view untouched and yields null.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.model.EWSDStormCell;
import com.belronor.android.framework.map.overlay.geodata.model.EWSDStormCellDetails;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.framework.utils.StringsHelper;

import java.text.SimpleDateFormat;
import java.util.List;

class EWSDWSIMapGeoCalloutContentPagerViewProviderImpl extends WSIMapGeoCalloutContentPagerViewProviderImpl {

    /**
     * Multiplying a speed in miles per hour by this gives metres per second, the unit the speed
     * helper takes; for example 20 mph becomes 20 × 0.44704 = 8.9408 m/s.
     */
    private static final float METERS_PER_SECOND_PER_MPH = 0.44704f;
    /**
     * Passed to StringsHelper.formatFloat for every float on the second page; in DecimalFormat
     * notation it asks for at least one integer digit and at most one fraction digit.
     */
    private static final String VALUE_PATTERN = "0.#";

    @Override
    protected View prepareContentView(View contentView,
                                      WSIMapSettingsManager settingsManager,
                                      List<GeoOverlayItem> overlayItems,
                                      Object controlledData) {
        // instanceof is false for null as well, so a null result and any other type both return
        // null before any view is looked up.
        if (!(controlledData instanceof EWSDStormCellDetails)) {
            return null;
        }
        final EWSDStormCellDetails details = (EWSDStormCellDetails) controlledData;
        // Only the first item drives the header, so the list must hold at least one item.
        final GeoOverlayItem item = overlayItems.get(0);
        final EWSDStormCell stormCell = item.getGeoObject().asEWSDStormCell();
        final Context context = contentView.getContext();
        final Resources res = context.getResources();

        ((ImageView) contentView.findViewById(R.id.geo_callout_ewsd_storm_cell_content_header_icon))
                .setImageDrawable(item.asMarkerGeoOverlayItem().getDrawable(res));
        // DateTimeHelper picks one of the two time pattern resources for this context, and a new
        // formatter is built on each call.
        final SimpleDateFormat timeFormat = new SimpleDateFormat(DateTimeHelper.chooseFormat(
                R.string.geo_callout_time_pattern, R.string.geo_callout_time_pattern_h24, context));
        ((TextView) contentView.findViewById(R.id.geo_callout_ewsd_storm_cell_content_header_time_value))
                .setText(timeFormat.format(stormCell.getValidTime()));
        ((TextView) contentView.findViewById(R.id.geo_callout_ewsd_storm_cell_content_header_movement_value))
                .setText(stormCell.getDirection() + "\u00b0 " + StringsHelper.applySpeedUnitsForMpsValue(res,
                        stormCell.getSpeed() * METERS_PER_SECOND_PER_MPH,
                        settingsManager.getSettings(WSIMapMeasurementUnitsSettings.class)));

        // Each array element becomes one pager page, so adding an element adds a page. Integer
        // impacts are concatenated as they are, while every float goes through format before its
        // unit suffix.
        final String[] pages = {
                res.getString(R.string.geo_callout_ewsd_storm_index) + " " + details.getHotStormIndex() + "\n"
                        + res.getString(R.string.geo_callout_ewsd_tornado_impact) + " " + details.getTornadoImpact() + "\n"
                        + res.getString(R.string.geo_callout_ewsd_hail_impact) + " " + details.getHailImpact() + "\n"
                        + res.getString(R.string.geo_callout_ewsd_wind_impact) + " " + details.getWindImpact() + "\n"
                        + res.getString(R.string.geo_callout_ewsd_lightning_impact) + " " + details.getLightingImpact() + "\n"
                        + res.getString(R.string.geo_callout_ewsd_flooding_impact) + " " + details.getFloodingImpact(),
                res.getString(R.string.geo_callout_ewsd_max_dbz) + " " + format(details.getMaxDBZ()) + " dBZ\n"
                        + res.getString(R.string.geo_callout_ewsd_max_hail_size) + " " + format(details.getMaxHailSize()) + " in\n"
                        + res.getString(R.string.geo_callout_ewsd_prob_of_hail) + " " + format(details.getProbOfHail()) + "%\n"
                        + res.getString(R.string.geo_callout_ewsd_prob_of_severe_hail) + " "
                        + format(details.getProbOfSevereHail()) + "%\n"
                        + res.getString(R.string.geo_callout_ewsd_vil) + " " + format(details.getVIL()) + " kg/m\u00b2\n"
                        + res.getString(R.string.geo_callout_ewsd_storm_top) + " " + format(details.getStormTopAt30DBZ()) + " kft\n"
                        + res.getString(R.string.geo_callout_ewsd_precip_rate) + " " + format(details.getPrecipRate()) + " mm/h\n"
                        + res.getString(R.string.geo_callout_ewsd_lightning_strikes) + " "
                        + format(details.getTotalCGLightningStrikes())
        };
        ((ViewPager) contentView.findViewById(R.id.geo_callout_ewsd_storm_cell_content_pager))
                .setAdapter(new DetailsPagerAdapter(pages));
        return contentView;
    }

    @Override
    protected int getGeoCalloutContentViewLayout() {
        return R.layout.geo_callout_ewsd_storm_cell_content_layout;
    }

    private static String format(float value) {
        return StringsHelper.formatFloat(value, VALUE_PATTERN);
    }

    /**
     * One page of text per group of the storm cell's details: its impacts, its radar values.
     */
    private static final class DetailsPagerAdapter extends PagerAdapter {

        private final String[] mPages;

        /**
         * Keeps the array given; getCount reports its length as the number of pages.
         */
        private DetailsPagerAdapter(String[] pages) {
            mPages = pages;
        }

        @Override
        public int getCount() {
            return mPages.length;
        }

        /**
         * Creates a new TextView on every request, attaches it to the container and returns the
         * view itself as the page key. That is why isViewFromObject can compare by identity and
         * destroyItem can cast the key back to a View.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final TextView page = new TextView(container.getContext());
            page.setText(mPages[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
