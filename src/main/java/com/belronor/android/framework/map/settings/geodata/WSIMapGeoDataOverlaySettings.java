package com.belronor.android.framework.map.settings.geodata;

/**
 * The geo overlays of the map and which of them (and which category) the user turned on.
 */
public interface WSIMapGeoDataOverlaySettings {

    GeoOverlaysGroupsHolder getGeoOverlays();

    /**
     * @return the overlay of that identifier, or null if there is none
     */
    GeoOverlay getGeoOverlay(String overlayIdentifier);

    /**
     * @return whether the overlay is shown (for a category-based one: a category other than "none")
     */
    boolean isOverlayEnabled(String overlayIdentifier);

    /**
     * @return the category shown ("none" when the overlay is off); null for an overlay without categories
     */
    GeoOverlayCategory getEnabledGeoOverlayCategory(GeoOverlay overlay);

    /**
     * Turns the overlay on or off; for a category-based overlay, shows the category (the "none"
     * category turns it off).
     */
    void setGeoOverlayEnabled(GeoOverlay overlay, boolean enabled, GeoOverlayCategory category);

    boolean isGeoOverlayIdentifiable(GeoOverlay overlay);

    boolean isGeoOverlayCategoryIdentifiable(GeoOverlayCategory category);
}
