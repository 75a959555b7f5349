/*
 * Holds a location type with a latitude and longitude; all three fields are final, set once by the
 * package-private constructor and read directly.
 */
package com.belronor.android.framework.app.survey;

import com.belronor.android.framework.yoursay.WSIYourSayQuestion;

final class LocationData {
    final WSIYourSayQuestion.LocationType mLocationType;
    final double mLatitude;
    final double mLongitude;

    LocationData( final WSIYourSayQuestion.LocationType locationType, final double latitude, final double longitude ) {
        mLocationType = locationType;
        mLatitude = latitude;
        mLongitude = longitude;
    }
}
