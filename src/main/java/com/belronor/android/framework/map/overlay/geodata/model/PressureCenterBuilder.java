/*
 * Fluent builder contract for PressureCenter: every setter and reset return the builder for
 * chaining, and build produces the object. The valid time is set as a string here, while
 * PressureCenter returns it as a Date.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.geodata.GeoDataType;

public interface PressureCenterBuilder extends GeoObjectBuilder {

    PressureCenterBuilder setPosition(LatLng val);

    PressureCenterBuilder setGeoDataType(GeoDataType val);

    PressureCenterBuilder setPressureMillibars(int val);

    PressureCenterBuilder setType(PressureCenterType value);

    PressureCenterBuilder setSource(String val);

    PressureCenterBuilder setValidTimeStr(String val);

    PressureCenterBuilder reset();

    PressureCenter build();

}
