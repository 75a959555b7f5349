/*
 * Stand-in for the MADS ad SDK's ClickBehaviour (see MadsAdManager): what tapping an ad does.
 */
package com.mads.sdk;

public interface ClickBehaviour {

    String getType();

    String getUrl();

    String getProtocolWithUrl();
}
