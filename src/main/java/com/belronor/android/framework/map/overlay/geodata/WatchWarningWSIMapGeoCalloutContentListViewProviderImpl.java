/*
 * Lists watch and warning polygons in a callout, one row per distinct alert. The adapter copies,
 * sorts and de-duplicates the items once at construction, then each getView tints the row with the
 * polygon's fill color, chooses a text color from that tint blended over the callout background,
 * and fills a title looked up from string resources plus the item's description. Every item must
 * convert to both a WatchWarningPolygon and a polygon overlay item.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.overlay.geodata.model.WatchWarningPolygon;
import com.belronor.android.framework.map.settings.MapConfigInfo;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.UnselectableArrayAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

class WatchWarningWSIMapGeoCalloutContentListViewProviderImpl extends AbstractWSIMapGeoCalloutContentListViewProviderImpl
{
	@Override
	protected int getGeoCalloutContentViewLayout()
	{
		return R.layout.geo_callout_watchwarning_content_layout;
	}

	@Override
	protected ListAdapter createListAdapter(
			Context context,
			WSIMapSettingsManager settingsManager,
			List<GeoOverlayItem> items)
	{
		return new WWGeoCalloutListAdapterImpl(context,
		                                       R.layout.geo_callout_ww_list_item,
		                                       R.id.geo_callout_ww_desc,
		                                       items,
		                                       settingsManager);
	}

	private static class WWGeoCalloutListAdapterImpl extends UnselectableArrayAdapter<GeoOverlayItem>
	{
		/**
		 * Joined with type and subtype by underscores, so type T and subtype S give the resource
		 * key wa_T_S.
		 */
		private static final String WEATHER_ALERT_PREFIX = "wa";
		private static final String WW_TYPE_PREFIX       = "ww_type_";
		private static final String WW_SUBTYPE_PREFIX    = "ww_subtype_";

		private static final int ROW_BACKGROUND_ALPHA = 128;

		private WSIMapSettingsManager mSettingsManager;

		private WWGeoCalloutListAdapterImpl(
				Context context,
				int resource,
				int textViewResourceId,
				List<GeoOverlayItem> items,
				WSIMapSettingsManager settingsManager)
		{
			// The adapter holds the sorted copy, so positions refer to the de-duplicated order and
			// the caller's list is left untouched.
			super(context, resource, textViewResourceId, sortRemoveDuplicates(items));
			mSettingsManager = settingsManager;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = super.getView(position, convertView, parent);

			GeoOverlayItem item = getItem(position);

			int backgroundColor = ResourceUtils.applyAlpha(item.asPolygonOverlayItem().getStyle(mSettingsManager).fillColor, ROW_BACKGROUND_ALPHA);

			View row = view.findViewById(R.id.gc_ww_row);

			row.setBackgroundColor(backgroundColor);

			Context context = getContext();

			int calloutBackground = context.getResources().getColor(R.color.geo_callout_background);
			// Text color is derived from the tint as it appears blended over the callout
			// background rather than from the raw translucent fill, since that blend is what the
			// text actually sits on.
			int textColor = ResourceUtils.getTextColor(ResourceUtils.blendColors(backgroundColor, calloutBackground));

			TextView title = (TextView) view.findViewById(R.id.geo_callout_ww_title);

			title.setTextColor(textColor);

			title.setText(getRawTitle(item));

			TextView desc = (TextView) view.findViewById(R.id.geo_callout_ww_desc);

			desc.setTextColor(textColor);

			desc.setText(item.getDescription(mSettingsManager, context));

			return view;
		}

		private String getRawTitle(GeoOverlayItem item)
		{
			Context appContext = getContext();
			WatchWarningPolygon watchWarningPolygon = item.getGeoObject().asWatchWarningPolygon();
			StringBuilder sb = new StringBuilder();
			sb.append(WEATHER_ALERT_PREFIX).append("_")
			  .append(watchWarningPolygon.getType()).append("_")
			  .append(watchWarningPolygon.getSubType());

			// A null result means no combined title resource exists for this type and subtype
			// pair.
			String title = ResourceUtils.getString(sb.toString(), appContext);
			if (title == null)
			{
				if (MapConfigInfo.DEBUG)
					Log.d(getClass().getSimpleName(), "getRowTitle: no title found for key = " + sb.toString());
	            /*
	            use subtype and type as default title
	             */
				sb.setLength(0);
				// Fallback title is the subtype string then the type string separated by one
				// space, looked up under keys such as ww_subtype_S and ww_type_T.
				sb.append(ResourceUtils.getString(WW_SUBTYPE_PREFIX + watchWarningPolygon.getSubType(), appContext)).append(' ');
				sb.append(ResourceUtils.getString(WW_TYPE_PREFIX + watchWarningPolygon.getType(), appContext));
				title = sb.toString();
			}

			return title;
		}

		private static List<GeoOverlayItem> sortRemoveDuplicates(List<GeoOverlayItem> items)
		{
			List<GeoOverlayItem> newList = new LinkedList<GeoOverlayItem>(items);

			// Order is type number descending, then subtype ascending, then description ascending;
			// types 2 and 1, for instance, sort as 2 before 1. Equal entries end up adjacent,
			// which the removal loop below relies on.
			Collections.sort(newList, new Comparator<GeoOverlayItem>()
			{
				@Override
				public int compare(GeoOverlayItem item1, GeoOverlayItem item2)
				{
					WatchWarningPolygon wwp1 = item1.getGeoObject().asWatchWarningPolygon();
					WatchWarningPolygon wwp2 = item2.getGeoObject().asWatchWarningPolygon();

					int cmp = wwp2.getTypeAsInt() - wwp1.getTypeAsInt();
					if (cmp == 0)
						cmp = wwp1.getSubType().compareTo(wwp2.getSubType());
					if (cmp == 0)
						cmp = wwp1.getDesc().compareTo(wwp2.getDesc());
					return cmp;
				}
			});

			// Walks from the end down to index 1, comparing each entry with its predecessor and
			// removing the later one when type, subtype and description all match; removing at idx
			// leaves every lower index valid. For sorted [A, A', B] with A and A' equal, A' at
			// index 1 is removed and A and B stay.
			for(int idx = newList.size() - 1; idx > 0; --idx)
			{
				WatchWarningPolygon wwp1 = newList.get(idx).getGeoObject().asWatchWarningPolygon();
				WatchWarningPolygon wwp2 = newList.get(idx - 1).getGeoObject().asWatchWarningPolygon();

				if(wwp1.getTypeAsInt() == wwp2.getTypeAsInt() &&
				   wwp1.getSubType().equals(wwp2.getSubType()) &&
				   wwp1.getDesc().equals(wwp2.getDesc()))
				{
					newList.remove(idx);
				}
			}

			return newList;
		}
	}
}
