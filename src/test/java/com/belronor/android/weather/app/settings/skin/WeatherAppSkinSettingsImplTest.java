/*
 * Parses a small Skin document into WeatherAppSkinSettingsImpl through SettingsFileParser and
 * checks how bad and missing values come out. The color name "bluish" leaves the local layer color
 * at Color.BLUE, the malformed "#zz" background gives transparent, and the Font element's color
 * and bold style are taken as written. Panels the document never names still return skins with
 * fonts and colors set, except the video list skin.
 */
package com.belronor.android.weather.app.settings.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.Typeface;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.map.SettingsFileParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherAppSkinSettingsImplTest {

    @Test
    public void omittedPanelsGetDefaultsAndBadColorsAreRejected() throws Exception {
        final WSIApp app = (WSIApp) RuntimeEnvironment.getApplication();
        final WeatherAppSkinSettingsImpl skin = new WeatherAppSkinSettingsImpl(app, new WSIAppSettingsManagerImpl(app));
        // The XML names only LocalLayerColor and TenDayPanel, so every assertion from the hourly
        // panel on checks a default.
        SettingsFileParser.parse("Skin", "<Skin><LocalLayerColor>bluish</LocalLayerColor>"
                + "<TenDayPanel backgroundColor='#zz'><Font name='day' style='bold' color='#FF00FF00'/></TenDayPanel></Skin>", skin);

        assertEquals(Color.BLUE, skin.getLocalLayerColor());
        assertEquals(Color.TRANSPARENT, skin.getTenDayPanelSkin().getBackgroundColor());
        // The color attribute is kept with its alpha byte: 0xFF00FF00 is opaque green in ARGB.
        assertEquals(0xFF00FF00, skin.getTenDayPanelSkin().getDayTextFont().getColor());
        assertEquals(Typeface.BOLD, skin.getTenDayPanelSkin().getDayTextFont().getTypeface().getStyle());
        assertNotNull(skin.getHourlyContentPanelSkin().getHourText().getCurrentTextFont());
        assertNotNull(skin.getDayOfWeekText10DaysSkin().getStrokeColor());
        assertNotNull(skin.getTenDayDetailViewSkin().getDetailValuesTextFont());
        // Unlike the other omitted panels, the video list skin gets no default and stays null.
        assertNull(skin.getVideoListViewSkin());
        // With no default locations in the document, the zip codes come back as an empty array,
        // not null.
        assertEquals(0, skin.getDefaultLocationsZipCodes().length);
    }
}
