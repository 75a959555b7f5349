/*
 * Extends the overlay server connector with a call that fetches an access token for the given
 * request parameters and may throw ConnectionException.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.os.Bundle;

import com.belronor.android.framework.exception.ConnectionException;

public interface ITeSerra20ServerConnector extends IOverlayDataProviderServerConnector {

    String getTokenFromServer(final Bundle dataProviderRequestParams) throws ConnectionException;

}
