/*
 * Read-only accessors for the detail values of an EWSD storm cell, filled in through
 * EWSDStormCellDetailsBuilder; most are floats, while the five impact values and the hot storm
 * index are ints.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * This interface defines base non-modifiable data set of all EWSD storm cell details.
 * @see EWSDStormCellDetailsBuilder
 *
 */
public interface EWSDStormCellDetails {

    float getStormVolume();
    float getShear01KM();
    float getShear06KM();
    float getPrecipRate();
    /**
     * The impact getters return int, so callers get whole levels, unlike the float measurements
     * around them.
     */
    int getHailImpact();
    int getWindImpact();
    int getTornadoImpact();
    int getLightingImpact();
    int getFloodingImpact();
    float getMixedLayerCAPE();
    float getMixedLayerCIN();
    float getMixedLayerLiftedIndex();
    int getHotStormIndex();
    float getVIL();
    float getMaxDBZ();
    float getMaxHailSize();
    float getProbOfHail();
    float getProbOfSevereHail();
    float getEnergyHelicityIndex();
    float getStmRelativeHelicity03KM();
    float getFreezingLevelHeight();
    float getMesoMaxGateToGateShear();
    float getReflectivityAtn20Isotherm();
    float getHeightOf50DBZ();
    float getHeightOfMaxDBZ();
    float getStormTopAt30DBZ();
    float getTotalCGLightningStrikes();
    float getMesoLowLevelVelocity();
    float getTVSLowLevelGateToGateShear();

}
