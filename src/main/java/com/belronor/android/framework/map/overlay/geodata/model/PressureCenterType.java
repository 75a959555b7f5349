/*
 * Classifies pressure centers as LOW, HIGH or NONE from free text, and gives each type a short
 * label, a color resource and text-paint setup. getPressureCenterTypeForStr maps an incoming
 * string to a constant. initPaint sets anti-aliasing, scaled text size and a scaled shadow; LOW
 * and HIGH then add their own color on top.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

import com.belronor.android.framework.R;

public enum PressureCenterType {
    /**
     * String.matches must cover the whole string, so "Low" or "LOW" maps here but "lowest" does
     * not.
     */
    LOW("(?i)(low)", "L", R.color.pressure_center_low_type_color) {
        @Override
        public void initPaint(Paint paint, double bitmapToScreenPixelsScaleFactor, Resources res) {
            super.initPaint(paint, bitmapToScreenPixelsScaleFactor, res);
            paint.setColor(res.getColor(getColorResId()));
        }
    },
    HIGH("(?i)(high)", "H", R.color.pressure_center_high_type_color) {
        @Override
        public void initPaint(Paint paint, double bitmapToScreenPixelsScaleFactor, Resources res) {
            super.initPaint(paint, bitmapToScreenPixelsScaleFactor, res);
            paint.setColor(res.getColor(getColorResId()));
        }
    },
    /**
     * Has a null pattern and null text, and -1 as its color id. It keeps the base initPaint, so no
     * color is set for it.
     */
    NONE(null, null, -1);

    private final String mStrPtrn;
    private final int mColorResId;
    private final String mText;

    public static PressureCenterType getPressureCenterTypeForStr(
            String pressureCenterTypeStr) {
        // Null or empty input, and text that no pattern matches, both give NONE. NONE is skipped
        // in the loop because its null pattern would make matches throw. LOW is tested before
        // HIGH.
        PressureCenterType pcType = NONE;
        if (!TextUtils.isEmpty(pressureCenterTypeStr)) {
            for (PressureCenterType type : PressureCenterType.values()) {
                if (NONE != type && pressureCenterTypeStr.matches(type.mStrPtrn)) {
                    pcType = type;
                    break;
                }
            }
        }
        return pcType;
    }

    public String getText() {
        return mText;
    }

    public int getColorResId() {
        return mColorResId;
    }

    void initPaint(Paint paint, double bitmapToScreenPixelsScaleFactor, Resources res) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        int shadowDelta = res.getDimensionPixelSize(
                R.dimen.pressure_center_overlay_text_shadow_delta);
        int shadowRadius = res.getDimensionPixelSize(
                R.dimen.pressure_center_overlay_text_shadow_radius);
        int shadowColor = res.getColor(
                R.color.pressure_center_overlay_text_shadow_color);
        int textSize = res.getDimensionPixelSize(
                R.dimen.pressure_center_overlay_text_size);
        // Dimension values arrive in pixels and are multiplied by the bitmap-to-screen factor. For
        // example, a 30 px text size with factor 1.5 becomes 45.0.
        paint.setTextSize(applyScaleFactor(bitmapToScreenPixelsScaleFactor, textSize));
        // The same scaled delta serves as both the x and y offset of the shadow.
        paint.setShadowLayer(applyScaleFactor(bitmapToScreenPixelsScaleFactor, shadowRadius),
                applyScaleFactor(bitmapToScreenPixelsScaleFactor, shadowDelta),
                applyScaleFactor(bitmapToScreenPixelsScaleFactor, shadowDelta), shadowColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    PressureCenterType(String pressureCenterTypeStrPtrn, String text,
                       int textColorResId) {
        mStrPtrn = pressureCenterTypeStrPtrn;
        mColorResId = textColorResId;
        mText = text;
    }

    /**
     * Multiplies in double precision, then narrows the result to float for the Paint setters.
     */
    private static float applyScaleFactor(double scaleFactor, float valueToApplyScaleFactor) {
        return (float) (((double) valueToApplyScaleFactor) * scaleFactor);
    }
}
