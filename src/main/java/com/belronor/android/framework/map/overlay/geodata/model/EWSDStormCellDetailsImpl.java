/*
 * Holds one fixed snapshot of storm cell metrics: six int impact or index values and twenty-three
 * float measurements. The constructor copies its twenty-nine arguments into private fields, and
 * each getter returns its field. No shown code writes a field after construction, so a getter
 * returns the same value every time it is called. The class and its constructor are
 * package-private, so code outside this package cannot call the constructor and gets instances
 * through the builder interface, whose shown implementation calls this constructor in build.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * EWSDStormCellDetailsImpl implementation
 * 
 *
 */
class EWSDStormCellDetailsImpl implements EWSDStormCellDetails {

	/**
	 * These fields appear in the same order as the constructor parameters and the builder's
	 * fields, which keeps the three lists easy to compare when one changes.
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
	 * No argument is checked. A zero here may be a real measurement or a value that was never set
	 * on the builder, and this object cannot tell the two apart. Most parameters are floats that
	 * sit next to each other, so callers must pass them in exactly this order.
	 */
	EWSDStormCellDetailsImpl(int hotStormIndex, int tornadoImpact,
			int hailImpact, int windImpact, int lightingImpact,
			int floodingImpact, float mixedLayerCAPE, float mixedLayerCIN,
			float mixedLayerLiftedIndex, float shear01KM, float shear06KM,
			float stmRelativeHelicity03KM, float freezingLevelHeight,
			float energyHelicityIndex, float VIL, float heightOfMaxDBZ,
			float heightOf50DBZ, float reflectivityAtn20Isotherm, float maxDBZ,
			float maxHailSize, float probOfSevereHail, float probOfHail,
			float precipRate, float stormTopAt30DBZ, float stormVolume,
			float mesoLowLevelVelocity, float mesoMaxGateToGateShear,
			float TVSLowLevelGateToGateShear, float totalCGLightningStrikes) {
		super();
		mHotStormIndex = hotStormIndex;
		mTornadoImpact = tornadoImpact;
		mHailImpact = hailImpact;
		mWindImpact = windImpact;
		mLightingImpact = lightingImpact;
		mFloodingImpact = floodingImpact;
		mMixedLayerCAPE = mixedLayerCAPE;
		mMixedLayerCIN = mixedLayerCIN;
		mMixedLayerLiftedIndex = mixedLayerLiftedIndex;
		mShear01KM = shear01KM;
		mShear06KM = shear06KM;
		mStmRelativeHelicity03KM = stmRelativeHelicity03KM;
		mFreezingLevelHeight = freezingLevelHeight;
		mEnergyHelicityIndex = energyHelicityIndex;
		mVIL = VIL;
		mHeightOfMaxDBZ = heightOfMaxDBZ;
		mHeightOf50DBZ = heightOf50DBZ;
		mReflectivityAtn20Isotherm = reflectivityAtn20Isotherm;
		mMaxDBZ = maxDBZ;
		mMaxHailSize = maxHailSize;
		mProbOfSevereHail = probOfSevereHail;
		mProbOfHail = probOfHail;
		mPrecipRate = precipRate;
		mStormTopAt30DBZ = stormTopAt30DBZ;
		mStormVolume = stormVolume;
		mMesoLowLevelVelocity = mesoLowLevelVelocity;
		mMesoMaxGateToGateShear = mesoMaxGateToGateShear;
		mTVSLowLevelGateToGateShear = TVSLowLevelGateToGateShear;
		mTotalCGLightningStrikes = totalCGLightningStrikes;
	}

	/**
	 * The int getters return the code passed to the constructor without mapping or bounds checks.
	 */
	@Override
	public int getHotStormIndex() {
		return mHotStormIndex;
	}

	@Override
	public int getTornadoImpact() {
		return mTornadoImpact;
	}

	@Override
	public int getHailImpact() {
		return mHailImpact;
	}

	@Override
	public int getWindImpact() {
		return mWindImpact;
	}

	@Override
	public int getLightingImpact() {
		return mLightingImpact;
	}

	@Override
	public int getFloodingImpact() {
		return mFloodingImpact;
	}

	/**
	 * The float getters return the stored float as is, including negatives or NaN if the builder
	 * was given them.
	 */
	@Override
	public float getMixedLayerCAPE() {
		return mMixedLayerCAPE;
	}

	@Override
	public float getMixedLayerCIN() {
		return mMixedLayerCIN;
	}

	@Override
	public float getMixedLayerLiftedIndex() {
		return mMixedLayerLiftedIndex;
	}

	@Override
	public float getShear01KM() {
		return mShear01KM;
	}

	@Override
	public float getShear06KM() {
		return mShear06KM;
	}

	@Override
	public float getStmRelativeHelicity03KM() {
		return mStmRelativeHelicity03KM;
	}

	@Override
	public float getFreezingLevelHeight() {
		return mFreezingLevelHeight;
	}

	@Override
	public float getEnergyHelicityIndex() {
		return mEnergyHelicityIndex;
	}

	@Override
	public float getVIL() {
		return mVIL;
	}

	@Override
	public float getHeightOfMaxDBZ() {
		return mHeightOfMaxDBZ;
	}

	@Override
	public float getHeightOf50DBZ() {
		return mHeightOf50DBZ;
	}

	@Override
	public float getReflectivityAtn20Isotherm() {
		return mReflectivityAtn20Isotherm;
	}

	@Override
	public float getMaxDBZ() {
		return mMaxDBZ;
	}

	@Override
	public float getMaxHailSize() {
		return mMaxHailSize;
	}

	/**
	 * Returns the value given to setProbOfSevereHail, with no clamping to any range.
	 */
	@Override
	public float getProbOfSevereHail() {
		return mProbOfSevereHail;
	}

	@Override
	public float getProbOfHail() {
		return mProbOfHail;
	}

	@Override
	public float getPrecipRate() {
		return mPrecipRate;
	}

	@Override
	public float getStormTopAt30DBZ() {
		return mStormTopAt30DBZ;
	}

	@Override
	public float getStormVolume() {
		return mStormVolume;
	}

	@Override
	public float getMesoLowLevelVelocity() {
		return mMesoLowLevelVelocity;
	}

	@Override
	public float getMesoMaxGateToGateShear() {
		return mMesoMaxGateToGateShear;
	}

	@Override
	public float getTVSLowLevelGateToGateShear() {
		return mTVSLowLevelGateToGateShear;
	}

	/**
	 * Returns the stored float, including any fraction the builder was given.
	 */
	@Override
	public float getTotalCGLightningStrikes() {
		return mTotalCGLightningStrikes;
	}

	

}
