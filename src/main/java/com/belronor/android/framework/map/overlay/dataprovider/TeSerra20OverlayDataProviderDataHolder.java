/*
 * Data holder for TeSerra 2.0 that can also supply an access token for given request parameters.
 */
package com.belronor.android.framework.map.overlay.dataprovider;

import android.os.Bundle;

import com.belronor.android.framework.exception.ConnectionException;

interface TeSerra20OverlayDataProviderDataHolder extends OverlayDataProviderDataHolder {

    String getToken(final Bundle dataProviderRequestParams)
            throws ConnectionException;

}
