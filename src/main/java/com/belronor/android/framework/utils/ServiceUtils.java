package com.belronor.android.framework.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ServiceUtils {

    private static final String TAG = ServiceUtils.class.getSimpleName();

    private ServiceUtils() {
    }

    public static long getCurrentTimeMs() {
        return System.currentTimeMillis();
    }

    public static float applyScreenDensity(Resources res, int value) {
        return value * res.getDisplayMetrics().density;
    }

    public static Set<String> getStringArrParamAsSetFromBundle(Bundle bundle, String key) {
        final String[] values = bundle.getStringArray(key);
        return values == null ? new HashSet<String>() : new HashSet<String>(Arrays.asList(values));
    }

    /**
     * Tile rows are numbered from the north in the map and from the south on the tile server.
     */
    public static int invertTileCoordinate(int y, int zoom) {
        return (1 << zoom) - 1 - y;
    }

    /**
     * @return the image at the URL, or null when it can't be loaded
     */
    public static Bitmap loadBitmap(String url) {
        try {
            final InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            if (AppConfigInfo.DEBUG) Log.d(TAG, "loadBitmap :: failed to load " + url, e);
            return null;
        }
    }

    public static String getMd5Sum(byte[] data) {
        try {
            final StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static float getRatio(int part, int total) {
        return total == 0 ? 0 : (float) part / total;
    }

    /**
     * @return the ratio in whole percents (0.42 gives "42")
     */
    public static String formatFloatToPercents(float ratio) {
        return String.valueOf(Math.round(ratio * 100));
    }

    public static double calculateSegmentLength(PointF from, PointF to) {
        return Math.hypot(to.x - from.x, to.y - from.y);
    }

    /**
     * @return the cosine of the direction from {@code from} to {@code to}
     */
    public static double calculateCos(PointF from, PointF to) {
        return (to.x - from.x) / calculateSegmentLength(from, to);
    }

    /**
     * @return the sine of the direction from {@code from} to {@code to}
     */
    public static double calculateSin(PointF from, PointF to) {
        return (to.y - from.y) / calculateSegmentLength(from, to);
    }

    /**
     * @return the angle (radians, -PI..PI) of the point as seen from the center
     */
    public static double calculateASin(PointF center, PointF point) {
        return Math.atan2(point.y - center.y, point.x - center.x);
    }

    public static double convertToPositiveAngleIfNecessary(double angleRadians) {
        return angleRadians < 0 ? angleRadians + 2 * Math.PI : angleRadians;
    }

    public static void calculatePointOnCircle(PointF center, double angleRadians, float radius,
            PointF result) {
        result.x = (float) (center.x + radius * Math.cos(angleRadians));
        result.y = (float) (center.y + radius * Math.sin(angleRadians));
    }
}
