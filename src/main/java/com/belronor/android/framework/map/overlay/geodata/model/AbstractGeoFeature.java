/*
 * Holds the href and version every geo feature has and writes them to a Parcel. The Parcel
 * constructor reads the two strings in the same order writeToParcel writes them, href first, so
 * the two must change together. By default a feature is not TeSerra 2.0 and the cast throws, so
 * callers check isTeSerra20GeoFeature first.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;

abstract class AbstractGeoFeature implements IGeoFeature {

    protected static final String TAG = "GeoFeature";

    private String mHref;
    private String mVersion;

    AbstractGeoFeature() {
    }

    AbstractGeoFeature(Parcel source) {
        mHref = source.readString();
        mVersion = source.readString();
    }

    @Override
    public String getHref() {
        return mHref;
    }

    void setHref(String href) {
        mHref = href;
    }

    @Override
    public String getVersion() {
        return mVersion;
    }

    void setVersion(String version) {
        mVersion = version;
    }

    @Override
    public boolean isTeSerra20GeoFeature() {
        // A subtype that returns true here must also override asTeSerra20GeoFeature, which
        // otherwise throws.
        return false;
    }

    @Override
    public ITeSerra20GeoFeature asTeSerra20GeoFeature() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mHref);
        dest.writeString(mVersion);
    }

}
