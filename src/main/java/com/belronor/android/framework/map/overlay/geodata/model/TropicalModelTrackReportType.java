package com.belronor.android.framework.map.overlay.geodata.model;

import com.belronor.android.framework.R;

/**
 * Model track report type.
 * 
 */
public enum TropicalModelTrackReportType {

    /**
     * No report type
     */
    NONE {
        @Override
        int getColorResID() {
            // Each constant supplies its own colour resource, so a new constant must implement
            // getColorResID.
            return R.color.tropical_model_track_report_type_none;
        }
    },

    /**
     * GFDL
     */
    GFDL {
        @Override
        int getColorResID() {
            return R.color.tropical_model_track_report_type_gfdl;
        }
    },

    /**
     * GFDN tracks
     */
    GFDN {
        @Override
        int getColorResID() {
            return R.color.tropical_model_track_report_type_gfdn;
        }
    },

    /**
     * HWRF tracks
     */
    HWRF {
        @Override
        int getColorResID() {
            return R.color.tropical_model_track_report_type_hwrf;
        }
    },

    /**
     * ECMWF
     */
    ECMWF {
        @Override
        int getColorResID() {
            return R.color.tropical_model_track_report_type_ecmwf;
        }
    },

    /**
     * GFS
     */
    GFS {
        @Override
        int getColorResID() {
            return R.color.tropical_model_track_report_type_gfs;
        }
    },

    /**
     * TVCN model track.
     */
    TVCN {
        @Override
        int getColorResID() {
            return R.color.tropical_model_track_report_type_tvcn;
        }
    },

    /**
     * TCON model
     */
    TCON {
        @Override
        int getColorResID() {
            return R.color.tropical_model_track_report_type_tcon;
        }
    },

    /**
     * NHC LBAR tracks
     */
    NHC_LBAR {
        @Override
        int getColorResID() {
            return R.color.tropical_model_track_report_type_nhc_lbar;
        }
    };

    /**
     * Get color to use for tracks of report type
     * 
     * @return color resource id.
     */
    abstract int getColorResID();

    /**
     * Get report type as value of {@link TropicalModelTrackReportType} from string
     * 
     * @param type
     *            string to get value for
     * @return TropicalModelTrackReportType value; {@link TropicalModelTrackReportType#NONE} if string is invalid.
     */
    public static TropicalModelTrackReportType getReportTypeFromString(String type) {
        // Null input, and any string that matches no constant name, returns NONE instead of
        // throwing.
        TropicalModelTrackReportType modelReportType = NONE;
        if (type != null) {
            try {
                // Only the input is upper-cased, so the constant names are the parse keys: "gfs"
                // gives GFS and "nhc_lbar" gives NHC_LBAR, but "NHC LBAR" gives NONE. Renaming a
                // constant changes which strings parse.
                modelReportType = valueOf(type.toUpperCase());
            } catch (IllegalArgumentException e) {
            }
        }
        return modelReportType;
    }
}
