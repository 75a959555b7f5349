/*
 * Shows tide stations in the callout list. Each row names the station with its formatted latitude
 * and longitude, above a table with a header row and one row per tide event giving time, height
 * and type. Rows are recycled, so fillRow reuses table rows already present, inflates missing ones
 * and removes leftovers. This keeps exactly one header plus one row per tide time. Heights are
 * rendered with the measurement unit settings handed to the adapter when it is created.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.overlay.geodata.model.Tide;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.StringsHelper;
import com.belronor.android.framework.utils.UnselectableArrayAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class TideWSIMapGeoCalloutContentListViewProviderImpl extends AbstractWSIMapGeoCalloutContentListViewProviderImpl {

    @Override
    protected int getGeoCalloutContentViewLayout() {
        return R.layout.geo_callout_tide_content_layout;
    }

    @Override
    protected ListAdapter createListAdapter(Context context,
                                            WSIMapSettingsManager settingsManager,
                                            List<GeoOverlayItem> overlayItems) {
        // Only the measurement unit settings are passed on, since the height column is the only
        // unit-dependent value the rows display.
        return new TideItemCalloutListAdapterImpl(context, R.layout.tide_geocallout_list_item, R.id.tide_geocallout_content, overlayItems, 
            settingsManager.getSettings(WSIMapMeasurementUnitsSettings.class));
    }
    
    private static class TideItemCalloutListAdapterImpl extends UnselectableArrayAdapter<GeoOverlayItem> {
    	
    	private WSIMapMeasurementUnitsSettings mSettings;

        private TideItemCalloutListAdapterImpl(final Context context,
                                               final int resource, 
                                               final int textViewResourceId,
                                               final List<GeoOverlayItem> objects,
                                               final WSIMapMeasurementUnitsSettings settings) {
            super(context, resource, textViewResourceId, objects);
            mSettings=settings;
        }

        @Override
        public View getView(final int position,
                            final View convertView,
                            final ViewGroup parent) {
            // Inflates the tide row layout directly instead of calling the superclass, and reuses
            // convertView when given, so a recycled row keeps its table rows for fillRow to reuse.
            View v = convertView;
            if (v == null) {
                LayoutInflater li =
                    (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = li.inflate(R.layout.tide_geocallout_list_item, null);
            }

            fillRow(v, getItem(position), getContext().getResources());

            // add separator to all except last
            if (position == getCount() - 1) {
                v.findViewById(R.id.geo_callout_list_separator).setVisibility(View.GONE);
            } else {
                v.findViewById(R.id.geo_callout_list_separator).setVisibility(View.VISIBLE);
            }

            return v;
        }

        protected void fillRow(final View row, 
                               final GeoOverlayItem item,
                               final Resources res) {
        	
        	Tide tide = item.getGeoObject().asTide();

            //Put names and coordinates
            TextView name = (TextView) row.findViewById(R.id.tide_geo_callout_name);
            // Latitude is formatted with the N/S direction strings and longitude with the E/W
            // ones, giving "name  -  latitude/longitude"; both are cast from double to float
            // first.
            name.setText(
                    tide.getName()+"  -  "+
                    StringsHelper.formatMapCoordinates(res.getString(R.string.wind_direction_n), 
                                                       res.getString(R.string.wind_direction_s),
                                                       (float)tide.getPosition().latitude)+
                    "/"+
                    StringsHelper.formatMapCoordinates(res.getString(R.string.wind_direction_e), 
                                                       res.getString(R.string.wind_direction_w),
                                                       (float)tide.getPosition().longitude));
            
            final TableLayout table = (TableLayout) row.findViewById(R.id.tide_geocallout_table);
            
            // Child 0 of the table is the header row; it is made visible and given its column
            // titles on every fill.
            table.getChildAt(0).setVisibility(View.VISIBLE);
            
            TextView time = (TextView) table.getChildAt(0).findViewById(R.id.tide_geo_callout_time_column);
            time.setText(res.getString(R.string.tide_time));
            
            TextView height = (TextView) table.getChildAt(0).findViewById(R.id.tide_geo_callout_height_column);
            height.setText(R.string.tide_height);
            
            TextView type = (TextView) table.getChildAt(0).findViewById(R.id.tide_geo_callout_type_column);
            type.setText(R.string.tide_name);

			// The three lists are read by the same index, so types and heights must hold at least
			// as many entries as times.
			List<String>times=tide.getTideTimes();
			List<String>types=tide.getTideTypes();
			List<String>heights=tide.getTideHeights(); 
			
			for (int i=0; i<times.size(); i++){

				TableRow tr = null; 
				
				// Table child i+1 holds tide i. A row left from a recycled view is reused;
				// otherwise a new one is inflated and appended, which keeps indices aligned
				// because rows are filled in order.
				if (table.getChildAt(i+1)!=null){
					tr=(TableRow) table.getChildAt(i+1);
				} else {		
	                LayoutInflater li =
	                    (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                tr = (TableRow)li.inflate(R.layout.tide_geocallout_item_row, null);
	                table.addView(tr);
				}
				
                time = (TextView) tr.findViewById(R.id.tide_geo_callout_time_column);
                height = (TextView) tr.findViewById(R.id.tide_geo_callout_height_column);
                type = (TextView) tr.findViewById(R.id.tide_geo_callout_type_column);

                // The deprecated Date(String) constructor parses the time text and throws
                // IllegalArgumentException if it cannot; the date is then formatted with the
                // callout time pattern.
                final Date date = new Date(times.get(i));
                final SimpleDateFormat formatter = new SimpleDateFormat();
                formatter.applyPattern(res.getString(R.string.geo_callout_time_pattern));
                
				time.setText(formatter.format(date));
				type.setText(types.get(i));
				// The height text is parsed with floatValue, given 0 as its second argument, and
				// shown in the units the stored settings select.
				height.setText(
                        StringsHelper.applyHeightUnitsForValue(res, ParserUtils.floatValue(heights.get(i), 0), mSettings));
                
			}
			// Removes rows left from a previous, longer tide list. For example, a recycled table
			// with a header plus 4 rows (5 children) now showing 2 times loses its last two
			// children and ends with 3.
			while (table.getChildCount() > times.size() + 1) {
				table.removeViewAt(table.getChildCount() - 1);
			}
        }
    }

}
