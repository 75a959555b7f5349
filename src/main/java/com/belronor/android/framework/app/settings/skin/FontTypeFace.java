package com.belronor.android.framework.app.settings.skin;

import android.graphics.Typeface;

/**
 * Font styles of the skin file: "normal", "bold", "italic", "bold_italic".
 */
public enum FontTypeFace {

    NORMAL(Typeface.NORMAL),
    BOLD(Typeface.BOLD),
    ITALIC(Typeface.ITALIC),
    BOLD_ITALIC(Typeface.BOLD_ITALIC);

    private final int mType;

    FontTypeFace(int type) {
        mType = type;
    }

    /**
     * @return the {@link Typeface} style
     */
    public int getType() {
        return mType;
    }

    /**
     * @return the style named by the text; NORMAL when it is unknown
     */
    public static FontTypeFace getTypeFromString(String style) {
        for (FontTypeFace typeFace : values()) {
            if (typeFace.name().equalsIgnoreCase(style)) {
                return typeFace;
            }
        }
        return NORMAL;
    }
}
