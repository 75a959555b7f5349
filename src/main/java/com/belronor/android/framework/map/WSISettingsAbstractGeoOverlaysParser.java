/*
 * Turns an Overlays settings element into a GeoOverlaysGroup by registering android.sax listeners
 * before parsing begins. onParseElementStart creates a fresh group, initSettingsElement wires
 * listeners for the Title, each overlay element and its nested fields, categories and exclude
 * options, and getParseResult hands the finished group back. Objects under construction live in
 * TypedWrapper holders shared by a parent's listener and its children's listeners. The parent's
 * start creates the object, the children's end callbacks fill it, and the parent's end commits it
 * and clears the holder. Overlay and category definition ids are resolved against the
 * MapLayersDefinitions given at construction.
 */
package com.belronor.android.framework.map;

import android.content.Context;
import android.sax.Element;
import android.sax.ElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;
import android.sax.TextElementListener;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.map.settings.Polling;
import com.belronor.android.framework.map.settings.PollingUnit;
import com.belronor.android.framework.map.settings.features.WSIMapFeaturesSettings;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayCategory;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayFilter;
import com.belronor.android.framework.map.settings.geodata.GeoOverlaysGroup;
import com.belronor.android.framework.map.settings.geodata.OverlayDefinition;
import com.belronor.android.framework.utils.Constants;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.TypedWrapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.xml.sax.Attributes;

