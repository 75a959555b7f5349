/*
 * Stand-in for the Brightcove Media API's VideoCodecEnum (see ReadAPI).
 */
package com.brightcove.mobile.mediaapi.model.enums;

public enum VideoCodecEnum {
    SORENSON, ON2, H264
}
