/*
 * A WxFrameworkException subtype that only passes a message, and optionally a cause, to its
 * parent, so it can be caught separately.
 */
package com.belronor.android.framework.exception;

public class XmlParseException extends WxFrameworkException {

    private static final long serialVersionUID = 7134915527465612239L;

    public XmlParseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public XmlParseException(String detailMessage) {
        super(detailMessage);
    }

}
