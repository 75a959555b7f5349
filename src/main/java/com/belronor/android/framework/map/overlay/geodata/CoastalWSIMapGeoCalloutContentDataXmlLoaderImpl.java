/*
 * Fetches the text forecast for coastal polygons. The URL is the services base URL, then the
 * service ID, then "/Marine/Forecast/", then up to 30 UG codes joined by commas in list order. The
 * response is parsed with android.sax. The text of each ReportText element under Forecast, under
 * the Marine root, is collected into one string, and that string becomes the loaded data. If no
 * Marine root is seen, the result is null.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.text.TextUtils;

import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.services.WSIMapServicesSettings;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;

/**
 * {@link com.belronor.android.framework.map.WSIMapGeoCalloutContentDataLoader} implementation for coastal polygons
 */
class CoastalWSIMapGeoCalloutContentDataXmlLoaderImpl extends AbstractWSIMapGeoCalloutContentDataXmlLoaderImpl {

    private static final String DESCRIPTION_REQUEST_URL_SUFFIX = "/Marine/Forecast/";

    private static final String E_MARINE          = "Marine";
    private static final String E_FORECAST        = "Forecast";
    private static final String E_REPORT_TEXT     = "ReportText";

    @Override
    protected String getLoadDataURL(final WSIMapSettingsManager mapSettingsManager,
                                    final List<GeoOverlayItem> overlayItems) {
        // This caps the number of codes per request; any items after the thirtieth are left out of
        // the URL.
        final int COASTAL_RELEASE_MODEL = 30;
        final StringBuilder requestUrlBuilder = new StringBuilder();
        final WSIMapServicesSettings servicesSettings = mapSettingsManager.getSettings(WSIMapServicesSettings.class);
        final String serviceUrl = servicesSettings.getServicesUrl();
        final String servicesId = servicesSettings.getServiceId();

        // Both values must be present. A null or empty one stops the load with
        // IllegalArgumentException before any request is made.
        if (TextUtils.isEmpty(serviceUrl) || TextUtils.isEmpty(servicesId)) {
            throw new IllegalArgumentException("Service URL and service ID can't be empty: serviceUrl = " + serviceUrl
                    + "; servicesId = " + servicesId);
        }
        // The parts are joined with no separator between the service URL and the service ID, so
        // any needed slash must already be in the settings values.
        requestUrlBuilder.append(serviceUrl).append(servicesId)
                .append(DESCRIPTION_REQUEST_URL_SUFFIX);
        // The request takes at most COASTAL_RELEASE_MODEL comma-separated UG codes
        final int availableItemsCount = Math.min(overlayItems.size(), COASTAL_RELEASE_MODEL);
        // Commas go only between codes: with three items the URL ends "code1,code2,code3", and
        // with none it ends at the suffix.
        for (int i = 0; i < availableItemsCount; i++) {
            // Every item is read as a coastal polygon.
            requestUrlBuilder.append(overlayItems.get(i).getGeoObject().asCoastalPolygon().getUgCode());
            if (i < availableItemsCount - 1) {
                requestUrlBuilder.append(",");
            }
        }
        return requestUrlBuilder.toString();
    }

    @Override
    protected XmlDataParser createXmlDataLoadController() {
        return new CoastalXmlDataParserImpl();
    }

    private static class CoastalXmlDataParserImpl implements XmlDataParser {
        /**
         * Created when the root element starts; it stays null if the document has no Marine root,
         * which makes the result null.
         */
        private StringBuilder mDescription;

        public Object getParseResult() {
            return mDescription == null ? null : mDescription.toString();
        }

        @Override
        public ContentHandler getDataContentHandler() {
            final RootElement root_element = new RootElement(E_MARINE);
            root_element.setStartElementListener(new StartElementListener() {
                @Override
                public void start(final Attributes attributes) {
                    if (mDescription == null) {
                        mDescription = new StringBuilder();
                    }
                    // The builder is cleared at each root start, so if the handler parses a second
                    // document, no text is carried over.
                    mDescription.delete(0, mDescription.length());
                }
            });
            final Element forecast = root_element.getChild(E_FORECAST);
            final Element reportText = forecast.getChild(E_REPORT_TEXT);
            reportText.setEndTextElementListener(new EndTextElementListener(){

                @Override
                public void end(final String body) {
                    // If there are several ReportText elements, their text is appended back to
                    // back with no separator.
                    mDescription.append(body);
                }
            });
            return root_element.getContentHandler();
        }
    }
}
