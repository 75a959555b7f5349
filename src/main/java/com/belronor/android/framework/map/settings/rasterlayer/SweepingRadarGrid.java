package com.belronor.android.framework.map.settings.rasterlayer;

/**
 * The grid drawn over a sweeping radar layer.
 */
public enum SweepingRadarGrid {
    NONE,
    CIRCLE,
    DIAGONAL
}
