/*
 * Collects the metrics for one storm cell through chained setters and turns them into a read-only
 * EWSDStormCellDetailsImpl. Each setter stores its argument unchecked and returns this same
 * builder, so one expression can set many values. build passes every current field value by value
 * into a new details object, so later setter or reset calls on the builder do not change objects
 * it has already built. reset puts every field back to zero, which is also its starting value, so
 * a builder reused for several cells should be reset between cells or the next cell keeps the last
 * cell's values.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * EWSD Storm Cell Details builder implementation
 * 
 *
 */
class EWSDStormCellDetailsBuilderImpl implements EWSDStormCellDetailsBuilder {

	/**
	 * The six int fields and twenty-three float fields below follow the same order as the
	 * EWSDStormCellDetailsImpl constructor parameters. Adding a metric means adding a field, a
	 * setter, a line in reset and an argument in build.
	 */
	private int mHotStormIndex;
	private int mTornadoImpact;
	private int mHailImpact;
	private int mWindImpact;
	private int mLightingImpact;
	private int mFloodingImpact;
	private float mMixedLayerCAPE;
	private float mMixedLayerCIN;
	private float mMixedLayerLiftedIndex;
	private float mShear01KM;
	private float mShear06KM;
	private float mStmRelativeHelicity03KM;
	private float mFreezingLevelHeight;
	private float mEnergyHelicityIndex;
	private float mVIL;
	private float mHeightOfMaxDBZ;
	private float mHeightOf50DBZ;
	private float mReflectivityAtn20Isotherm;
	private float mMaxDBZ;
	private float mMaxHailSize;
	private float mProbOfSevereHail;
	private float mProbOfHail;
	private float mPrecipRate;
	private float mStormTopAt30DBZ;
	private float mStormVolume;
	private float mMesoLowLevelVelocity;
	private float mMesoMaxGateToGateShear;
	private float mTVSLowLevelGateToGateShear;
	private float mTotalCGLightningStrikes;

	/**
	 * Can be called any number of times; each call makes a new details object from whatever values
	 * are set at that moment.
	 */
	@Override
	public EWSDStormCellDetails build() {
		// The argument order must match the constructor exactly. Most neighbouring parameters
		// share the float type, so swapping two of them would still compile but would return
		// values from the wrong getters.
		return new EWSDStormCellDetailsImpl(mHotStormIndex, mTornadoImpact,
				mHailImpact, mWindImpact, mLightingImpact, mFloodingImpact,
				mMixedLayerCAPE, mMixedLayerCIN, mMixedLayerLiftedIndex,
				mShear01KM, mShear06KM, mStmRelativeHelicity03KM,
				mFreezingLevelHeight, mEnergyHelicityIndex, mVIL,
				mHeightOfMaxDBZ, mHeightOf50DBZ, mReflectivityAtn20Isotherm,
				mMaxDBZ, mMaxHailSize, mProbOfSevereHail, mProbOfHail,
				mPrecipRate, mStormTopAt30DBZ, mStormVolume,
				mMesoLowLevelVelocity, mMesoMaxGateToGateShear,
				mTVSLowLevelGateToGateShear, mTotalCGLightningStrikes);
	}

	/**
	 * Needed only when reusing a builder, because the fields already start at zero in a new one.
	 */
	@Override
	public EWSDStormCellDetailsBuilder reset() {

		// After these assignments the builder is in the same state as a newly created one, so
		// build called straight after reset returns details whose getters all give 0.
		mHotStormIndex = 0;
		mTornadoImpact = 0;
		mHailImpact = 0;
		mWindImpact = 0;
		mLightingImpact = 0;
		mFloodingImpact = 0;
		mMixedLayerCAPE = 0;
		mMixedLayerCIN = 0;
		mMixedLayerLiftedIndex = 0;
		mShear01KM = 0;
		mShear06KM = 0;
		mStmRelativeHelicity03KM = 0;
		mFreezingLevelHeight = 0;
		mEnergyHelicityIndex = 0;
		mVIL = 0;
		mHeightOfMaxDBZ = 0;
		mHeightOf50DBZ = 0;
		mReflectivityAtn20Isotherm = 0;
		mMaxDBZ = 0;
		mMaxHailSize = 0;
		mProbOfSevereHail = 0;
		mProbOfHail = 0;
		mPrecipRate = 0;
		mStormTopAt30DBZ = 0;
		mStormVolume = 0;
		mMesoLowLevelVelocity = 0;
		mMesoMaxGateToGateShear = 0;
		mTVSLowLevelGateToGateShear = 0;
		mTotalCGLightningStrikes = 0;

		// Returning the builder lets a caller write reset().setHailImpact(2).build() in a single
		// chain.
		return this;
	}

