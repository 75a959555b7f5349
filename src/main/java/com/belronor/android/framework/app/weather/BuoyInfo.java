/*
 * Holds one buoy's identity, position and distance together with its latest readings, and moves
 * them across Android Parcels. Position and distance are fixed at construction, while the float
 * readings start at CONDITION_UNIDENTIFIABLE and are filled one at a time through setters.
 * writeToParcel and the private Parcel constructor, reached through CREATOR, must list the fields
 * in the same order and with the same types, because Parcel values are read back by position.
 */
package com.belronor.android.framework.app.weather;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * BuoyInfo contains the information reported by a buoy.
 */
public class BuoyInfo implements Parcelable {
	
	/**
	 * The float readings hold this value until a setter replaces it.
	 */
	public static final float CONDITION_UNIDENTIFIABLE = 0.001f;
	
	private String buoyID;
	private float latitude;
	private float longitude;
	private float distance;
	
	/**
	 * reportTime and windDir get no placeholder and stay at 0 until they are set.
	 */
	private int reportTime;
	private float airTemp;
	private float waterTemp;
	private float pressure;
	private float windSpeed;
	private float windGusts;
	private int windDir;
	private float waveHeight;
	private float wavePeriod;

	public static final Parcelable.Creator<BuoyInfo> CREATOR = new Parcelable.Creator<BuoyInfo>() {
		public BuoyInfo createFromParcel(Parcel in) {
			return new BuoyInfo(in);
		}

		public BuoyInfo[] newArray(int size) {
			return new BuoyInfo[size];
		}
	};
	
	/**
	 * Each read must mirror writeToParcel: a string, three floats, an int, five floats, an int,
	 * then two floats.
	 */
	private BuoyInfo(Parcel in){
	    airTemp = CONDITION_UNIDENTIFIABLE;
	    waterTemp = CONDITION_UNIDENTIFIABLE;
	    pressure = CONDITION_UNIDENTIFIABLE;
	    windSpeed = CONDITION_UNIDENTIFIABLE;
	    windGusts = CONDITION_UNIDENTIFIABLE;
	    waveHeight = CONDITION_UNIDENTIFIABLE;
	    wavePeriod = CONDITION_UNIDENTIFIABLE;
	    
	    // The placeholders above are all overwritten here, so an unpacked buoy carries exactly the
	    // values that were written, including any readings still at the placeholder.
	    buoyID = in.readString();
	    latitude = in.readFloat();
	    longitude = in.readFloat();
	    distance = in.readFloat();
	    reportTime = in.readInt();
	    airTemp = in.readFloat();
	    waterTemp = in.readFloat();
	    pressure = in.readFloat();
	    windSpeed = in.readFloat();
	    windGusts = in.readFloat();
	    windDir = in.readInt();
	    waveHeight = in.readFloat();
	    wavePeriod = in.readFloat();
	    
	}
	
	/**
	 * Creates a buoy with its ID, location and distance. The remaining
	 * conditions start as CONDITION_UNIDENTIFIABLE and are populated through
	 * the setter methods.
	 */
	public BuoyInfo(String id, float lat, float lon, float dist){
	    airTemp = CONDITION_UNIDENTIFIABLE;
	    waterTemp = CONDITION_UNIDENTIFIABLE;
	    pressure = CONDITION_UNIDENTIFIABLE;
	    windSpeed = CONDITION_UNIDENTIFIABLE;
	    windGusts = CONDITION_UNIDENTIFIABLE;
	    waveHeight = CONDITION_UNIDENTIFIABLE;
	    wavePeriod = CONDITION_UNIDENTIFIABLE;
	    
	    buoyID = id;
		latitude = lat;
		longitude = lon;
		distance = dist;
	}
	
	/**
	 * @return Buoy station ID
	 */
	public String getBuoyID(){
		return buoyID;
	}
	
	/**
	 * @return Latitude of Buoy
	 */
	public float getLatitude(){
		return latitude;
	}
	
	/**
	 * @return Longitude of Buoy
	 */
	public float getLongitude(){
		return longitude;
	}
	
	/**
	 * @return Distance of Buoy
	 */
	public float getDistance(){
		return distance;
	}
	
	/**
	 * @return Time of Buoy report
	 */
	public int getReportTime()	{
		return reportTime;
	}

	/**
	 * @return Temperature of air
	 */
	public float getAirTemp() {
		return airTemp;
	}

	/**
	 * @return Temperature of water
	 */
	public float getWaterTemp() {
		return waterTemp;
	}

	/**
	 * @return Pressure
	 */
	public float getPressure() {
		return pressure;
	}

	/**
	 * @return Wind speed
	 */
	public float getWindSpeed() {
		return windSpeed;
	}

	/**
	 * @return Wind gust
	 */
	public float getWindGusts() {
		return windGusts;
	}
	
	/**
	 * @return Wave height
	 */
	public float getWaveHeight() {
		return waveHeight;
	}
	
	/**
	 * @return Period of wave
	 */
	public float getWavePeriod() {
		return wavePeriod;
	}
	
	/**
	 * @return Wind direction
	 */
	public int getWindDir() {
		return windDir;
	}

	/**
	 * None of the setters check ranges; any value, including CONDITION_UNIDENTIFIABLE itself, is
	 * stored as given.
	 */
	public void setReportTime(int reportTime) {
		this.reportTime = reportTime;
	}

	public void setAirTemp(float airTemp) {
		this.airTemp = airTemp;
	}

	public void setWaterTemp(float waterTemp) {
		this.waterTemp = waterTemp;
	}

	public void setPressure(float pressure) {
		this.pressure = pressure;
	}

	public void setWindSpeed(float windSpeed) {
		this.windSpeed = windSpeed;
	}

	public void setWindGusts(float windGusts) {
		this.windGusts = windGusts;
	}

	public void setWindDir(int windDir) {
		this.windDir = windDir;
	}

	public void setWaveHeight(float waveHeight) {
		this.waveHeight = waveHeight;
	}

	public void setWavePeriod(float wavePeriod) {
		this.wavePeriod = wavePeriod;
	}

	/**
	 * Returning 0 reports that the parcel holds no special objects such as file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * This write order is the contract with the Parcel constructor, so a new field has to be added
	 * at the same position in both.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(buoyID);
		out.writeFloat(latitude);
		out.writeFloat(longitude);
		out.writeFloat(distance);
		out.writeInt(reportTime);
		out.writeFloat(airTemp);
		out.writeFloat(waterTemp);
		out.writeFloat(pressure);
		out.writeFloat(windSpeed);
		out.writeFloat(windGusts);
		out.writeInt(windDir);
		out.writeFloat(waveHeight);
		out.writeFloat(wavePeriod);
		
	}

}
