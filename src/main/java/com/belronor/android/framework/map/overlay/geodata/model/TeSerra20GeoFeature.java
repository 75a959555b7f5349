/*
 * Holds a TeSerra 2.0 geo feature: a title added to the href and version kept by
 * AbstractGeoFeature, and it can be passed through a Parcel. The features pool creates instances
 * with the no-argument constructor and fills them through setTitle and the base setters.
 * writeToParcel and the Parcel constructor must handle fields in the same order, base fields first
 * and then the title.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TeSerra 2.0 implementation of {@link ITeSerra20GeoFeature} interface.
 */
class TeSerra20GeoFeature extends AbstractGeoFeature implements ITeSerra20GeoFeature {
    private String mTitle;

    TeSerra20GeoFeature() {
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean isTeSerra20GeoFeature() {
        return true;
    }

    @Override
    public ITeSerra20GeoFeature asTeSerra20GeoFeature() {
        return this;
    }

    /**
     * Package-private, so only code in this package, such as the features pool, can change the
     * title of an instance that callers already hold.
     */
    void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String toString() {
        // TAG comes from the base class and prefixes the bracketed list of title, href and
        // version.
        StringBuilder sb = new StringBuilder(TAG);
        sb.append("[");
        sb.append("title: ").append(mTitle);
        sb.append("; href: ").append(getHref());
        sb.append("; version: ").append(getVersion());
        sb.append("]");
        return sb.toString();
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mTitle);
    }

    /**
     * Rebuilds a feature from a parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<TeSerra20GeoFeature> CREATOR = new Parcelable.Creator<TeSerra20GeoFeature>() {

        public TeSerra20GeoFeature[] newArray(int size) {
            return new TeSerra20GeoFeature[size];
        }

        public TeSerra20GeoFeature createFromParcel(Parcel source) {
            return new TeSerra20GeoFeature(source);
        }
    };

    protected TeSerra20GeoFeature(Parcel source) {
        super(source);
        mTitle = source.readString();
    }
}
