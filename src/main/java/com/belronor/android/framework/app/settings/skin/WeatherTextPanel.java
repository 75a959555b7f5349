/*
 * Weather-panel skin that adds a text font to the inherited background and stroke colours.
 */
package com.belronor.android.framework.app.settings.skin;

public class WeatherTextPanel extends SimpleWeatherPanel {

	private TextFont currentTextFont;	
	public TextFont getCurrentTextFont() {
		return currentTextFont;
	}
	public void setCurrentTextFont(TextFont currentTextFont) {
		this.currentTextFont = currentTextFont;
	}
	
}
