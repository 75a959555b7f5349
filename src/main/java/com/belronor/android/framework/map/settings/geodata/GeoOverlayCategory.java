package com.belronor.android.framework.map.settings.geodata;

import com.belronor.android.framework.utils.LocalizedStrings;

/**
 * One category of a category-based geo overlay; at most one category of an overlay is shown.
 */
public class GeoOverlayCategory {

    private final LocalizedStrings mNames = new LocalizedStrings();

    private OverlayDefinition mOverlayDefinition;

    private boolean mOnByDefault;

    public void setOverlayDefinition(OverlayDefinition overlayDefinition) {
        mOverlayDefinition = overlayDefinition;
    }

    public OverlayDefinition getOverlayDefinition() {
        return mOverlayDefinition;
    }

    /**
     * @return the identifier of the category's definition; "" for the "none" category
     */
    public String getOverlayIdentifier() {
        return mOverlayDefinition == null ? "" : mOverlayDefinition.getOverlayIdentifier();
    }

    public String getGeoFeatureId() {
        return mOverlayDefinition == null ? null : mOverlayDefinition.getGeoFeatureId();
    }

    public void putLocalizedName(String locale, String name) {
        mNames.put(locale, name);
    }

    public String getName() {
        return mNames.get();
    }

    public void setOnByDefault(boolean onByDefault) {
        mOnByDefault = onByDefault;
    }

    public boolean isOnByDefault() {
        return mOnByDefault;
    }

    /**
     * @return the name, as lists of categories show it
     */
    @Override
    public String toString() {
        return getName();
    }
}
