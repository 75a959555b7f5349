/*
 * A checked Exception with only three constructors; ConnectionException and XmlParseException
 * extend it, so catching it catches both.
 */
package com.belronor.android.framework.exception;

public class WxFrameworkException extends Exception {

    private static final long serialVersionUID = -2380536181427236702L;

    public WxFrameworkException() {
    }

    public WxFrameworkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public WxFrameworkException(String detailMessage) {
        super(detailMessage);
    }

}
