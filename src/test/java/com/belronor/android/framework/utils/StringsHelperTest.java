/*
 * Checks that StringsHelper formats values in the chosen measurement units and that ParserUtils
 * falls back to its defaults on input it cannot read. The units settings object is changed in
 * place between assertions, so each assertion depends on the units set above it.
 */
package com.belronor.android.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.map.settings.measurementunits.PressureUnit;
import com.belronor.android.framework.map.settings.measurementunits.SpeedUnit;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StringsHelperTest {

    @Test
    public void valuesAreWrittenInTheChosenUnits() {
        final WSIApp app = (WSIApp) RuntimeEnvironment.getApplication();
        final Resources res = app.getResources();
        final WSIMapMeasurementUnitsSettings units = new WSIAppSettingsManagerImpl(app)
                .getSettings(WSIMapMeasurementUnitsSettings.class);

        // The two getTemperatureString calls differ in both the flag and the unit. Before the
        // switch to Celsius, 72 is chosen and shown with °F. After it, 22 is chosen, and with the
        // flag false no unit letter follows the degree sign.
        assertEquals("72°F", StringsHelper.getTemperatureString(res, 72, 22, true, null, units));
        units.setCurrentPressureUnits(PressureUnit.MB);
        assertEquals("1013.25 mb", StringsHelper.applyPressureUnitsForValue(res, 1013.25f, units));
        units.setCurrentTemperatureUnits(TemperatureUnit.C);
        units.setCurrentSpeedUnits(SpeedUnit.KPH);
        assertEquals("22°", StringsHelper.getTemperatureString(res, 72, 22, false, null, units));
        // (212 - 32) * 5 / 9 = 100, so 212 °F is written as 100°C.
        assertEquals("100°C", StringsHelper.applyTemperatureUnits(res, 212f, units));
        // 10 m/s times 3.6 gives 36 km/h.
        assertEquals("36 km/h", StringsHelper.applySpeedUnitsForMpsValue(res, 10f, units));
        assertEquals("phrase C", StringsHelper.getCorrectPhrase("phrase F", "phrase C", units));
        // a local date kept as GMT: 2030-01-07 00:30 GMT is a Monday wherever the device is
        assertEquals("Monday", StringsHelper.getDayOfWeek(new Date(1893976200000L), true, res, units));
        // The value is rounded to two decimals and given the first suffix when positive. A
        // negative value such as -74.006 loses its sign, becomes 74.01, and takes the second
        // suffix.
        assertEquals("40.71N", StringsHelper.formatMapCoordinates("N", "S", 40.7128f));
        assertEquals("74.01W", StringsHelper.formatMapCoordinates("E", "W", -74.006f));
    }

    @Test
    public void malformedValuesGiveTheDefaults() throws Exception {
        // 58.8 is rounded to 59, not truncated; text that is not a number returns the given
        // default.
        assertEquals(59, ParserUtils.intValue("58.8", 0));
        assertEquals(-1, ParserUtils.intValue("n/a", -1));
        assertFalse(ParserUtils.booleanValue((String) null));
        assertNull(ParserUtils.dateValue("june/1", new SimpleDateFormat("M/d", Locale.US)));
        // Spaces around the text are trimmed before parsing, so " 6/1 " parses the same as "6/1".
        assertEquals(new SimpleDateFormat("M/d", Locale.US).parse("6/1"),
                ParserUtils.dateValue(" 6/1 ", new SimpleDateFormat("M/d", Locale.US)));
    }
}
