/*
 * Reads the raster layers of the Layers element and keeps the user's layer choice and display
 * choices in the preferences. Parsing files each Layer into mMapLayers, keyed by its identifier,
 * when it carries the teserra20LayerTitle data parameter, and into mUnidentifiableMapLayers
 * otherwise; the default attribute becomes mDefaultLayerId. getCurrentMapLayer resolves the stored
 * or default identifier against both collections. Each setter writes only when the value differs
 * from the current one, and then sends every listener one RasterLayerSettings snapshot built from
 * the current values.
 */
package com.belronor.android.framework.map;

import android.sax.Element;
import android.sax.ElementListener;
import android.sax.EndTextElementListener;
import android.sax.TextElementListener;

import com.belronor.android.framework.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.map.settings.rasterlayer.Layer;
import com.belronor.android.framework.map.settings.rasterlayer.LayerDataDisplayMode;
import com.belronor.android.framework.map.settings.rasterlayer.LayerTimeDisplayMode;
import com.belronor.android.framework.map.settings.rasterlayer.OnRasterLayerSettingsChangedListener;
import com.belronor.android.framework.map.settings.rasterlayer.RasterLayerSettings;
import com.belronor.android.framework.map.settings.rasterlayer.RasterLayers;
import com.belronor.android.framework.map.settings.rasterlayer.SweepingRadarGrid;
import com.belronor.android.framework.map.settings.rasterlayer.WSIMapRasterLayerOverlaySettings;
import com.belronor.android.framework.utils.ParserUtils;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.TypedWrapper;

import org.xml.sax.Attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The raster layers of the &lt;Layers&gt; element of the map layers configuration, and the user's
 * choices about them, kept in the default preferences. Listeners hear of each choice that changes.
 */
