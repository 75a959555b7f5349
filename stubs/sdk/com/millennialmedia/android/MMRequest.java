/*
 * Stand-in for the Millennial Media SDK's MMRequest (see MMAdView).
 */
package com.millennialmedia.android;

public class MMRequest {
}
