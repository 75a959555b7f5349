/*
 * Turns a watch or warning polygon into a polygon overlay item. Its callout text is the polygon's
 * description, and its style is picked on each call from four shared instances by the significance
 * code. Items can be parceled and are rebuilt through the base class.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * A watch or warning area, colored by its significance; its callout shows its title and description.
 */
class WatchWarningPolygonOverlayItemImpl extends AbstractPolygonGeoOverlayItem {

    public static final Parcelable.Creator<WatchWarningPolygonOverlayItemImpl> CREATOR =
            new Parcelable.Creator<WatchWarningPolygonOverlayItemImpl>() {

        @Override
        public WatchWarningPolygonOverlayItemImpl createFromParcel(Parcel source) {
            return new WatchWarningPolygonOverlayItemImpl(source);
        }

        @Override
        public WatchWarningPolygonOverlayItemImpl[] newArray(int size) {
            return new WatchWarningPolygonOverlayItemImpl[size];
        }
    };

    /**
     * Four shared, fully opaque ARGB styles: red for warnings, orange for watches, yellow for
     * advisories, and green for every other code.
     */
    private static final PolygonStyle WARNING_STYLE = new PolygonStyle(0xffff0000);
    private static final PolygonStyle WATCH_STYLE = new PolygonStyle(0xffff8000);
    private static final PolygonStyle ADVISORY_STYLE = new PolygonStyle(0xffffff00);
    private static final PolygonStyle STATEMENT_STYLE = new PolygonStyle(0xff00ff00);

    WatchWarningPolygonOverlayItemImpl(WatchWarningPolygon watchWarningPolygon) {
        super(watchWarningPolygon);
    }

    private WatchWarningPolygonOverlayItemImpl(Parcel source) {
        super(source);
    }

    @Override
    public String getDescription(WSIMapSettingsManager settingsManager, Context context) {
        return getGeoObject().asWatchWarningPolygon().getDesc();
    }

    @Override
    public PolygonStyle getStyle(WSIMapSettingsManager settingsManager) {
        final String type = getGeoObject().asWatchWarningPolygon().getType();
        // Exact, case-sensitive match on the significance code. For example, "A" gives
        // WATCH_STYLE, while "w", "S", null or any other code fall through to STATEMENT_STYLE.
        if ("W".equals(type)) {
            return WARNING_STYLE;
        } else if ("A".equals(type)) {
            return WATCH_STYLE;
        } else if ("Y".equals(type)) {
            return ADVISORY_STYLE;
        }
        return STATEMENT_STYLE;
    }

}
