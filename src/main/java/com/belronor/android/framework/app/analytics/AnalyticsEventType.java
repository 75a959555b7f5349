package com.belronor.android.framework.app.analytics;

/**
 * The enumeration {@code AnalyticsEventType} identifies different types of
 * analytics events.
 */
public enum AnalyticsEventType {
    /**
     * NONE marks the absence of any event type.
     */
    NONE, PAGE_OPENED, VIDEO_PLAYED, RSS_ITEM_OPENED;
}
