/*
 * Accumulates the shared storm cell fields (id, valid time, direction, speed, position, data type)
 * through chained setters that each return this builder. Setting the direction also derives cone
 * and arrow angles from fixed offsets. reset() clears these fields along with the inherited state.
 * The type queries here answer false and the conversions throw, so only a subclass can report or
 * convert to a concrete storm cell builder.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

import java.util.Date;

abstract class AbstractStormCellBaseBuilderImpl extends AbstractGeoObjectBuilder implements StormCellBaseBuilder {

	private static final int ARROW_ANGLE_CORRECTION = 270;
	private static final int CONE_ANGLE_CORRECTION = 240;

	protected String mStormId;
	protected Date mValidTime;
	protected int mDirection;
	protected int mSpeed;
	protected int mConeAngle;
	protected int mArrowAngle;

	@Override
	public StormCellBaseBuilder setStormId(String stormId) {
		mStormId = stormId;
		return this;
	}

	@Override
	public StormCellBaseBuilder setValidTime(Date validTime) {
		mValidTime = validTime;
		return this;
	}

	@Override
	public StormCellBaseBuilder setDirection(int direction) {
		mDirection = direction;

		// Neither derived angle is wrapped to one turn: direction 90 gives cone angle 330 and
		// arrow angle 360.
		mConeAngle = direction + CONE_ANGLE_CORRECTION;
		mArrowAngle = direction + ARROW_ANGLE_CORRECTION;

		return this;
	}

	@Override
	public StormCellBaseBuilder setSpeed(int speed) {
		mSpeed = speed;
		return this;
	}

	@Override
	public StormCellBaseBuilder setPosition(LatLng position) {
		super.setPosition(position);
		return this;
	}

	@Override
	public StormCellBaseBuilder setGeoDataType(GeoDataType dataType) {
		super.setGeoDataType(dataType);
		return this;
	}

	@Override
	public StormCellBaseBuilder reset() {
		super.reset();

		mStormId = null;
		mValidTime = null;
		mDirection = 0;
		mSpeed = 0;
		mConeAngle = 0;
		mArrowAngle = 0;

		return this;
	}

	@Override
	public boolean isStormCellBuilder() {
		return false;
	}

	@Override
	public boolean isEWSDStormCellBuilder() {
		return false;
	}

	/**
	 * Callers should check isEWSDStormCellBuilder() or isStormCellBuilder() before converting,
	 * because this base throws UnsupportedOperationException.
	 */
	@Override
	public EWSDStormCellBuilder asEWSDStormCellBuilder() {
		throw new UnsupportedOperationException();
	}

	@Override
	public StormCellBuilder asStormCellBuilder() {
		throw new UnsupportedOperationException();
	}
}
