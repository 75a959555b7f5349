/*
 * Builds the request URL for one storm cell's details and supplies the SAX parser that turns the
 * returned StormCells XML into an EWSDStormCellDetails object. getLoadDataURL combines the
 * services settings with the storm ID of the first overlay item. createXmlDataLoadController hands
 * out a new parser. That parser's content handler fills a builder from the attributes of a Cell
 * element and publishes the built details through getParseResult once the element closes.
 */
package com.belronor.android.framework.map.overlay.geodata;

import android.sax.Element;
import android.sax.ElementListener;
import android.sax.RootElement;
import android.text.TextUtils;

import com.belronor.android.framework.map.overlay.geodata.model.EWSDStormCellDetails;
import com.belronor.android.framework.map.overlay.geodata.model.EWSDStormCellDetailsBuilder;
import com.belronor.android.framework.map.overlay.geodata.model.EWSDStormCellDetailsBuilderFactory;
import com.belronor.android.framework.map.overlay.geodata.model.GeoOverlayItem;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;
import com.belronor.android.framework.map.settings.services.WSIMapServicesSettings;
import com.belronor.android.framework.utils.ParserUtils;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;

class EWSDWSIMapGeoCalloutContentDataXmlLoaderImpl extends AbstractWSIMapGeoCalloutContentDataXmlLoaderImpl {

    /**
     * Appended after the storm ID, so the request path ends with the per-storm StormCells
     * document.
     */
    private static final String STORM_CELL_DETAILS_REQUEST_URL_SUFFIX = "/stormcells.xml";

    /**
     * Joins the services URL, the service ID, a slash, the first overlay item's storm ID and the
     * suffix. No separator is added between the services URL and the ID, so the URL must already
     * end with whatever the ID needs. Example: services URL "base/", ID "svc" and storm ID 42 give
     * "base/svc/42/stormcells.xml". Items after the first are ignored, and an empty list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    @Override
    protected String getLoadDataURL(final WSIMapSettingsManager settingsManager, final List<GeoOverlayItem> overlayItems) {
        final WSIMapServicesSettings servicesSettings = settingsManager.getSettings(WSIMapServicesSettings.class);
        final String serviceUrl = servicesSettings.getServicesUrl();
        final String servicesId = servicesSettings.getServiceId();
        // TextUtils.isEmpty is true for both null and "", so either missing setting stops here
        // with IllegalArgumentException rather than producing a URL that contains "null".
        if (TextUtils.isEmpty(serviceUrl) || TextUtils.isEmpty(servicesId)) {
            throw new IllegalArgumentException(
                    "Service URL and service ID can't be empty: serviceUrl = " + serviceUrl +
                    "; servicesId = " + servicesId);
        }

        return serviceUrl + servicesId +
               "/" + overlayItems.get(0).getGeoObject().asStormCellBase().getStormId() +
               STORM_CELL_DETAILS_REQUEST_URL_SUFFIX;
    }

    /**
     * A new parser is returned on every call, so each load gets its own mStormCellDetails and
     * builder.
     */
    @Override
    protected XmlDataParser createXmlDataLoadController() {
        return new EWSDXmlDataParserImpl();
    }

    /**
     * Parses the attributes of the Cell element of a StormCells document into storm cell details.
     */
    private static class EWSDXmlDataParserImpl implements XmlDataParser {

        // Element tag names
        private static final String E_STORM_CELLS = "StormCells";
        /**
         * Only Cell elements that are direct children of the StormCells root reach the listener
         * below; any other element in the document is passed over.
         */
        private static final String E_CELL = "Cell";

        // Element attribute names
        private static final String A_HS = "hs"; // HotStormIndex, integer
        private static final String A_TP = "tp"; // TornadoImpact, integer
        private static final String A_HP = "hp"; // HailImpact, integer
        private static final String A_WP = "wp"; // WindImpact, integer
        private static final String A_LP = "lp"; // Lightning Impact, integer
        private static final String A_FP = "fp"; // Flooding Impact, integer
        private static final String A_MC = "mc"; // Mixed Layer CAPE, float
        private static final String A_MN = "mn"; // Mixed Layer CIN, float
        private static final String A_MI = "mi"; // Mixed Layer Lifted Index, float
        private static final String A_S1 = "s1"; // Shear01km, float
        private static final String A_S6 = "s6"; // Shear06km, float
        private static final String A_H3 = "h3"; // Stm Relative Helicity03km, float
        private static final String A_FH = "fh"; // Freezing Level Height, float
        private static final String A_EH = "eh"; // EnergyHelicityIndex (EHI), float
        private static final String A_VIL = "vil"; // VIL, float
        private static final String A_HZ = "hz"; // Height of Max Reflectivity, float
        private static final String A_H5 = "h5"; // Height of 50dBz, float
        private static final String A_R2 = "r2"; // Reflectivity @ -20C Isotherm, float
        private static final String A_MZ = "mz"; // Max DBZ, float
        private static final String A_MH = "mh"; // Max Hail Size, float
        private static final String A_POSH = "posh"; // Probability of Severe Hail, float
        private static final String A_POH = "poh"; // Probability of Hail, float
        private static final String A_PRATE = "prate"; // Precipitation Rate, float
        private static final String A_ETOP = "etop"; // Storm Top at 30 dBZ, float
        private static final String A_SV = "sv"; // Storm Volume, float
        private static final String A_MV = "mv"; // MesoLowLevelVelocity, float
        private static final String A_MG = "mg"; // MesoMaxGateToGateShear, float
        private static final String A_T1 = "t1"; // TVSLowLevelGatetoGateShear, float
        private static final String A_CT = "ct"; // TotalCGLightningStrikes, float

