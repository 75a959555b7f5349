/*
 * Starts, immediately reruns or stops periodic survey updates.
 */
package com.belronor.android.framework.app.survey;

public interface SurveysPollingController {
    void startPolling();
    void forcePolling();
    void stopPolling();
}
