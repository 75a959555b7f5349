package com.belronor.android.framework.yoursay;

import com.belronor.android.framework.utils.ParserUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Value helpers of the YourSay SDK: the parser's number values (0 when missing or malformed) and the SHA-1 hex digest.
 */
class WSIYourSaySdkUtils {

    /**
     * A mutable holder that lets the parser's anonymous listeners share a value.
     */
    static class TypedWrapper<T> extends com.belronor.android.framework.utils.TypedWrapper<T> {
    }

    static long getLongValue(String value) {
        return ParserUtils.longValue(value, 0);
    }

    static int getIntValue(String value) {
        return ParserUtils.intValue(value, 0);
    }

    static String getSHA1Str(String value) {
        try {
            final StringBuilder hex = new StringBuilder(40);
            for (byte b : MessageDigest.getInstance("SHA-1").digest(value.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private WSIYourSaySdkUtils() {
    }
}
