/*
 * Supplies storm cell colors to the shared storm cell drawer by matching the type string exactly.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.Color;

/**
 * Drawer implementation for {@link StormCellOverlayItemImpl storm cell overlay items}.
 */
class StormCellOverlayItemDrawerImpl extends AbstractStormCellBaseOverlayItemDrawerImpl {

    static final GeoOverlayItemDrawer INSTANCE = new StormCellOverlayItemDrawerImpl();

    @Override
    protected int getStormCellColor(StormCellBase stormCell) {
        // The cell must be a StormCell, not only a StormCellBase, or this cast throws.
        final String type = ((StormCell) stormCell).getType();
        if ("non_svr".equals(type)) {
            return Color.GREEN;
        } else if ("hail".equals(type)) {
            return Color.BLUE;
        } else if ("meso".equals(type)) {
            return Color.YELLOW;
        } else if ("tvs".equals(type)) {
            return Color.RED;
        }
        // Any other type, including null or a different letter case, gives 0.
        return 0;
    }

}
