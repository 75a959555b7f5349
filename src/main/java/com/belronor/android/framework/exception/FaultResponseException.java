/*
 * Framework exception for a fault response; both constructors need a message and pass it, with an
 * optional cause, to WxFrameworkException.
 */
package com.belronor.android.framework.exception;

public class FaultResponseException extends WxFrameworkException {

    private static final long serialVersionUID = 5965228690264137734L;

    public FaultResponseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public FaultResponseException(String detailMessage) {
        super(detailMessage);
    }

}
