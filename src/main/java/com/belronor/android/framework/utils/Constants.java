package com.belronor.android.framework.utils;

import java.util.Locale;
import java.util.TimeZone;

public final class Constants {

    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    /** Locale of the numbers and dates the services send. */
    public static final Locale SERVICE_LOCALE = Locale.US;

    private Constants() {
    }
}
