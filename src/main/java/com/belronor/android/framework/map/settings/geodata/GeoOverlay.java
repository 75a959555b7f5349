package com.belronor.android.framework.map.settings.geodata;

import com.belronor.android.framework.map.overlay.geodata.GeoDataType;
import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.map.settings.Polling;
import com.belronor.android.framework.utils.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * A geo data overlay of the map (storm cells, fronts, watches and warnings...), as the map layers
 * configuration defines it. A category-based overlay shows one of its categories at a time; its
 * first category is "none".
 */
public class GeoOverlay {

    private static final String NONE_CATEGORY_NAME = "None";

    private final LocalizedStrings mNames = new LocalizedStrings();

    private GeoDataType mType;

    private OverlayDefinition mOverlayDefinition;

    private Polling mPolling;

    private boolean mUseDecluttering;

    private boolean mOnByDefault;

    private int mLogoImageResId = -1;

    private ConfigParameters mAdditionalDataProviderParameters;

    private GeoOverlayFilter mFilter;

    private List<GeoOverlayCategory> mCategories;

    public GeoDataType getType() {
        return mType;
    }

    public void setType(GeoDataType type) {
        mType = type;
    }

    public OverlayDefinition getOverlayDefinition() {
        return mOverlayDefinition;
    }

    public void setOverlayDefinition(OverlayDefinition overlayDefinition) {
        mOverlayDefinition = overlayDefinition;
    }

    /**
     * @return the identifier of the overlay's definition; "" if it has none
     */
    public String getOverlayIdentifier() {
        return mOverlayDefinition == null ? "" : mOverlayDefinition.getOverlayIdentifier();
    }

    public void putLocalizedName(String locale, String name) {
        mNames.put(locale, name);
    }

    public String getName() {
        return mNames.get();
    }

    public void setPolling(Polling polling) {
        mPolling = polling;
    }

    public boolean isUseDecluttering() {
        return mUseDecluttering;
    }

    public void setUseDecluttering(boolean useDecluttering) {
        mUseDecluttering = useDecluttering;
    }

    public boolean isOnByDefault() {
        return mOnByDefault;
    }

    public void setOnByDefault(boolean onByDefault) {
        mOnByDefault = onByDefault;
    }

    /**
     * @param logoImageResId the logo drawable, or -1 if there is none
     */
    public void setLogoImageResId(int logoImageResId) {
        mLogoImageResId = logoImageResId;
    }

    public void setAdditionalDataProviderParameters(ConfigParameters parameters) {
        mAdditionalDataProviderParameters = parameters;
    }

    public GeoOverlayFilter getFilter() {
        return mFilter;
    }

    public void setFilter(GeoOverlayFilter filter) {
        mFilter = filter;
    }

    public boolean isCategoryBased() {
        return mCategories != null;
    }

    /**
     * @return the categories, "none" first; null for an overlay that has no categories
     */
    public List<GeoOverlayCategory> getCategories() {
        return mCategories;
    }

    public void clearCategories() {
        mCategories = new ArrayList<GeoOverlayCategory>();
    }

    public void addDefaultNoneCategory() {
        final GeoOverlayCategory none = new GeoOverlayCategory();
        none.putLocalizedName(null, NONE_CATEGORY_NAME);
        mCategories.add(none);
    }

    public void addCategory(GeoOverlayCategory category) {
        mCategories.add(category);
    }

    /**
     * @return the name, as lists of overlays show it
     */
    @Override
    public String toString() {
        return getName();
    }
}