	/**
	 * Like every setter here it overwrites any earlier value and applies no range check, so the
	 * last call before build wins.
	 */
	@Override
	public EWSDStormCellDetailsBuilder setHotStormIndex(int hotStormIndex) {
		mHotStormIndex = hotStormIndex;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setTornadoImpact(int tornadoImpact) {
		mTornadoImpact = tornadoImpact;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setHailImpact(int hailImpact) {
		mHailImpact = hailImpact;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setWindImpact(int windImpact) {
		mWindImpact = windImpact;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setLightingImpact(int lightingImpact) {
		mLightingImpact = lightingImpact;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setFloodingImpact(int floodingImpact) {
		mFloodingImpact = floodingImpact;
		return this;
	}

	/**
	 * The float setters work the same way: a negative or NaN value is stored and passed on to
	 * build unchanged.
	 */
	@Override
	public EWSDStormCellDetailsBuilder setMixedLayerCAPE(float mixedLayerCAPE) {
		mMixedLayerCAPE = mixedLayerCAPE;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setMixedLayerCIN(float mixedLayerCIN) {
		mMixedLayerCIN = mixedLayerCIN;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setMixedLayerLiftedIndex(
			float mixedLayerLiftedIndex) {
		mMixedLayerLiftedIndex = mixedLayerLiftedIndex;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setShear01KM(float shear01km) {
		mShear01KM = shear01km;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setShear06KM(float shear06km) {
		mShear06KM = shear06km;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setStmRelativeHelicity03KM(
			float stmRelativeHelicity03KM) {
		mStmRelativeHelicity03KM = stmRelativeHelicity03KM;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setFreezingLevelHeight(
			float freezingLevelHeight) {
		mFreezingLevelHeight = freezingLevelHeight;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setEnergyHelicityIndex(
			float energyHelicityIndex) {
		mEnergyHelicityIndex = energyHelicityIndex;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setVIL(float VIL) {
		mVIL = VIL;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setHeightOfMaxDBZ(float heightOfMaxDBZ) {
		mHeightOfMaxDBZ = heightOfMaxDBZ;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setHeightOf50DBZ(float heightOf50DBZ) {
		mHeightOf50DBZ = heightOf50DBZ;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setReflectivityAtn20Isotherm(
			float reflectivityAtn20Isotherm) {
		mReflectivityAtn20Isotherm = reflectivityAtn20Isotherm;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setMaxDBZ(float maxDBZ) {
		mMaxDBZ = maxDBZ;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setMaxHailSize(float maxHailSize) {
		mMaxHailSize = maxHailSize;
		return this;
	}

	/**
	 * Probabilities are not clamped, so a value such as 150 would reach the details object
	 * unchanged.
	 */
	@Override
	public EWSDStormCellDetailsBuilder setProbOfSevereHail(
			float probOfSevereHail) {
		mProbOfSevereHail = probOfSevereHail;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setProbOfHail(float probOfHail) {
		mProbOfHail = probOfHail;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setPrecipRate(float precipRate) {
		mPrecipRate = precipRate;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setStormTopAt30DBZ(
			float stormTopAt30DBZ) {
		mStormTopAt30DBZ = stormTopAt30DBZ;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setStormVolume(float stormVolume) {
		mStormVolume = stormVolume;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setMesoLowLevelVelocity(
			float mesoLowLevelVelocity) {
		mMesoLowLevelVelocity = mesoLowLevelVelocity;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setMesoMaxGateToGateShear(
			float mesoMaxGateToGateShear) {
		mMesoMaxGateToGateShear = mesoMaxGateToGateShear;
		return this;
	}

	@Override
	public EWSDStormCellDetailsBuilder setTVSLowLevelGateToGateShear(
			float TVSLowLevelGateToGateShear) {
		mTVSLowLevelGateToGateShear = TVSLowLevelGateToGateShear;
		return this;
	}

	/**
	 * Takes a float like the other metrics, so a fractional value is stored as given.
	 */
	@Override
	public EWSDStormCellDetailsBuilder setTotalCGLightningStrikes(
			float totalCGLightningStrikes) {
		mTotalCGLightningStrikes = totalCGLightningStrikes;
		return this;
	}

}
