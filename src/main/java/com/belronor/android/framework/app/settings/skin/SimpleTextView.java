/*
 * Mutable skin for a text view, made of a font, a stroke colour and a shadow flag.
 * SkinHelper.skinTextView dereferences both the font and the stroke, so both must be set before it
 * is called.
 */
package com.belronor.android.framework.app.settings.skin;

public class SimpleTextView {
	private TextFont currentTextFont;
	private StrokeColor strokeColor;
	private boolean withShadow;

	public boolean isWithShadow() {
		return withShadow;
	}

	public StrokeColor getStrokeColor() {
		return strokeColor;
	}

	public TextFont getCurrentTextFont() {
		return currentTextFont;
	}

	public void setWithShadow(boolean withShadow) {
		this.withShadow = withShadow;
	}

	public void setStrokeColor(StrokeColor strokeColor) {
		this.strokeColor = strokeColor;
	}

	public void setCurrentTextFont(TextFont currentTextFont) {
		this.currentTextFont = currentTextFont;
	}
	
}
