/*
 * A WxFrameworkException subtype that only passes a message, and optionally a cause, to its
 * parent, so it can be caught on its own.
 */
package com.belronor.android.framework.exception;

public class ConnectionException extends WxFrameworkException {

    private static final long serialVersionUID = -4187623160781523301L;

    public ConnectionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ConnectionException(String detailMessage) {
        super(detailMessage);
    }

}
