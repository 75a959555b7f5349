/*
 * Mutable skin values for a weather panel: an int background colour and a stroke colour.
 * WeatherTextPanel extends it with a font.
 */
package com.belronor.android.framework.app.settings.skin;

public class SimpleWeatherPanel {
	private int backgroundColor;
	private StrokeColor strokeColor;
	
	public int getBackgroundColor() {
		return backgroundColor;
	}
	public StrokeColor getStrokeColor() {
		return strokeColor;
	}
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	public void setStrokeColor(StrokeColor strokeColor) {
		this.strokeColor = strokeColor;
	}
	
}
