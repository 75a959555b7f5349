/*
 * Converts strings from SAX attributes or element text into numbers, booleans and dates, returning
 * a fallback instead of throwing. Attribute overloads look the value up with stringValue and pass
 * it to the string overloads, so both paths share one parsing rule. Values are trimmed before
 * parsing, so surrounding whitespace never causes a fallback.
 */
package com.belronor.android.framework.utils;

import org.xml.sax.Attributes;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Null-safe conversion of XML text and attribute values: a missing or malformed value gives the
 * default (numbers), null (dates) or false (booleans).
 */
public final class ParserUtils {

    private ParserUtils() {
    }

    public static String stringValue(Attributes attributes, String name) {
        // Tries the attribute with an empty namespace URI first, then the qualified-name lookup,
        // so the attribute is found whether or not the parser reports namespaces.
        String value = attributes.getValue("", name);
        return value != null ? value : attributes.getValue(name);
    }

    public static int intValue(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // On failure the text is retried as a float and rounded, so "58.8" gives 59, while
            // "abc" gives the default because floatValue returns it.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // decimal text such as "58.8"
            return Math.round(floatValue(value, defaultValue));
        }
    }

    public static int intValue(Attributes attributes, String name, int defaultValue) {
        return intValue(stringValue(attributes, name), defaultValue);
    }

    public static float floatValue(String value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float floatValue(Attributes attributes, String name, float defaultValue) {
        return floatValue(stringValue(attributes, name), defaultValue);
    }

    public static long longValue(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long longValue(Attributes attributes, String name, long defaultValue) {
        return longValue(stringValue(attributes, name), defaultValue);
    }

    public static double doubleValue(Attributes attributes, String name, double defaultValue) {
        final String value = stringValue(attributes, name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean booleanValue(String value) {
        // Null gives false; Boolean.parseBoolean accepts "true" in any letter case and treats
        // everything else, including "1" or "yes", as false.
        return value != null && Boolean.parseBoolean(value.trim());
    }

    public static boolean getBooleanValue(String value) {
        return booleanValue(value);
    }

    public static boolean booleanValue(Attributes attributes, String name) {
        return booleanValue(stringValue(attributes, name));
    }

    /**
     * Parses a date with a shared format; the format is locked, as DateFormat is not thread-safe.
     */
    public static Date dateValue(String value, DateFormat format) {
        if (value == null) {
            return null;
        }
        // The lock only excludes other code that locks this same format object, such as other
        // calls to this method.
        synchronized (format) {
            try {
                return format.parse(value.trim());
            } catch (ParseException e) {
                // Unparseable text gives null, the same result as a missing value.
                return null;
            }
        }
    }

    public static Date dateValue(Attributes attributes, String name, DateFormat format) {
        return dateValue(stringValue(attributes, name), format);
    }
}
