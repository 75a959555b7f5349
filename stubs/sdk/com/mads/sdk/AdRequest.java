/*
 * Stand-in for the MADS ad SDK's AdRequest (see MadsAdManager).
 */
package com.mads.sdk;

public class AdRequest {

    public void setType(String type) {
    }

    public void setPublisherId(String publisherId) {
    }

    public void setSecret(String secret) {
    }
}
