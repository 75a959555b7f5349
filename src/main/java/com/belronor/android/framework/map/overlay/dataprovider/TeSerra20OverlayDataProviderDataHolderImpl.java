/*
 * Keeps the TeSerra 2.0 access token for one provider. Both expiry checks fetch the current token
 * and report stale data only when it differs from the one held before. A token is reused for up to
 * an hour and is refetched through the TESERRA_2_0 connector when empty or older. A fetch makes up
 * to eleven attempts, waiting 5 seconds after each connection failure. Token access is
 * synchronized on this holder.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.map.settings.MapConfigInfo;
import com.belronor.android.framework.utils.ServiceUtils;

class TeSerra20OverlayDataProviderDataHolderImpl extends AbstractOverlayDataProviderDataHolderImpl
        implements TeSerra20OverlayDataProviderDataHolder {

    /**
     * Null after a reset or when no fetch has succeeded.
     */
    private String mToken;
    /**
     * Time in ms of the last successful fetch, from ServiceUtils.getCurrentTimeMs; 0 after a
     * reset.
     */
    private long mLastTimeTokenReceived;

    @Override
    public boolean isTeSerra20overlayDataProviderDataHolder() {
        return true;
    }

    @Override
    public TeSerra20OverlayDataProviderDataHolder asTeSerra20OverlayDataProviderDataHolder() {
        return this;
    }

    @Override
    public boolean isTilesDataExpired(final Bundle dataProviderRequestParams) {
        if (MapConfigInfo.DEBUG) {
            Log.d(mTag, "isTilesDataExpired :: " + "params = " + dataProviderRequestParams);
        }

        // Tiles and features share one token, so a token change marks both as expired.
        return isDataUpdateNeeded(dataProviderRequestParams);
    }

    @Override
    public boolean isGeoFeaturesDataExpired(final Bundle dataProviderRequestParams) {
        if (MapConfigInfo.DEBUG) {
            Log.d(mTag, "isGeoFeaturesDataExpired :: " + "params = " + dataProviderRequestParams);
        }

        return isDataUpdateNeeded(dataProviderRequestParams);
    }

    @Override
    public synchronized String getToken(final Bundle dataProviderRequestParams)
            throws ConnectionException {
        // A token is refetched once it is 1000 * 60 * 60 = 3,600,000 ms (one hour) old, or if none
        // is held.
        if (TextUtils.isEmpty(mToken)
            || (ServiceUtils.getCurrentTimeMs() - mLastTimeTokenReceived >= 1000L * 60 * 60)) {
            return getTokenFromServer(dataProviderRequestParams);
        } else {
            return mToken;
        }
    }

    /**
     * Captures the token before getToken may replace it. The first successful fetch, null versus a
     * new value, counts as a change. A failed fetch leaves mToken null, so the next success also
     * counts as a change.
     */
    private synchronized boolean isDataUpdateNeeded(final Bundle dataProviderRequestParams) {
        final String prevToken = mToken;
        try {
            final String currentToken = getToken(dataProviderRequestParams);

            if ((currentToken != null) && ! currentToken.equals(prevToken)) {
                // the token changed;  data needs to be updated
                return true;
            }
        } catch (final ConnectionException ce) {
            // Connection failures are swallowed here, so an unreachable server reads as not
            // expired.
            if (MapConfigInfo.DEBUG) {
                Log.e(mTag, "isDataUpdateNeeded :: cannot get the latest token value", ce);
            }
        }

        return false;
    }

    private String getTokenFromServer(final Bundle dataProviderRequestParams)
            throws ConnectionException {

        // Cleared first, so if every attempt fails or returns empty, the method ends with mToken
        // null.
        resetToken();

        final ITeSerra20ServerConnector serverConnector =
            (ITeSerra20ServerConnector) OverlayDataProviderServerConnector.TESERRA_2_0.getInstance();

        // i runs from 0 to 10, which is eleven attempts. An empty token retries at once, with no
        // wait.
        for (int i = 0; i <= 10; ++i) {
            try {
                final String newToken = serverConnector.getTokenFromServer(dataProviderRequestParams);
                if (TextUtils.isEmpty(newToken)) {
                    // The warning is logged only when the last attempt also returns an empty
                    // token; the method then returns null.
                    if (i == 10) {
                        Log.w(mTag, "Got an empty token from the server.");
                    }
                    continue;
                } else {
                    mLastTimeTokenReceived = ServiceUtils.getCurrentTimeMs();
                    mToken = newToken;

                    if (MapConfigInfo.DEBUG) {
                        Log.d(mTag, "getTokenFromServer :: got a new token");
                    }

                    break;
                }
            } catch (final ConnectionException ce) {
                // Attempts 0 to 9 wait and retry, and the eleventh failure propagates the
                // exception.
                if (i < 10) {
                    if (MapConfigInfo.DEBUG) {
                        Log.d(mTag, "getTokenFromServer :: " + "failed to get token. Retrying...");
                    }

                    // wait before the next attempt
                    synchronized (this) {
                        try {
                            // wait releases this object's monitor for up to 5000 ms, so other
                            // threads can enter the synchronized methods during the pause. An
                            // interrupt ends the retries and rethrows the connection failure.
                            this.wait(5000);
                        } catch (final InterruptedException e) {
                            throw ce;
                        }
                    }
                } else {
                    throw ce;
                }
            }
        }

        // This is the new token on success, or null when no attempt produced one.
        return mToken;
    }

    private void resetToken() {
        mToken = null;
        mLastTimeTokenReceived = 0;
    }

}
