/*
 * Stand-in for the Brightcove Media API's VideoFieldEnum (see ReadAPI).
 */
package com.brightcove.mobile.mediaapi.model.enums;

import java.util.EnumSet;

public enum VideoFieldEnum {
    ID, NAME, RENDITIONS, FLVURL;

    public static EnumSet<VideoFieldEnum> createEmptyEnumSet() {
        return EnumSet.noneOf(VideoFieldEnum.class);
    }
}
