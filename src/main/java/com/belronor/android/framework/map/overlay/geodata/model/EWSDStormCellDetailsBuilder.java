/*
 * Collects EWSD storm cell detail values through setters that return the builder itself, so calls
 * chain, and turns them into an EWSDStormCellDetails with build. Each setter matches one getter of
 * EWSDStormCellDetails by name and type, so a value added to one interface needs its counterpart
 * in the other. EWSDStormCellDetailsBuilderFactory is the public way to get an instance.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

public interface EWSDStormCellDetailsBuilder {

    /**
     * Every setter returns the builder, so all values can be set in one chain before build.
     */
    EWSDStormCellDetailsBuilder setStormVolume(float stormVolume);
    EWSDStormCellDetailsBuilder setShear01KM(float shear01KM);
    EWSDStormCellDetailsBuilder setShear06KM(float shear06KM);
    EWSDStormCellDetailsBuilder setPrecipRate(float precipRate);
    EWSDStormCellDetailsBuilder setHailImpact(int hailImpact);
    EWSDStormCellDetailsBuilder setWindImpact(int windImpact);
    EWSDStormCellDetailsBuilder setTornadoImpact(int tornadoImpact);
    EWSDStormCellDetailsBuilder setLightingImpact(int lightingImpact);
    EWSDStormCellDetailsBuilder setFloodingImpact(int floodingImpact);
    EWSDStormCellDetailsBuilder setMixedLayerCAPE(float mixedLayerCAPE);
    EWSDStormCellDetailsBuilder setMixedLayerCIN(float mixedLayerCIN);
    EWSDStormCellDetailsBuilder setMixedLayerLiftedIndex(float mixedLayerLiftedIndex);
    EWSDStormCellDetailsBuilder setHotStormIndex(int hotStormIndex);
    EWSDStormCellDetailsBuilder setVIL(float vIL);
    EWSDStormCellDetailsBuilder setMaxDBZ(float maxDBZ);
    EWSDStormCellDetailsBuilder setMaxHailSize(float maxHailSize);
    EWSDStormCellDetailsBuilder setProbOfHail(float probOfHail);
    EWSDStormCellDetailsBuilder setProbOfSevereHail(float probOfSevereHail);
    EWSDStormCellDetailsBuilder setEnergyHelicityIndex(float energyHelicityIndex);
    EWSDStormCellDetailsBuilder setStmRelativeHelicity03KM(float stmRelativeHelicity03KM);
    EWSDStormCellDetailsBuilder setFreezingLevelHeight(float freezingLevelHeight);
    EWSDStormCellDetailsBuilder setMesoMaxGateToGateShear(float mesoMaxGateToGateShear);
    EWSDStormCellDetailsBuilder setReflectivityAtn20Isotherm(float reflectivityAtn20Isotherm);
    EWSDStormCellDetailsBuilder setHeightOf50DBZ(float heightOf50DBZ);
    EWSDStormCellDetailsBuilder setHeightOfMaxDBZ(float heightOfMaxDBZ);
    EWSDStormCellDetailsBuilder setStormTopAt30DBZ(float stormTopAt30DBZ);
    EWSDStormCellDetailsBuilder setTotalCGLightningStrikes(float totalCGLightningStrikes);
    EWSDStormCellDetailsBuilder setMesoLowLevelVelocity(float mesoLowLevelVelocity);
    EWSDStormCellDetailsBuilder setTVSLowLevelGateToGateShear(float tVSLowLevelGateToGateShear);

    /**
     * Returns the builder, so reset can open a new chain for the next storm cell.
     */
    EWSDStormCellDetailsBuilder reset();

    /**
     * Produces the details from the values set so far; to start a fresh cell from the same
     * builder, call reset first.
     */
    EWSDStormCellDetails build();

}
