/*
 * Supplies the hurricane callout layout and a list adapter with one row per overlay item (marker
 * icon plus settings-dependent description, separators between rows). After the base class has
 * prepared the view, the legend label is set from the first item's storm type.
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
import com.belronor.android.framework.map.overlay.geodata.model.HurricanePosition;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.UnselectableArrayAdapter;

import java.util.List;

class HurricaneWSIMapGeoCalloutContentListViewProviderImpl extends AbstractWSIMapGeoCalloutContentListViewProviderImpl {

	@Override
	protected int getGeoCalloutContentViewLayout() {
		return R.layout.geo_callout_hurricane_content_layout;
	}

	@Override
	protected View prepareContentView(View contentView,
			WSIMapSettingsManager settingsManager,
			List<GeoOverlayItem> overlayItems, Object controlledData) {

		// The base class fills the view first; the legend label is then looked up on the view it
		// returns, so that view must not be null and the item list must not be empty.
		View view = super.prepareContentView(contentView, settingsManager,
				overlayItems, controlledData);

		HurricanePosition.Type hurricaneType = overlayItems.get(0).getGeoObject()
				.asHurricanePosition().getType();

		// Only these three types replace the legend label with their own legendLabelResId; for any
		// other type the label keeps whatever text it already had.
		if (HurricanePosition.Type.HURRICANE == hurricaneType || HurricanePosition.Type.CYCLONE == hurricaneType
				|| HurricanePosition.Type.TYPHOON == hurricaneType) {
			TextView hurricaneLegendLabel = (TextView) view
					.findViewById(R.id.geo_callout_legend_hurricane_legend_label);
			hurricaneLegendLabel.setText(hurricaneType.legendLabelResId);
		}
		return view;
	}

	@Override
	protected ListAdapter createListAdapter(Context context,
			WSIMapSettingsManager settingsManager,
			List<GeoOverlayItem> overlayItems) {
		return new HurricaneListAdapterImpl(context,
				R.layout.geo_callout_list_item, R.id.geo_callout_text,
				overlayItems, settingsManager);
	}

	private static class HurricaneListAdapterImpl extends
			UnselectableArrayAdapter<GeoOverlayItem> {

		private WSIMapSettingsManager mSettingsManager;

		private HurricaneListAdapterImpl(Context context, int resource,
				int textViewResourceId, List<GeoOverlayItem> objects,
				WSIMapSettingsManager settingsManager) {
			super(context, resource, textViewResourceId, objects);
			mSettingsManager = settingsManager;
		}

		/**
		 * Creates or recycles the row through the superclass and fills it. The separator is then
		 * set explicitly either way, since a recycled row may have had it hidden; with two items
		 * only position 0 shows it.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = super.getView(position, convertView, parent);
			fillRow(row, getItem(position));

			// add separator to all except last
			if (position == getCount() - 1) {
				row.findViewById(R.id.geo_callout_list_separator)
						.setVisibility(View.GONE);
			} else {
				row.findViewById(R.id.geo_callout_list_separator)
						.setVisibility(View.VISIBLE);
			}

			return row;
		}

		/**
		 * A marker item's drawable is cast to BitmapDrawable and so must be one; non-marker items
		 * leave the icon view as it is. The text becomes the item's description for the stored
		 * settings manager.
		 */
		private void fillRow(View row, GeoOverlayItem item) {
			ImageView imageView = (ImageView) row
					.findViewById(R.id.geo_callout_icon);
			final Context context = getContext();
			if (item.isMarkerGeoOverlayItem()) {
				BitmapDrawable drawable = (BitmapDrawable) item
						.asMarkerGeoOverlayItem().getDrawable(
								context.getResources());
				Bitmap bitmap = drawable.getBitmap();
				imageView.setImageBitmap(bitmap);
			}

			TextView textView = (TextView) row
					.findViewById(R.id.geo_callout_text);
			textView.setText(item.getDescription(mSettingsManager, context));

		}
	}
}
