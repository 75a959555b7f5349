/*
 * Stand-in for the Brightcove Media API's MediaDeliveryTypeEnum (see ReadAPI).
 */
package com.brightcove.mobile.mediaapi.model.enums;

public enum MediaDeliveryTypeEnum {
    HTTP
}