        /**
         * Holds the details built when the latest Cell element ended. It stays null until one has,
         * so getParseResult returns null for a document without a Cell. With several Cell elements
         * each end overwrites it and the last one wins.
         */
        private EWSDStormCellDetails mStormCellDetails;

        @Override
        public Object getParseResult() {
            return mStormCellDetails;
        }

        /**
         * Builds a fresh android.sax element tree, builder and listener on each call; the returned
         * handler matches a document only through its StormCells root element.
         */
        @Override
        public ContentHandler getDataContentHandler() {
             /*
             *  Create and interconnect SAX listeners
             */
            final RootElement stormCellsRoot = new RootElement(E_STORM_CELLS);
            final Element stormCellElement = stormCellsRoot.getChild(E_CELL);
            // One builder serves every Cell of the document, and it is reset after each build so
            // values from one cell cannot carry into the next.
            final EWSDStormCellDetailsBuilder builder =
                EWSDStormCellDetailsBuilderFactory.createEWSDStormCellDetailsBuilder();

            // start runs on the opening tag with all attributes available and end on the closing
            // tag, so every setter below has already run by the time build is called.
            stormCellElement.setElementListener(new ElementListener() {
                public void end() {
                    // Build must come before reset; in the other order the details would be built
                    // from cleared state.
                    mStormCellDetails = builder.build();
                    builder.reset();
                }

                // Each attribute is looked up by name, and SAX Attributes.getValue returns null
                // for an absent one, so ParserUtils then receives null along with 0 as its second
                // argument. The first six values go through intValue and the rest through
                // floatValue, matching the types noted on the constants.
                public void start(Attributes attributes) {
                    builder.setHotStormIndex(
                        ParserUtils.intValue(attributes.getValue(A_HS), 0));
                    builder.setTornadoImpact(
                        ParserUtils.intValue(attributes.getValue(A_TP), 0));
                    builder.setHailImpact(
                        ParserUtils.intValue(attributes.getValue(A_HP), 0));
                    builder.setWindImpact(
                        ParserUtils.intValue(attributes.getValue(A_WP), 0));
                    builder.setLightingImpact(
                        ParserUtils.intValue(attributes.getValue(A_LP), 0));
                    builder.setFloodingImpact(
                        ParserUtils.intValue(attributes.getValue(A_FP), 0));
                    builder.setMixedLayerCAPE(
                        ParserUtils.floatValue(attributes.getValue(A_MC), 0));
                    builder.setMixedLayerCIN(
                        ParserUtils.floatValue(attributes.getValue(A_MN), 0));
                    builder.setMixedLayerLiftedIndex(
                        ParserUtils.floatValue(attributes.getValue(A_MI), 0));
                    builder.setShear01KM(
                        ParserUtils.floatValue(attributes.getValue(A_S1), 0));
                    builder.setShear06KM(
                        ParserUtils.floatValue(attributes.getValue(A_S6), 0));
                    builder.setStmRelativeHelicity03KM(
                        ParserUtils.floatValue(attributes.getValue(A_H3), 0));
                    builder.setFreezingLevelHeight(
                        ParserUtils.floatValue(attributes.getValue(A_FH), 0));
                    builder.setEnergyHelicityIndex(
                        ParserUtils.floatValue(attributes.getValue(A_EH), 0));
					builder.setVIL(
						ParserUtils.floatValue(attributes.getValue(A_VIL), 0));
                    builder.setHeightOfMaxDBZ(
                        ParserUtils.floatValue(attributes.getValue(A_HZ), 0));
                    builder.setHeightOf50DBZ(
                        ParserUtils.floatValue(attributes.getValue(A_H5), 0));
                    builder.setReflectivityAtn20Isotherm(
                        ParserUtils.floatValue(attributes.getValue(A_R2), 0));
                    builder.setMaxDBZ(
                        ParserUtils.floatValue(attributes.getValue(A_MZ), 0));
                    builder.setMaxHailSize(
                        ParserUtils.floatValue(attributes.getValue(A_MH), 0));
                    builder.setProbOfSevereHail(
                        ParserUtils.floatValue(attributes.getValue(A_POSH), 0));
                    builder.setProbOfHail(
                        ParserUtils.floatValue(attributes.getValue(A_POH), 0));
                    builder.setPrecipRate(
                        ParserUtils.floatValue(attributes.getValue(A_PRATE), 0));
                    builder.setStormTopAt30DBZ(
                        ParserUtils.floatValue(attributes.getValue(A_ETOP), 0));
                    builder.setStormVolume(
                        ParserUtils.floatValue(attributes.getValue(A_SV), 0));
                    builder.setMesoLowLevelVelocity(
                        ParserUtils.floatValue(attributes.getValue(A_MV), 0));
                    builder.setMesoMaxGateToGateShear(
                        ParserUtils.floatValue(attributes.getValue(A_MG), 0));
                    builder.setTVSLowLevelGateToGateShear(
                        ParserUtils.floatValue(attributes.getValue(A_T1), 0));
                    builder.setTotalCGLightningStrikes(
                        ParserUtils.floatValue(attributes.getValue(A_CT), 0));
                }
            });
            // The handler is bound to this call's builder and listener; whoever feeds the SAX
            // events to it reads the outcome afterwards through getParseResult.
            return stormCellsRoot.getContentHandler();
        }
    }

}
