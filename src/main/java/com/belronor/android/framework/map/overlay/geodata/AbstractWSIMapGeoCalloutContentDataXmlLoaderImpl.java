/*
 * Loads callout data by building a request URL from the settings and the selected overlays,
 * fetching and parsing the XML there with a SAX handler, and returning what that handler
 * collected. Subclasses supply the URL and a parser for each call. loadData ties them together, so
 * the parser's result is read only after parsing has run.
 */
package com.belronor.android.framework.map.overlay.geodata;

import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.exception.XmlParseException;
import com.belronor.android.framework.map.WSIMapGeoCalloutContentDataLoader;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.utils.ServerConnectivityUtils;

import java.util.List;

import org.xml.sax.ContentHandler;

abstract class AbstractWSIMapGeoCalloutContentDataXmlLoaderImpl implements WSIMapGeoCalloutContentDataLoader {
    protected final String mTag = this.getClass().getSimpleName();

    protected abstract String getLoadDataURL(WSIMapSettingsManager mapSettingsManager,
                                             List<GeoOverlayItem> overlays);

    protected abstract XmlDataParser createXmlDataLoadController();

    @Override
    public Object loadData(final WSIMapSettingsManager mapSettingsManager,
                           final List<GeoOverlayItem> overlays) throws XmlParseException, ConnectionException {
        // A new parser is made on every call, so text collected during one load is not carried
        // into the next.
        final XmlDataParser controller = createXmlDataLoadController();
        ServerConnectivityUtils.loadAndParseXml(getLoadDataURL(mapSettingsManager, overlays),
                controller.getDataContentHandler(),
                false);
        // This is read only after loadAndParseXml has pushed the document through this parser's
        // handler.
        return controller.getParseResult();
    }

    /**
     * The handler and the result belong to one instance, so both methods must be called on the
     * same parser.
     */
    protected interface XmlDataParser {
        abstract ContentHandler getDataContentHandler();

        abstract Object getParseResult();
    }
}
