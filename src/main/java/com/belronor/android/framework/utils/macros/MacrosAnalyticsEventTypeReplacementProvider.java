/*
 * Capability of a replacement provider that also returns an AnalyticsEventType value.
 */
package com.belronor.android.framework.utils.macros;

import com.belronor.android.framework.app.analytics.AnalyticsEventType;

public interface MacrosAnalyticsEventTypeReplacementProvider extends MacrosReplacementProvider {

    AnalyticsEventType getAnalyticsEventType();

}
