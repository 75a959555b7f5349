/*
 * Turns a traffic incident into a marker overlay item. Whenever text or an icon is needed, it
 * reads the incident back from the base class's geo object, so nothing is stored here beyond what
 * the base parcels.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsManager;

/**
 * A traffic incident's icon of its kind; its callout shows its kind and description.
 */
class TrafficIncidentOverlayItemImpl extends AbstractMarkerGeoOverlayItem {

    public static final Parcelable.Creator<TrafficIncidentOverlayItemImpl> CREATOR =
            new Parcelable.Creator<TrafficIncidentOverlayItemImpl>() {

        @Override
        public TrafficIncidentOverlayItemImpl createFromParcel(Parcel source) {
            return new TrafficIncidentOverlayItemImpl(source);
        }

        @Override
        public TrafficIncidentOverlayItemImpl[] newArray(int size) {
            return new TrafficIncidentOverlayItemImpl[size];
        }
    };

    TrafficIncidentOverlayItemImpl(TrafficIncident trafficIncident) {
        super(trafficIncident);
    }

    private TrafficIncidentOverlayItemImpl(Parcel source) {
        super(source);
    }

    @Override
    public String getDescription(WSIMapSettingsManager settingsManager, Context context) {
        // Builds the label, a space, the kind, then the description on a new line. For example,
        // kind "accident" and description "Lane blocked" give the label, then " accident", then a
        // line break, then "Lane blocked". A null kind or description is appended as the text
        // "null".
        final TrafficIncident incident = getGeoObject().asTrafficIncident();
        return context.getString(R.string.geo_callout_traffic_incident_type) + " " + incident.getType() + "\n"
                + incident.getDesc();
    }

    @Override
    public Drawable getDrawable(Resources resources) {
        final String type = getGeoObject().asTrafficIncident().getType();
        final int iconResId;
        // Compares with the literal on the left, so a null kind falls through to the misc icon
        // instead of throwing. Any unlisted kind, including case variants such as "Accident", also
        // gets the misc icon.
        if ("accident".equals(type)) {
            iconResId = R.drawable.traffic_incident;
        } else if ("construction".equals(type)) {
            iconResId = R.drawable.traffic_con;
        } else if ("congestion".equals(type)) {
            iconResId = R.drawable.traffic_flow;
        } else if ("closure".equals(type)) {
            iconResId = R.drawable.traffic_closure;
        } else {
            iconResId = R.drawable.traffic_misc;
        }
        return resources.getDrawable(iconResId);
    }

}
