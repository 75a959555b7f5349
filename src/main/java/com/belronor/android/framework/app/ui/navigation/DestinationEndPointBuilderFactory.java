/*
 * Factory that cannot be instantiated and returns a new package-private builder on every call, so
 * callers depend only on the interface.
 */
package com.belronor.android.framework.app.ui.navigation;

public class DestinationEndPointBuilderFactory {

	private DestinationEndPointBuilderFactory(){

	}

	public static DestinationEndPointBuilder createDestinationEndPointBuilder(){
		return new DestinationEndPointBuilderImpl();
	}
}