public class WSIMapRasterLayerOverlaySettingsImpl extends AbstractWSIAppSettingsImpl implements
        WSIMapRasterLayerOverlaySettings {

    /** The data parameter naming the TeSerra 2.0 tile map of the layer. */
    private static final String LAYER_TITLE_PARAMETER = "teserra20LayerTitle";

    private final String mLayerKey;

    private final String mDataDisplayModeKey;

    private final String mTimeDisplayModeKey;

    private final String mSweepingRadarGridKey;

    private final List<OnRasterLayerSettingsChangedListener> mListeners =
            new CopyOnWriteArrayList<OnRasterLayerSettingsChangedListener>();

    /**
     * Replaced whole by onAfterSettingsParse and never changed in place here; empty until the
     * first parse.
     */
    private volatile RasterLayers mMapLayers = new RasterLayers();

    /**
     * Layers lacking the title parameter; they cannot be looked up by key in mMapLayers, so
     * getCurrentMapLayer scans this list.
     */
    private volatile List<Layer> mUnidentifiableMapLayers = new ArrayList<Layer>();

    /**
     * Null until a parse, and after a parse whose Layers element has no default attribute.
     */
    private volatile String mDefaultLayerId;

    public WSIMapRasterLayerOverlaySettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
        mLayerKey = wsiApp.getString(R.string.layer_type);
        mDataDisplayModeKey = wsiApp.getString(R.string.layer_data_display_mode);
        mTimeDisplayModeKey = wsiApp.getString(R.string.layer_time_display_mode);
        mSweepingRadarGridKey = wsiApp.getString(R.string.sweeping_radar_grid);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WSIMapRasterLayerSettingsParser();
    }

    @Override
    public RasterLayers getMapLayers() {
        return mMapLayers;
    }

    @Override
    public Collection<Layer> getUnidentifiableMapLayers() {
        return mUnidentifiableMapLayers;
    }

    @Override
    public boolean isLayerIdentifiable(Layer layer) {
        // Identifiable means the layer's parameter map holds a non-null value for
        // teserra20LayerTitle.
        return layer.getDataProviderParameters().get(LAYER_TITLE_PARAMETER) != null;
    }

    @Override
    public Layer getCurrentMapLayer() {
        // The stored identifier wins over the default one. Example: with nothing stored and
        // default "radar", the identifiable map is tried first and then the other layers are
        // scanned by identifier; a stored identifier that no parsed layer has yields null, and the
        // default is not tried in its place.
        final String layerId = mPrefs.getString(mLayerKey, mDefaultLayerId);
        final Layer layer = mMapLayers.get(layerId);
        if (layer != null) {
            return layer;
        }
        for (Layer unidentifiableLayer : mUnidentifiableMapLayers) {
            // equals is called on the layer's identifier, so a null layerId simply matches nothing
            // here.
            if (unidentifiableLayer.getLayerID().getLayerIdentifier().equals(layerId)) {
                return unidentifiableLayer;
            }
        }
        return null;
    }

    @Override
    public Layer getCurrentLayer() {
        // Same result as getCurrentMapLayer.
        return getCurrentMapLayer();
    }

    @Override
    public void setCurrentMapLayer(Layer layer) {
        // Reference comparison: the layers are the parsed instances, so reselecting the current
        // layer writes nothing and notifies no one.
        if (layer != getCurrentMapLayer()) {
            mPrefs.edit().putString(mLayerKey, layer.getLayerID().getLayerIdentifier()).commit();
            notifyListeners();
        }
    }

    @Override
    public LayerDataDisplayMode getCurrentLayerDataDisplayMode() {
        // Defaults are STATIC here, PAST for the time display mode and NONE for the sweeping grid,
        // each used while nothing is stored.
        return getChoice(mDataDisplayModeKey, LayerDataDisplayMode.STATIC);
    }

    @Override
    public void setCurrentLayerDataDisplayMode(LayerDataDisplayMode mode) {
        // The current value is read before the write, so setChoice can skip an unchanged choice.
        setChoice(mDataDisplayModeKey, mode, getCurrentLayerDataDisplayMode());
    }

    @Override
    public LayerTimeDisplayMode getCurrentLayerTimeDisplayMode() {
        return getChoice(mTimeDisplayModeKey, LayerTimeDisplayMode.PAST);
    }

    @Override
    public void setCurrentLayerTimeDisplayMode(LayerTimeDisplayMode mode) {
        setChoice(mTimeDisplayModeKey, mode, getCurrentLayerTimeDisplayMode());
    }

    @Override
    public SweepingRadarGrid getCurrentSweepingRadarGrid() {
        return getChoice(mSweepingRadarGridKey, SweepingRadarGrid.NONE);
    }

    @Override
    public void setCurrentSweepingRadarGrid(SweepingRadarGrid grid) {
        setChoice(mSweepingRadarGridKey, grid, getCurrentSweepingRadarGrid());
    }

    @Override
    public void addOnRasterLayerSettingsChangedListener(OnRasterLayerSettingsChangedListener listener) {
        // Duplicates are ignored; the copy-on-write list lets a listener remove itself during
        // notifyListeners without breaking the loop.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeOnRasterLayerSettingsChangedListener(OnRasterLayerSettingsChangedListener listener) {
        mListeners.remove(listener);
    }

    private <E extends Enum<E>> E getChoice(String key, E defaultChoice) {
        // getDeclaringClass gives the enum type even for constants with bodies, so one helper
        // serves all three choices; the stored string must be the name of a constant of that type,
        // or valueOf throws IllegalArgumentException.
        return Enum.valueOf(defaultChoice.getDeclaringClass(), mPrefs.getString(key, defaultChoice.name()));
    }

    /**
     * Keeps a choice that changed and tells the listeners.
     */
    private void setChoice(String key, Enum<?> choice, Enum<?> currentChoice) {
        // Enum constants are singletons, so identity comparison is equality.
        if (choice != currentChoice) {
            mPrefs.edit().putString(key, choice.name()).commit();
            notifyListeners();
        }
    }

    private void notifyListeners() {
        // One snapshot, built after the write, is shared by all listeners; it carries the layer,
        // the data display mode and the sweeping grid, and the time display mode is not part of
        // it.
        final RasterLayerSettings rasterLayerSettings = new RasterLayerSettings(getCurrentMapLayer(),
                getCurrentLayerDataDisplayMode(), getCurrentSweepingRadarGrid());
        for (OnRasterLayerSettingsChangedListener listener : mListeners) {
            listener.onRasterLayerSettingsChanged(rasterLayerSettings);
        }
    }

    /**
     * Parses &lt;Layers default="layer id"&gt; holding &lt;Layer id="..."&gt; elements.
     */
    private class WSIMapRasterLayerSettingsParser extends AbstractWSIAppSettingsParser<String> {

        /**
         * Fresh collections per parser instance, handed over whole in onAfterSettingsParse.
         */
        private final RasterLayers mParsedMapLayers = new RasterLayers();

        private final List<Layer> mParsedUnidentifiableMapLayers = new ArrayList<Layer>();

        private String mParsedDefaultLayerId;

        @Override
        protected String getTargetElementName() {
            return "Layers";
        }

        @Override
        protected void onParseElementStart(Attributes attributes) {
            // Attributes are read with an empty namespace URI; a missing attribute gives null.
            mParsedDefaultLayerId = attributes.getValue("", "default");
        }

        @Override
        protected void initSettingsElement(Element layersElement) {
            // Single-slot holders let the anonymous listeners share the Layer being built: start
            // fills them, the child listeners write into the layer, and end files it and clears
            // the slot.
            final TypedWrapper<Layer> layer = new TypedWrapper<Layer>();
            final TypedWrapper<ConfigParameters> parameters = new TypedWrapper<ConfigParameters>();
            final Element layerElement = layersElement.getChild("Layer");
            layerElement.setElementListener(new ElementListener() {
                @Override
                public void start(Attributes attributes) {
                    layer.v = new Layer(attributes.getValue("", "id"));
                    // parameters.v is the layer's own parameter map, so whatever the Parameters
                    // listeners store through this holder lands in this layer.
                    parameters.v = layer.v.getDataProviderParameters();
                }

                @Override
                public void end() {
                    // Children end before their parent, so all parameters are in place when the
                    // layer is sorted here.
                    if (isLayerIdentifiable(layer.v)) {
                        mParsedMapLayers.put(layer.v.getLayerID().getLayerIdentifier(), layer.v);
                    } else {
                        mParsedUnidentifiableMapLayers.add(layer.v);
                    }
                    // Cleared so that no later text can write into a layer that has already been
                    // filed.
                    layer.v = null;
                }
            });
            layerElement.getChild("Name").setTextElementListener(new TextElementListener() {
                // The locale is kept from start for end, because the body text arrives only at
                // end; it is null when the attribute is absent.
                private String mLocale;

                @Override
                public void start(Attributes attributes) {
                    mLocale = attributes.getValue("", "locale");
                }

                @Override
                public void end(String body) {
                    layer.v.putLocalizedName(mLocale, body);
                }
            });
            layerElement.getChild("WarningText").setTextElementListener(new TextElementListener() {
                private String mLocale;

                @Override
                public void start(Attributes attributes) {
                    mLocale = attributes.getValue("", "locale");
                }

                @Override
                public void end(String body) {
                    layer.v.putLocalizedWarningText(mLocale, body);
                }
            });
            layerElement.getChild("Legend").setTextElementListener(new TextElementListener() {
                private String mUnits;

                @Override
                public void start(Attributes attributes) {
                    mUnits = attributes.getValue("", "units");
                }

                @Override
                public void end(String body) {
                    layer.v.setLegend(body, mUnits);
                }
            });
            layerElement.getChild("ShowLoop").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    layer.v.setShowLoop(ParserUtils.booleanValue(body));
                }
            });
            layerElement.getChild("SweepingRadar").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    layer.v.setSweepingRadarEnabled(ParserUtils.booleanValue(body));
                }
            });
            layerElement.getChild("LogoName").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    // The text is turned into a base name and resolved to a drawable resource id
                    // through ResourceUtils.
                    layer.v.setLogoNameResource(ResourceUtils.getDrawableResourceId(
                            ResourceUtils.getResourceBaseName(body), mContext, 0));
                }
            });
            // Registered once for the Layer element; the holder, not a fixed map, tells those
            // listeners which layer's parameters to fill.
            initParametersElement(layerElement.getChild("Parameters"), parameters);
        }

        @Override
        public void onAfterSettingsParse() {
            // Three separate volatile writes: a reader between them can see the new layers
            // together with the old default id.
            mMapLayers = mParsedMapLayers;
            mUnidentifiableMapLayers = mParsedUnidentifiableMapLayers;
            mDefaultLayerId = mParsedDefaultLayerId;
        }
    }
}
