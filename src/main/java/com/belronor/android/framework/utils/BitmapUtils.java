package com.belronor.android.framework.utils;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * @return the options holding the image size (outWidth, outHeight); the image is not decoded
     */
    public static BitmapFactory.Options decodeBitmapBounds(Resources res, int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        return options;
    }
}
