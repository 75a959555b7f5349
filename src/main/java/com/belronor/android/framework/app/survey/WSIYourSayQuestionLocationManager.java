/*
 * Package-private contract to store and read a LocationData, with a hook for question removal.
 */
package com.belronor.android.framework.app.survey;

interface WSIYourSayQuestionLocationManager {
    LocationData getLocationData();

    void saveLocationData( LocationData locationData );

    void onQuestionRemoved();
}
