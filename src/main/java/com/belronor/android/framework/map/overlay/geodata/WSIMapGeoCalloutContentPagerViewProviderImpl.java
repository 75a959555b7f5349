/*
 * Adds no members; subclasses inherit AbstractWSIMapGeoCalloutContentViewProviderImpl's behaviour
 * unchanged.
 */
package com.belronor.android.framework.map.overlay.geodata;

abstract class WSIMapGeoCalloutContentPagerViewProviderImpl extends AbstractWSIMapGeoCalloutContentViewProviderImpl
{

}
