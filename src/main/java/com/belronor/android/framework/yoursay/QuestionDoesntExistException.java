/*
 * Unchecked exception signalling that a question no longer exists on the server; callers need not
 * declare or catch it.
 */
package com.belronor.android.framework.yoursay;

public class QuestionDoesntExistException extends RuntimeException {

    private static final long serialVersionUID = -6198061036879551004L;

    public QuestionDoesntExistException() {
        super();
    }

    public QuestionDoesntExistException(String detailMessage) {
        super(detailMessage);
    }
}
