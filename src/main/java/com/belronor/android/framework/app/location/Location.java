/*
 * Holds one weather location. Its identity fields are final, while its alias and default flag can
 * be changed after construction. Parcelling writes and reads the fields in one fixed order.
 * Equality depends only on the id and on whether the location is mobile. This class always answers
 * false for isMobileLocation, and mGeoPoint is protected so that subclasses can reach it.
 */
package com.belronor.android.framework.app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.overlay.location.model.WSIMapLocation;
import com.google.android.gms.maps.model.LatLng;

/**
 * A weather location: a city the location service knows (its id names it in the weather requests), with
 * the alias the user gave it.
 */
public class Location implements Parcelable, WSIMapLocation {

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so these reads consume the parcel in exactly
            // the order writeToParcel wrote it: id, city, latitude, longitude, state,
            // abbreviation, country, county, zip, alias, then the flag. Reordering either side
            // shifts every following field.
            return new Location(source.readString(), source.readString(), source.readDouble(), source.readDouble(),
                    source.readString(), source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readInt() != 0);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    private final String mId;

    private final String mCity;

    private final String mStateName;

    private final String mStateAbbreviation;

    private final String mCountryName;

    private final String mCountyName;

    private final String mZipCode;

    private String mAlias;

    private boolean mDefaultLocation;

    protected LatLng mGeoPoint;

    public Location(String id, String city, double latitude, double longitude, String stateName,
            String stateAbbreviation, String countryName, String countyName, String zipCode) {
        // A location built with this constructor has no alias and is not the default location.
        this(id, city, latitude, longitude, stateName, stateAbbreviation, countryName, countyName, zipCode, null, false);
    }

    public Location(String id, String city, double latitude, double longitude, String stateName,
            String stateAbbreviation, String countryName, String countyName, String zipCode, String alias,
            boolean defaultLocation) {
        mId = id;
        mCity = city;
        // LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so a longitude of
        // 190 is stored as -170.
        mGeoPoint = new LatLng(latitude, longitude);
        mStateName = stateName;
        mStateAbbreviation = stateAbbreviation;
        mCountryName = countryName;
        mCountyName = countyName;
        mZipCode = zipCode;
        mAlias = alias;
        mDefaultLocation = defaultLocation;
    }

    public String getId() {
        return mId;
    }

    public String getCity() {
        return mCity;
    }

    public String getStateName() {
        return mStateName;
    }

    public String getStateAbbreviation() {
        return mStateAbbreviation;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public String getCountyName() {
        return mCountyName;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public String getAlias() {
        return mAlias;
    }

    public void setAlias(String alias) {
        mAlias = alias;
    }

    public boolean isDefaultLocation() {
        return mDefaultLocation;
    }

    public void setDefaultLocation(boolean defaultLocation) {
        // The alias and the default flag are left out of equals and hashCode, so editing them
        // doesn't change how the location is matched or hashed in a collection.
        mDefaultLocation = defaultLocation;
    }

    public LatLng getGeoPoint() {
        return mGeoPoint;
    }

    public boolean isMobileLocation() {
        return false;
    }

    /**
     * @return the alias the user gave the location, else its name
     */
    public String getShortDescription() {
        // A null or empty alias falls back to the name. For example, an empty alias for
        // Springfield in state IL gives "Springfield, IL".
        return mAlias == null || mAlias.length() == 0 ? toString() : mAlias;
    }

    /**
     * @return the city with its state, or with its country where it has no state
     */
    @Override
    public String toString() {
        // The state abbreviation must not be null. An empty abbreviation switches to the country,
        // so Paris with an empty abbreviation and country France gives "Paris, France".
        return mCity + ", " + (mStateAbbreviation.length() > 0 ? mStateAbbreviation : mCountryName);
    }

    /**
     * The same city is one location, the device's (mobile) location apart; the alias doesn't count.
     */
    @Override
    public boolean equals(Object o) {
        // Coordinates, alias and default flag are ignored. Two objects with the same id are
        // unequal only when exactly one of them reports itself as mobile. mId must not be null.
        return o instanceof Location && mId.equals(((Location) o).mId)
                && isMobileLocation() == ((Location) o).isMobileLocation();
    }

    @Override
    public int hashCode() {
        // The hash uses only the id, so equal locations always hash alike. A mobile and a
        // non-mobile location with the same id share a hash but are not equal.
        return mId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mCity);
        dest.writeDouble(mGeoPoint.latitude);
        dest.writeDouble(mGeoPoint.longitude);
        dest.writeString(mStateName);
        dest.writeString(mStateAbbreviation);
        dest.writeString(mCountryName);
        dest.writeString(mCountyName);
        dest.writeString(mZipCode);
        dest.writeString(mAlias);
        // The boolean is written as 1 or 0 because CREATOR reads it back with readInt() != 0.
        dest.writeInt(mDefaultLocation ? 1 : 0);
    }
}
