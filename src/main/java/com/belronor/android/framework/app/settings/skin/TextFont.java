/*
 * Immutable font: builds a Typeface from a family name and a style that FontTypeFace looks up from
 * the feature string, and keeps a text colour.
 */
package com.belronor.android.framework.app.settings.skin;

import android.graphics.Typeface;

public class TextFont {
	private final Typeface typeface;
	private final int color;
	
	public TextFont(String source,int size, String feature, int color) {	
		typeface = Typeface.create(source,FontTypeFace.getTypeFromString(feature).getType());
		this.color = color;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public int getColor() {
		return color;
	}
	
	
	
}
