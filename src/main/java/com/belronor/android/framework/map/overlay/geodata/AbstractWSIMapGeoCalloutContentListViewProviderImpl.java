/*
 * Shows callout content as a list. After the base class inflates the layout, prepareContentView
 * wraps it in a view that looks up the ListView with id geo_callout_content. It gives that
 * ListView an adapter that the subclass builds from the overlays. Refreshing the wrapper redraws
 * the existing rows rather than rebuilding the adapter.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

import java.util.List;

abstract class AbstractWSIMapGeoCalloutContentListViewProviderImpl extends AbstractWSIMapGeoCalloutContentViewProviderImpl {
    @Override
    protected View prepareContentView(final View view,
                                      final WSIMapSettingsManager mapSettingsManager,
                                      final List<GeoOverlayItem> overlays,
                                      final Object data) {
        // The loaded data argument is not used here; the rows are drawn only from the overlays,
        // through the adapter.
        return new WSIMapGeoCalloutContentViewWithListView(view, mapSettingsManager, createListAdapter(view.getContext(), mapSettingsManager, overlays));
    }

    /**
     * Called once for each content view, from prepareContentView, with the context of the inflated
     * view.
     */
    protected abstract ListAdapter createListAdapter(final Context context,
                                                     final WSIMapSettingsManager mapSettingsManager,
                                                     final List<GeoOverlayItem> overlays);

    private static final class WSIMapGeoCalloutContentViewWithListView extends WSIMapGeoCalloutContentView {
        private ListView mListView;

        private WSIMapGeoCalloutContentViewWithListView(final View contentView,
                                                        final WSIMapSettingsManager mapSettingsManager,
                                                        final ListAdapter adapter) {
            super(contentView, mapSettingsManager);
            mListView = (ListView) contentView.findViewById(R.id.geo_callout_content);
            // A layout without that id fails here at construction, instead of with a null pointer
            // later in updateView.
            if (mListView == null) {
                throw new IllegalArgumentException("Layout must contain ListView with following id: geo_callout_content");
            }
            mListView.setAdapter(adapter);
        }

        @Override
        protected void updateView() {
            // invalidateViews makes the ListView redraw its visible rows, so the adapter's getView
            // runs again for each of them.
            mListView.invalidateViews();
        }
    }
}
