/*
 * Declares a tropical cyclone's type, name, wind speed and pressure, and ties each type to the
 * string and icon resources that its legend, callout and marker use.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.belronor.android.framework.R;

/**
 * A tropical cyclone's current position and strength.
 * @see HurricanePositionBuilder
 */
public interface HurricanePosition extends SinglePointGeoObject {

    /**
     * The legend label id is public, while the title and icon ids are package-private and read by
     * the marker item; hurricane, cyclone and typhoon share one icon and differ only in label and
     * title.
     */
    enum Type {
        /**
         * The marker item formats each title resource with the cyclone's name as its argument.
         */
        TROPICAL_DEPRESSION(R.string.geo_callout_legend_hurricane_tropical_depression,
                R.string.geo_callout_hurricane_tropical_depression_title, R.drawable.depression),
        TROPICAL_STORM(R.string.geo_callout_legend_hurricane_tropical_strom,
                R.string.geo_callout_hurricane_tropical_strom_title, R.drawable.tropical_storm),
        HURRICANE(R.string.geo_callout_legend_hurricane_hurricane,
                R.string.geo_callout_hurricane_hurricane_title, R.drawable.hurricane),
        CYCLONE(R.string.geo_callout_legend_hurricane_cyclone,
                R.string.geo_callout_hurricane_cyclone_title, R.drawable.hurricane),
        TYPHOON(R.string.geo_callout_legend_hurricane_typhoon,
                R.string.geo_callout_hurricane_typhoon_title, R.drawable.hurricane);

        public final int legendLabelResId;
        final int titleResId;
        final int iconResId;

        Type(int legendLabelResId, int titleResId, int iconResId) {
            this.legendLabelResId = legendLabelResId;
            this.titleResId = titleResId;
            this.iconResId = iconResId;
        }
    }

    Type getType();

    String getName();

    /**
     * @return the maximum sustained wind in mph
     */
    int getWindSpeed();

    /**
     * @return the central pressure in millibars
     */
    int getPressure();

}
