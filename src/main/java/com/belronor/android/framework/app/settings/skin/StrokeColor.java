/*
 * Immutable pair of a stroke width, which is applied as the paint's stroke width, and an int
 * colour.
 */
package com.belronor.android.framework.app.settings.skin;

public class StrokeColor {
	
	private final int size;
	private final int rgbColor;
	
	public StrokeColor(int size, int rgbColor) {
		super();
		this.size = size;
		this.rgbColor = rgbColor;
	}
	
	public int getSize() {
		return size;
	}
	
	public int getRgbColor() {
		return rgbColor;
	}
	
}
