package com.belronor.android.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Resources looked up by name: configuration files and servers name images, views and texts.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * @throws Resources.NotFoundException when the application has no such drawable
     */
    public static int getImageResourceId(String name, Context context) {
        final int id = getResourceId(name, "drawable", context);
        if (id == 0) {
            throw new Resources.NotFoundException("drawable " + name);
        }
        return id;
    }

    public static int getDrawableResourceId(String name, Context context, int defaultId) {
        return getResourceId(name, "drawable", context, defaultId);
    }

    public static int getRawResourceId(String name, Context context, int defaultId) {
        return getResourceId(name, "raw", context, defaultId);
    }

    public static int getViewId(String name, Context context, int defaultId) {
        return getResourceId(name, "id", context, defaultId);
    }

    /**
     * @return the string resource of that name, or null if there is none
     */
    public static String getString(String name, Context context) {
        final int id = getResourceId(name, "string", context);
        return id == 0 ? null : context.getString(id);
    }

    /**
     * @return the drawable of that name, or null if there is none
     */
    public static Drawable getResourceDrawable(String name, Context context) {
        final int id = getResourceId(name, "drawable", context);
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /**
     * @return the file name without folders and extension ("images/logo.png" gives "logo")
     */
    public static String getResourceBaseName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String baseName = fileName.substring(fileName.lastIndexOf('/') + 1);
        final int extensionStart = baseName.lastIndexOf('.');
        return extensionStart < 0 ? baseName : baseName.substring(0, extensionStart);
    }

    public static int applyAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /**
     * @return the opaque color seen when {@code topColor} is drawn over {@code bottomColor}
     */
    public static int blendColors(int topColor, int bottomColor) {
        final float a = Color.alpha(topColor) / 255f;
        return Color.rgb(
                Math.round(Color.red(topColor) * a + Color.red(bottomColor) * (1 - a)),
                Math.round(Color.green(topColor) * a + Color.green(bottomColor) * (1 - a)),
                Math.round(Color.blue(topColor) * a + Color.blue(bottomColor) * (1 - a)));
    }

    /**
     * @return black on a light background, white on a dark one
     */
    public static int getTextColor(int backgroundColor) {
        final int luminance = (299 * Color.red(backgroundColor) + 587 * Color.green(backgroundColor)
                + 114 * Color.blue(backgroundColor)) / 1000;
        return luminance > 127 ? Color.BLACK : Color.WHITE;
    }

    private static int getResourceId(String name, String type, Context context, int defaultId) {
        final int id = getResourceId(name, type, context);
        return id == 0 ? defaultId : id;
    }

    private static int getResourceId(String name, String type, Context context) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
