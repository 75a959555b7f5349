/*
 * Exception type for access failures in the framework; its constructors only pass an optional
 * message and cause on to WxFrameworkException and add no state of their own.
 */
package com.belronor.android.framework.exception;

public class AccessException extends WxFrameworkException {

    private static final long serialVersionUID = 2178636183242165315L;

    public AccessException() {
    }

    /**
     * @param detailMessage
     * @param throwable
     */
    public AccessException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * @param detailMessage
     */
    public AccessException(String detailMessage) {
        super(detailMessage);
    }

}