abstract class WSISettingsAbstractGeoOverlaysParser extends
        AbstractWSISettingsParser<GeoOverlaysGroup> {

    private static final String E_VALID_DATE = "ValidDate";

    private static final String E_UP_TO_DAY = "UpToDay";

    private static final String E_SINCE_DAY = "SinceDay";

    private static final String E_LESS_OR_EQUAL = "LessOrEqual";

    private static final String E_HEIGHT = "Height";

    private static final String E_EXCLUDE_OPTIONS = "ExcludeOptions";

    private static final String E_AONAME = "AOName";

    private static final String E_OVERLAY_DEFINITION_ID = "OverlayDefinitionId";

    private static final String E_OVERLAY_ID = "OverlayID";

    private static final String E_DECLUTTERING = "Decluttering";

    private static final String E_OVERLAYS = "Overlays";

    private static final String E_CATEGORIES = "Categories";

    private static final String E_CATEGORY = "Category";

    private static final String E_OVERLAY = "Overlay";

    private static final String E_TURNED_ON_BY_DEFAULT = "TurnOnByDefault";

    /**
     * Month/day pattern without a year, so text such as 3/15 parses to March 15 of
     * SimpleDateFormat's default year 1970; the filter listeners then pass each parsed date
     * through DateTimeHelper.fixYear.
     */
    private static final DateFormat CONSTRAINT_DATE_FORMAT = new SimpleDateFormat(
            "M/d", Constants.SERVICE_LOCALE);

    /**
     * Group being built; it is replaced on each onParseElementStart and is null until the first
     * one, so getParseResult returns null before then.
     */
    private GeoOverlaysGroup mGeoOverlayGroup;

    private MapLayersDefinitions mMapLayerDefinition;

    private WSIMapFeaturesSettings mFeatureSettings;

    private Context mContext;

    /**
     * Stores what the listeners need: the context to look up logo drawables, the layer definitions
     * to resolve definition ids, and the feature settings given to every new group.
     */
    WSISettingsAbstractGeoOverlaysParser(Context context,
            MapLayersDefinitions mapLayersDefinition,
            WSIMapFeaturesSettings featureSettings) {
        mMapLayerDefinition = mapLayersDefinition;
        mFeatureSettings = featureSettings;
        mContext = context;
    }

    @Override
    protected final GeoOverlaysGroup getParseResult() {
        return mGeoOverlayGroup;
    }

    @Override
    protected void initSettingsElement(Element overlaysElement) {
        initOverlaysList(overlaysElement);
    }

    @Override
    protected void onParseElementStart(Attributes attributes) {
        // A new group per Overlays element, so the listeners below always write into the group of
        // the element currently being parsed.
        mGeoOverlayGroup = new GeoOverlaysGroup(mFeatureSettings);
    }

    @Override
    protected String getTargetElementName() {
        return E_OVERLAYS;
    }

    /**
     * Local name of the repeated overlay child; a subclass may override it to read a differently
     * named element, while all nested fields are parsed the same way.
     */
    protected String getOverlayElementLocalName() {
        return E_OVERLAY;
    }

    private void initOverlaysList(Element overlaysListElement) {

        // Title
        Element overlaysTitleElem = overlaysListElement.getChild("Title");
        // Each Title element adds one localized title keyed by its locale attribute; a Title
        // without that attribute is stored under a null locale, since SAX Attributes.getValue
        // returns null for a missing attribute.
        overlaysTitleElem.setTextElementListener(new TextElementListener() {

            private String locale = null;

            @Override
            public void start(Attributes attributes) {
                this.locale = attributes.getValue("", "locale");
            }

            @Override
            public void end(String localizedName) {
                mGeoOverlayGroup.putLocalizedTitle(this.locale, localizedName);
                this.locale = null;
            }

        });

        Element overlayElem = overlaysListElement.getChild(getOverlayElementLocalName());
        // Mutable holder shared by the Overlay listener and every child listener set up in
        // initOverlay, since anonymous classes can only capture final locals; it is non-null only
        // between an Overlay start and end.
        final TypedWrapper<GeoOverlay> overlay = new TypedWrapper<GeoOverlay>();

        overlayElem.setElementListener(new ElementListener() {

            @Override
            public void start(Attributes attributes) {
                overlay.v = new GeoOverlay();
            }

            @Override
            public void end() {
                // The overlay is added only on its closing tag, so the group receives it with all
                // nested fields already set.
                mGeoOverlayGroup.add(overlay.v);
                overlay.v = null;
            }
        });
        // Nested listeners are attached to this same element and holder, so they write into the
        // overlay just created by start.
        initOverlay(overlayElem, overlay);
    }

    private void initOverlay(Element overlayElem, final TypedWrapper<GeoOverlay> overlay) {

        // Id
        Element idElement = overlayElem.getChild(E_OVERLAY_ID);
        idElement.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // OverlayID text is a numeric id mapped to a GeoDataType; 0 is the default handed
                // to ParserUtils.intValue for text it cannot read.
                GeoDataType type = GeoDataType.getGeoDataTypeForId(ParserUtils.intValue(body, 0));
                overlay.v.setType(type);
            }
        });

        // Overlay definition id
        Element definitionIdElement = overlayElem.getChild(E_OVERLAY_DEFINITION_ID);
        definitionIdElement.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // The definition id text is used as the key into the overlay definitions of the
                // MapLayersDefinitions passed to the constructor.
                overlay.v.setOverlayDefinition(mMapLayerDefinition.getOverlayDefinitions().get(body));
            }
        });

        // name
        Element nameElem = overlayElem.getChild("Name");
        nameElem.setTextElementListener(new TextElementListener() {

            private String locale = null;

            @Override
            public void start(Attributes attributes) {
                this.locale = attributes.getValue("", "locale");

            }

            @Override
            public void end(String localizedName) {
                overlay.v.putLocalizedName(this.locale, localizedName);
                this.locale = null;

            }

        });

        // name alias
        Element nameAliasElem = overlayElem.getChild(E_AONAME);
        nameAliasElem.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // AOName fills the name only when no non-blank name is set yet, and it is stored
                // under a null locale. Order matters: if AOName comes before Name, the alias is
                // stored first and later Name elements still call putLocalizedName with their own
                // locales.
                if (overlay.v.getName() == null || "".equals(overlay.v.getName().trim())) {
                    overlay.v.putLocalizedName(null, body);
                }

            }
        });

        // polling
        Element pollingElem = overlayElem.getChild("Polling");
        pollingElem.setTextElementListener(new TextElementListener() {


            private PollingUnit unit;

            @Override
            public void start(Attributes attributes) {
                // The units attribute can only be read in start, so it is kept until end supplies
                // the interval text; for example, a body of 15 gives new Polling(unit, 15), with 0
                // as the default for unreadable text.
                this.unit = PollingUnit.getUnitFromString(attributes.getValue("", "units"));

            }

            @Override
            public void end(String body) {
                overlay.v.setPolling(new Polling(this.unit, ParserUtils.intValue(body, 0)));
                this.unit = null;

            }
        });
        // decluttering
        Element decluttering = overlayElem.getChild(E_DECLUTTERING);
        decluttering.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                overlay.v.setUseDecluttering(ParserUtils.getBooleanValue((body)));

            }
        });

        // turn on by default
        Element turnOnElem = overlayElem.getChild(E_TURNED_ON_BY_DEFAULT);
        turnOnElem.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                overlay.v.setOnByDefault(ParserUtils.getBooleanValue(body));

            }
        });

        // Logo name
        Element logoElem = overlayElem.getChild("LogoName");
        logoElem.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // LogoName is reduced to a resource base name and looked up as a drawable through
                // mContext, with -1 passed as the value to use when no drawable matches.
                overlay.v.setLogoImageResId(ResourceUtils.getDrawableResourceId(
                        ResourceUtils.getResourceBaseName(body), mContext, -1));

            }
        });

        // Addition data provider parameters
        Element additionalDataProviderParametersElem = overlayElem.getChild("Parameters");
        // Holder for the current overlay's Parameters map; it is created on Parameters start and
        // handed to the overlay on Parameters end.
        final TypedWrapper<ConfigParameters> additionalDataProviderParametersWrapper = new TypedWrapper<ConfigParameters>();
        additionalDataProviderParametersElem.setElementListener(new ElementListener() {

            @Override
            public void start(Attributes attributes) {
                additionalDataProviderParametersWrapper.v = new ConfigParameters();
            }

            @Override
            public void end() {
                overlay.v.setAdditionalDataProviderParameters(
                        additionalDataProviderParametersWrapper.v);
                additionalDataProviderParametersWrapper.v = null;
            }
        });
        Element parameterElem = additionalDataProviderParametersElem.getChild("Parameter");
        parameterElem.setTextElementListener(new TextElementListener() {

            private String mParameterName;

            @Override
            public void start(Attributes attributes) {
                // Each Parameter adds one entry, with its name attribute as key and its text as
                // value; this listener is registered only under Parameters, so the holder is
                // always set when it fires.
                mParameterName = attributes.getValue("", "name");
            }

            @Override
            public void end(String parameterValue) {
                additionalDataProviderParametersWrapper.v.put(mParameterName, parameterValue);
            }
        });

        // categories
        initOverlayCategories(overlayElem, overlay);
        // filter
        initOverlayFilter(overlayElem, overlay);
    }

    private void initOverlayCategories(
            Element overlayElem,
            final TypedWrapper<GeoOverlay> overlay) {
        Element categories = overlayElem.getChild(E_CATEGORIES);
        // Without a Categories element nothing here clears the overlay's categories, so it keeps
        // whatever a new GeoOverlay starts with.
        categories.setStartElementListener(new StartElementListener() {

            @Override
            public void start(Attributes attributes) {
                // categories present: reset and start with the default "none" category
                overlay.v.clearCategories();
                overlay.v.addDefaultNoneCategory();
            }
        });

        // Holder for the category being read, filled between Category start and end in the same
        // way as the overlay holder.
        final TypedWrapper<GeoOverlayCategory> cat = new TypedWrapper<GeoOverlayCategory>();
        Element categoryElem = categories.getChild(E_CATEGORY);
        categoryElem.setElementListener(new ElementListener() {

            @Override
            public void start(Attributes attributes) {
                cat.v = new GeoOverlayCategory();

            }

            @Override
            public void end() {
                // Categories are appended in document order after the default none category added
                // at Categories start.
                overlay.v.addCategory(cat.v);
                cat.v = null;
            }
        });

        Element overlayDefinitionElem = categoryElem.getChild(E_OVERLAY_DEFINITION_ID);
        overlayDefinitionElem.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // Resolved in the same way as the overlay's own definition id, from the same
                // definitions map.
                cat.v.setOverlayDefinition(mMapLayerDefinition.getOverlayDefinitions()
                        .get(body));

            }
        });

        Element nameElem = categoryElem.getChild("Name");
        nameElem.setTextElementListener(new TextElementListener() {

            private String locale = null;

            @Override
            public void start(Attributes attributes) {
                this.locale = attributes.getValue("", "locale");

            }

            @Override
            public void end(String localizedName) {
                cat.v.putLocalizedName(this.locale, localizedName);
                this.locale = null;

            }
        });

        Element tr = categoryElem.getChild(E_TURNED_ON_BY_DEFAULT);
        tr.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                cat.v.setOnByDefault(ParserUtils.getBooleanValue(body));

            }
        });
    }

    private void initOverlayFilter(
            final Element overlayElem,
            final TypedWrapper<GeoOverlay> overlay) {
        Element excludeOptionsElem = overlayElem.getChild(E_EXCLUDE_OPTIONS);
        // Holder for the exclude filter; an overlay gets a filter only when an ExcludeOptions
        // element is present.
        final TypedWrapper<GeoOverlayFilter> filter = new TypedWrapper<GeoOverlayFilter>();
        excludeOptionsElem.setElementListener(new ElementListener() {

            @Override
            public void start(Attributes attributes) {
                filter.v = new GeoOverlayFilter();
            }

            @Override
            public void end() {
                overlay.v.setFilter(filter.v);
                filter.v = null;
            }
        });
        Element validDateElem = excludeOptionsElem.getChild(E_VALID_DATE);
        Element sinceDayElem = validDateElem.getChild(E_SINCE_DAY);
        sinceDayElem.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // SinceDay text such as 3/15 is parsed month first with CONSTRAINT_DATE_FORMAT,
                // then given a year by DateTimeHelper.fixYear before being stored with setSince.
                Date since = ParserUtils.dateValue(body, CONSTRAINT_DATE_FORMAT);
                since = DateTimeHelper.fixYear(since);
                filter.v.setSince(since);
            }
        });

        Element uptoElem = validDateElem.getChild(E_UP_TO_DAY);
        uptoElem.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // UpToDay goes through the same parse and year adjustment, and the result is
                // stored with setUpto.
                Date upto = ParserUtils.dateValue(body, CONSTRAINT_DATE_FORMAT);
                upto = DateTimeHelper.fixYear(upto);
                filter.v.setUpto(upto);
            }
        });

        Element heightElement = excludeOptionsElem.getChild(E_HEIGHT);
        // Under Height only the LessOrEqual child is read; its text becomes the filter height
        // through ParserUtils.intValue, with 0 as the default.
        heightElement.getChild(E_LESS_OR_EQUAL)
                .setEndTextElementListener(new EndTextElementListener() {

                    @Override
                    public void end(String body) {
                        filter.v.setHeight(ParserUtils.intValue(body, 0));
                    }
                });
    }
}
