/*
 * Supplies the layout and list adapter for a callout that lists traffic incident items; the
 * abstract base decides when these two hooks are called. Each row gets the item's marker icon, its
 * description formatted through the settings manager, and a separator that is hidden only under
 * the last row.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.UnselectableArrayAdapter;

import java.util.List;

class TrafficIncidentWSIMapGeoCalloutContentListViewProviderImpl extends AbstractWSIMapGeoCalloutContentListViewProviderImpl
{
	@Override
	protected int getGeoCalloutContentViewLayout()
	{
		return R.layout.geo_callout_traffic_incident_content_layout;
	}

	@Override
	protected ListAdapter createListAdapter(
			Context context,
			WSIMapSettingsManager settingsManager,
			List<GeoOverlayItem> items)
	{
		// The text view id passed here is the same one fillRow later fills with the item's
		// description.
		return new TrafficIncidentListAdapterImpl(context,
		                                          R.layout.geo_callout_list_item,
		                                          R.id.geo_callout_text,
		                                          items,
		                                          settingsManager);
	}

	private static class TrafficIncidentListAdapterImpl extends UnselectableArrayAdapter<GeoOverlayItem>
	{
		/**
		 * Kept so fillRow can pass it to getDescription along with the context.
		 */
		private WSIMapSettingsManager mSettingsManager;

		private TrafficIncidentListAdapterImpl(
				Context context,
				int resource,
				int textViewResourceId,
				List<GeoOverlayItem> items,
				WSIMapSettingsManager settingsManager)
		{
			super(context, resource, textViewResourceId, items);
			mSettingsManager = settingsManager;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = super.getView(position, convertView, parent);
			fillRow(view, getItem(position));

			// The separator is set in both branches because a recycled convertView may arrive with
			// it already hidden; with a single item, position 0 is the last row and no separator
			// shows.
			if(position == getCount() - 1)
				view.findViewById(R.id.geo_callout_list_separator).setVisibility(View.GONE);
			else
				view.findViewById(R.id.geo_callout_list_separator).setVisibility(View.VISIBLE);

			return view;
		}

		private void fillRow(View view, GeoOverlayItem item)
		{
			ImageView icon = (ImageView) view.findViewById(R.id.geo_callout_icon);

			Context context = getContext();
			// Only marker items set the icon, and their drawable must be a BitmapDrawable or the
			// cast throws ClassCastException.
			if(item.isMarkerGeoOverlayItem())
			{
				BitmapDrawable iconDrawable = (BitmapDrawable) item.asMarkerGeoOverlayItem().getDrawable(context.getResources());
				Bitmap geoIcon = iconDrawable.getBitmap();

				icon.setImageBitmap(geoIcon);
			}

			TextView text = (TextView) view.findViewById(R.id.geo_callout_text);

			text.setText(item.getDescription(mSettingsManager, context));
		}
	}
}
