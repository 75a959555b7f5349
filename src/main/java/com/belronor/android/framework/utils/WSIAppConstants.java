package com.belronor.android.framework.utils;

import java.util.Locale;
import java.util.TimeZone;

public final class WSIAppConstants {

    public static final TimeZone GMT = Constants.GMT;

    public static final Locale SERVICE_LOCALE = Constants.SERVICE_LOCALE;

    /** Locale of the texts picked when the configuration has none for the device language. */
    public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

    private WSIAppConstants() {
    }
}
