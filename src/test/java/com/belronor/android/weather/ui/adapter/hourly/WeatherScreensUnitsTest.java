/*
 * Checks, without any activity, that the hourly and ten-day adapters format temperature and wind
 * by the units setting. It fetches New York weather once from the StandInServer, builds both
 * adapters on freshly inflated layouts with the configured skins, and renders the same data twice:
 * first in the default °F and mph, then after switching the settings to °C and km/h. The expected
 * strings are built from the fetched forecast itself, so the test needs no fixed weather values.
 */
package com.belronor.android.weather.ui.adapter.hourly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.app.weather.HourlyForecast;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.app.weather.WeatherInfoUpdateListener;
import com.belronor.android.framework.map.settings.measurementunits.SpeedUnit;
import com.belronor.android.framework.map.settings.measurementunits.TemperatureUnit;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.host.StandInServer;
import com.belronor.android.weather.app.settings.skin.WeatherAppSkinSettings;
import com.belronor.android.weather.ui.adapter.tenday.TenDayWeatherBarAdapter;
import com.welrario.android.weather.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WeatherScreensUnitsTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void unitsSettingDecidesWhatTheAdaptersShow() throws Exception {
        final WSIApp app = (WSIApp) RuntimeEnvironment.getApplication();
        final WSIAppSettingsManager settings = app.getDataLayerAccessor().getSettingsManager();
        // Capacity 1 is enough for the single update; the listener passes the result to the test
        // thread through it.
        final BlockingQueue<WeatherInfo> received = new ArrayBlockingQueue<WeatherInfo>(1);
        app.getDataLayerAccessor().getWeatherDataProvider().updateWeatherForecastData(new Location("USNY0996",
                "New York", 40.71, -74.01, "New York", "NY", "United States", "New York", "10001"),
                new WeatherInfoUpdateListener() {
                    @Override
                    public void onPreWeatherInfoUpdate() {
                    }

                    @Override
                    public void onWeatherInfoUpdated(WeatherInfo weatherInfo) {
                        received.add(weatherInfo);
                    }

                    @Override
                    public void onWeatherInfoUpdateFailed() {
                    }
                });
        // Waits up to 30 seconds; on a timeout info is null and the code below fails.
        final WeatherInfo info = received.poll(30, TimeUnit.SECONDS);

        final WeatherAppSkinSettings skin = settings.getSettings(WeatherAppSkinSettings.class);
        final LayoutInflater inflater = LayoutInflater.from(app);
        final View hourly = inflater.inflate(R.layout.fragment_hourly_forecast, null);
        final HourlyWeatherListAdapter hours = new HourlyWeatherListAdapter(
                (ViewGroup) hourly.findViewById(R.id.hourly_forecarst_view), skin.getHourlyHeaderPanelSkin(),
                skin.getHourlyContentPanelSkin(), skin.getHourlyTempPanelSkin(), 24);
        final View tenDay = inflater.inflate(R.layout.fragment_ten_day_forecast, null);
        final TenDayWeatherBarAdapter days = new TenDayWeatherBarAdapter(tenDay.findViewById(R.id.weather_bar_days),
                skin.getTenDayPanelSkin(), skin.getTempLimit10MinSkin(), skin.getTempLimit10MaxSkin(),
                skin.getPrecipPercent10Skin(), skin.getDayOfWeekText10DaysSkin(), 10, null);
        // the table starts with the first hour not yet past
        HourlyForecast hour = null;
        // Keeps the first hour in list order whose time is not before now, matching the row the
        // table starts with; hour stays null if every hour is past.
        for (HourlyForecast h : info.getHourlyForecasts()) {
            if (hour == null && h.getValidDateUtc().getTime() >= System.currentTimeMillis()) {
                hour = h;
            }
        }
        // Index 1, the second daily forecast, is what the test expects the day0 row to show.
        final DailyForecast day = info.getDailyForecasts().get(1);

        // Defaults are °F and mph; the ten-day high shows only a bare degree sign.
        assertShown(hourly, hours, tenDay, days, info, settings, hour.getTempF() + "°F",
                hour.getWndDirCardinal() + " " + hour.getWindSpdMph() + " mph", day.getHiTempF() + "°");
        // The units object comes from the same settings manager the adapters are handed, so
        // changing it changes what their next update reads.
        final WSIMapMeasurementUnitsSettings units = settings.getSettings(WSIMapMeasurementUnitsSettings.class);
        units.setCurrentTemperatureUnits(TemperatureUnit.C);
        units.setCurrentSpeedUnits(SpeedUnit.KPH);
        assertShown(hourly, hours, tenDay, days, info, settings, hour.getTempC() + "°C",
                hour.getWndDirCardinal() + " " + hour.getWindSpdKph() + " km/h", day.getHiTempC() + "°");
        // If the °C and °F numbers were equal, the second assertShown could pass without any
        // conversion, so this guards the test.
        assertTrue(hour.getTempC() != hour.getTempF() && day.getHiTempC() != day.getHiTempF());
    }

    private static void assertShown(View hourly, HourlyWeatherListAdapter hours, View tenDay,
            TenDayWeatherBarAdapter days, WeatherInfo info, WSIAppSettingsManager settings, String temp, String wind,
            String high) {
        // Each update reads the units from settings, so calling it again after the change
        // re-renders the same info in the new units.
        hours.update(info, settings);
        days.update(info, settings);
        assertEquals(temp, text(hourly, R.id.weather_bar_hour0, R.id.hourly_list_row_temp));
        assertEquals(wind, text(hourly, R.id.weather_bar_hour0, R.id.hourly_list_row_wind));
        assertEquals(high, text(tenDay, R.id.weather_bar_day0, R.id.weather_bar_day_temp_max));
    }

    private static String text(View root, int row, int id) {
        // Finds the row first and then the field inside it, because every row uses the same field
        // ids.
        return ((TextView) root.findViewById(row).findViewById(id)).getText().toString();
    }
}
