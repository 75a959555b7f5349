package com.belronor.android.framework.app.mrss.brightcove;

/**
 * An error a Brightcove feed reports for an item ({@code bc:code}, {@code bc:message}).
 */
public class BrightcoveError {

    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
