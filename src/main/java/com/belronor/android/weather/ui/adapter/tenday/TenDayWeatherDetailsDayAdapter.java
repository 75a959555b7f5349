/*
 * Binds one day's forecast onto a detail panel. The constructor looks up every view once by id,
 * applies the skin's fonts and separator colours, and keeps the views in fields. After that,
 * updateWithData fills those views from a DailyForecast, or blanks them through reset when the
 * forecast is null. The last step of each update decides which day and evening phrase rows are
 * visible and what their labels say. It does this from the short-phrase setting and from which
 * phrases are non-empty, then indents each phrase so it starts after its label.
 */
package com.belronor.android.weather.ui.adapter.tenday;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.skin.SimpleTextView;
import com.belronor.android.framework.app.settings.skin.SkinHelper;
import com.belronor.android.framework.app.settings.skin.TextFont;
import com.belronor.android.framework.app.ui.widget.StrokableTextView;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.map.settings.services.WSIMapServicesSettings;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.framework.utils.StringsHelper;
import com.belronor.android.weather.app.settings.skin.TenDayDetailView;
import com.belronor.android.weather.utils.WeatherAppUtilConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Only the value views and the phrase label views are kept in fields. The other labels are skinned
 * once during construction and are not touched again.
 */
public class TenDayWeatherDetailsDayAdapter {
    private StrokableTextView day;
    private TextView date;
    private TextView high;
    private TextView low;
    private TextView precip;
    private TextView uvIndex;
    private TextView sunrise;
    private TextView sunset;

    private TextView dayPhraseLable;
    private TextView dayPhrase;
    private TextView eveningPhrase;
    private TextView eveningPhraseLable;

    private ImageView weatherIcon;

    /**
     * All view lookups happen here, so the panel must contain every id used in the skin methods.
     * reset and updateWithData dereference the fields without null checks.
     */
    public TenDayWeatherDetailsDayAdapter(View dayDetailsPanel,
                                          TenDayDetailView tenDayDetailSkin,
                                          SimpleTextView dayOfWeek10DayDetailSkin) {
        init(dayDetailsPanel, tenDayDetailSkin, dayOfWeek10DayDetailSkin);
    }

    /**
     * Clears the value texts and shows the no-data icon. Phrase label texts and row visibility are
     * left as the last update set them.
     */
    public void reset() {
        day.setText("");
        date.setText("");
        high.setText("");
        low.setText("");
        precip.setText("");
        uvIndex.setText("");
        sunrise.setText("");
        sunset.setText("");
        dayPhrase.setText("");
        eveningPhrase.setText("");
        weatherIcon.setImageResource(WeatherAppUtilConstants.NO_DATA_ICON_ID);
    }

    public void updateWithData(DailyForecast forecast,
                               WSIAppSettingsManager settingsManager) {
        // A null forecast blanks the panel instead of failing on the getters below.
        if (forecast == null) {
            reset();
        } else {
            final WSIMapMeasurementUnitsSettings measurementUnitsSettings = settingsManager
                    .getSettings(WSIMapMeasurementUnitsSettings.class);

            // The drawable name is "wx_" followed by the icon code, so icon code 32 looks up
            // "wx_32". The no-data icon id is passed along with the name and context.
            weatherIcon.setImageResource(ResourceUtils.getDrawableResourceId("wx_"
                            + forecast.getIconCode(), date.getContext(),
                    WeatherAppUtilConstants.NO_DATA_ICON_ID));
            Resources res = day.getResources();
            day.setText(StringsHelper.getDayOfWeek(
                    forecast.getValidDateLocal(), false, res,
                    measurementUnitsSettings));
            low.setText(StringsHelper.getTemperatureString(
                    res,
                    forecast.getLoTempF(), forecast.getLoTempC(),
                    false, null, measurementUnitsSettings));
            high.setText(StringsHelper
                    .getTemperatureString(
                            res,
                            forecast.getHiTempF(),
                            forecast.getHiTempC(),
                            false, null, measurementUnitsSettings));
            // The chance is shown as-is with a percent sign, so 40 becomes "40%".
            precip.setText(forecast.getPrecipChance() + "%");


            // Joins the index, a separator from resources and the description, for example 5, the
            // separator and "Moderate".
            uvIndex.setText(forecast.getUvIdx() + res.getString(R.string.uv_index_separator) +
                    forecast.getUvDescr());

            SimpleDateFormat formatter = new SimpleDateFormat(res.getString(R.string.ten_day_detailed_date_pattern));
            // Formatting in GMT renders the Date's UTC fields rather than shifting them into the
            // device's zone. Sunrise and sunset inherit this zone too, because the same formatter
            // is reused.
            formatter.setTimeZone(WeatherAppUtilConstants.GMT);
            setFormattedDate(forecast.getValidDateLocal(), date, formatter);
            // applyPattern swaps only the pattern and keeps the GMT zone set above. DateTimeHelper
            // picks the 12-hour or 24-hour time pattern using the view's context.
            formatter.applyPattern(DateTimeHelper.chooseFormat(
                    R.string.ten_day_detailed_time_pattern,
                    R.string.ten_day_detailed_time_pattern_h24,
                    day.getContext()));
            // A null sunrise or sunset leaves its field empty rather than throwing.
            setFormattedDate(forecast.getSunrise(), sunrise, formatter);
            setFormattedDate(forecast.getSunset(), sunset, formatter);
            // Phrases come last. They read the settings manager separately for the short-phrase
            // flag and the units.
            composeForecastPhrase(forecast, settingsManager);
        }
    }

    private void composeForecastPhrase(DailyForecast forecast, WSIAppSettingsManager settingsManager) {

        // In short-phrase mode only the day row is shown, labelled with the details string. The
        // evening row is hidden whatever the night phrases hold.
        if (settingsManager.getSettings(WSIMapServicesSettings.class).isUseShortPhrase()) {
            dayPhraseLable.setVisibility(View.VISIBLE);
            dayPhrase.setVisibility(View.VISIBLE);
            // The label text must be set before wrapTextAroundLabel, because the indent is
            // measured from the label's current text.
            dayPhraseLable.setText(R.string.details);
            eveningPhraseLable.setVisibility(View.GONE);
            eveningPhrase.setVisibility(View.GONE);
            wrapTextAroundLabel(dayPhraseLable, dayPhrase, forecast.getShortPhrase());



        } else {
            final WSIMapMeasurementUnitsSettings measurementUnitsSettings = settingsManager
                    .getSettings(WSIMapMeasurementUnitsSettings.class);

            // getCorrectPhrase is given both the Fahrenheit and Celsius variants plus the units
            // settings. Each result is then tested for null or empty below.
            final String dayPhraseText = StringsHelper.getCorrectPhrase(
                    forecast.getPhraseDayF(), forecast.getPhraseDayC(),
                    measurementUnitsSettings);
            final String eveningPhraseText = StringsHelper.getCorrectPhrase(
                    forecast.getPhraseNightF(),
                    forecast.getPhraseNightC(), measurementUnitsSettings);


            // With both phrases present, the day row is labelled with the day string. The evening
            // label keeps whatever text the layout gave it, since it is never set in code.
            if (eveningPhraseText != null
                    && !"".equals(eveningPhraseText)
                    && dayPhraseText != null
                    && !"".equals(dayPhraseText)) {

                dayPhraseLable.setText(R.string.day);

                dayPhraseLable.setVisibility(View.VISIBLE);
                dayPhrase.setVisibility(View.VISIBLE);
                wrapTextAroundLabel(dayPhraseLable, dayPhrase, dayPhraseText);


                eveningPhraseLable.setVisibility(View.VISIBLE);
                eveningPhrase.setVisibility(View.VISIBLE);
                wrapTextAroundLabel(eveningPhraseLable, eveningPhrase, eveningPhraseText);

            } else if (dayPhraseText != null
                    && !"".equals(dayPhraseText)) {
                // With only a day phrase, the day row is relabelled with the details string and
                // the evening row is removed from layout with GONE.
                dayPhraseLable.setText(R.string.details);
                dayPhraseLable.setVisibility(View.VISIBLE);
                dayPhrase.setVisibility(View.VISIBLE);
                wrapTextAroundLabel(dayPhraseLable, dayPhrase, dayPhraseText);

                eveningPhraseLable.setVisibility(View.GONE);
                eveningPhrase.setVisibility(View.GONE);

            } else if (eveningPhraseText != null
                    && !"".equals(eveningPhraseText)) {

                // With only an evening phrase, the day row is removed. The evening row shows under
                // its layout-provided label.
                dayPhraseLable.setVisibility(View.GONE);
                dayPhrase.setVisibility(View.GONE);

                eveningPhraseLable.setVisibility(View.VISIBLE);
                eveningPhrase.setVisibility(View.VISIBLE);
                wrapTextAroundLabel(eveningPhraseLable, eveningPhrase, eveningPhraseText);
            } else {

                // With neither phrase, all four phrase views are GONE, so the bottom area takes no
                // space.
                dayPhraseLable.setVisibility(View.GONE);
                dayPhrase.setVisibility(View.GONE);

                eveningPhraseLable.setVisibility(View.GONE);
                eveningPhrase.setVisibility(View.GONE);
            }
        }

    }

    // Prefixes the text with enough spaces that it starts after the label drawn over it.
    private void wrapTextAroundLabel(TextView label, TextView value, String text) {
        // Needed width is the label's text width plus 5 pixels. It is divided by the width of one
        // space and rounded up: a 42-pixel label gives 47 / 6 = 7.83, so 8 spaces. Both widths use
        // the label's paint, so the indent is counted in label-font spaces even when the value
        // uses another font.
        float desiredTextWidth = label.getPaint().measureText(label.getText(), 0, label.getText().length())
                + 5f;
        float whitespaceWidth = label.getPaint().measureText(" ");
        int numberOfSpaces = (int) Math.ceil(desiredTextWidth / whitespaceWidth);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numberOfSpaces; i++) {
            sb.append(" ");
        }
        sb.append(text);
        value.setText(sb);
    }

    private void setFormattedDate(Date d, TextView v,
                                  SimpleDateFormat formatter) {
        // Null dates become an empty string, so a missing time clears text left over from a
        // previous forecast.
        v.setText((d == null) ? "" : formatter.format(d));
    }

    /**
     * Header, middle and bottom are independent, and each assigns its own fields. All three must
     * run before the object is used.
     */
    private void init(View dayDetailsPanel, TenDayDetailView tenDayDetailSkin, SimpleTextView dayOfWeek10DayDetailSkin) {
        skinHeader(dayDetailsPanel, tenDayDetailSkin, dayOfWeek10DayDetailSkin);
        skinMiddleArea(dayDetailsPanel, tenDayDetailSkin);
        skinBottom(dayDetailsPanel, tenDayDetailSkin);
    }

    private void skinBottom(View dayDetailsPanel, TenDayDetailView tenDayDetailSkin) {
        // The phrase labels and values both use the detail fonts, unlike the middle pairs, which
        // use the general label font.
        dayPhraseLable = (TextView) dayDetailsPanel
                .findViewById(R.id.ten_day_details_lable_day_phrase);
        dayPhrase = (TextView) dayDetailsPanel
                .findViewById(R.id.ten_day_details_value_day_phrase);
        skinLableAndValue(tenDayDetailSkin.getDetailLabelsTextFont(), tenDayDetailSkin.getDetailValuesTextFont(), dayPhraseLable, dayPhrase);

        eveningPhraseLable = (TextView) dayDetailsPanel
                .findViewById(R.id.ten_day_details_lable_evening_phrase);
        eveningPhrase = (TextView) dayDetailsPanel
                .findViewById(R.id.ten_day_details_value_evening_phrase);
        skinLableAndValue(tenDayDetailSkin.getDetailLabelsTextFont(), tenDayDetailSkin.getDetailValuesTextFont(), eveningPhraseLable, eveningPhrase);
    }

    private void skinMiddleArea(View dayDetailsPanel, TenDayDetailView tenDayDetailSkin) {
        // High uses the general values font, while the other middle pairs go through
        // skinMiddlePairs and get the detail values font. Switching high to skinMiddlePairs would
        // change its look.
        high = skinLableAndValue(dayDetailsPanel, tenDayDetailSkin.getLabelsTextFont(), tenDayDetailSkin.getValuesTextFont(), R.id.ten_day_details_lable_high, R.id.ten_day_details_value_high);
        low = skinMiddlePairs(dayDetailsPanel, tenDayDetailSkin, R.id.ten_day_details_lable_low, R.id.ten_day_details_value_low);
        precip = skinMiddlePairs(dayDetailsPanel, tenDayDetailSkin, R.id.ten_day_details_lable_precip, R.id.ten_day_details_value_precip);
        uvIndex = skinMiddlePairs(dayDetailsPanel, tenDayDetailSkin, R.id.ten_day_details_lable_uv_index, R.id.ten_day_details_value_uv_index);
        sunrise = skinMiddlePairs(dayDetailsPanel, tenDayDetailSkin, R.id.ten_day_details_lable_sunrise, R.id.ten_day_details_value_sunrise);
        sunset = skinMiddlePairs(dayDetailsPanel, tenDayDetailSkin, R.id.ten_day_details_lable_sunset, R.id.ten_day_details_value_sunset);
    }

    /**
     * Finds both views, applies one font to each and returns only the value view. The label is
     * skinned but not kept.
     */
    private TextView skinLableAndValue(View v, TextFont lableFont, TextFont valueFont, int lableId, int valueId) {
        TextView value = (TextView) v.findViewById(valueId);
        TextView lable = (TextView) v.findViewById(lableId);
        skinLableAndValue(lableFont, valueFont, lable, value);
        return value;
    }

    private void skinLableAndValue(TextFont lableFont, TextFont valueFont, TextView lable, TextView value) {
        SkinHelper.applyFontConfig(lableFont, lable);
        SkinHelper.applyFontConfig(valueFont, value);
    }

    /**
     * Pairs the general label font with the detail values font for the low, precipitation, UV,
     * sunrise and sunset rows.
     */
    private TextView skinMiddlePairs(View v, TenDayDetailView skin, int lableId, int valueId) {
        return skinLableAndValue(v, skin.getLabelsTextFont(), skin.getDetailValuesTextFont(), lableId, valueId);
    }

    private void skinHeader(View dayDetailsPanel, TenDayDetailView tenDayDetailSkin, SimpleTextView dayOfWeek10DayDetailSkin) {
        // The day view is cast to StrokableTextView and skinned from the separate day-of-week skin
        // rather than from a TextFont.
        day = (StrokableTextView) dayDetailsPanel.findViewById(R.id.weather_bar_day_day_text);
        SkinHelper.skinTextView(dayOfWeek10DayDetailSkin, day);

        date = (TextView) dayDetailsPanel.findViewById(R.id.weather_bar_day_date_text);
        SkinHelper.applyFontConfig(tenDayDetailSkin.getTenDayDateTextFont(), date);

        weatherIcon = (ImageView) dayDetailsPanel.findViewById(R.id.weather_bar_day_weather_icon);

        // Separator colours are applied once here. The separators are not kept in fields, so
        // updates never recolour them.
        dayDetailsPanel.findViewById(R.id.ten_day_details_header_top_separator).setBackgroundColor(tenDayDetailSkin.getHeaderTopSeparator());
        dayDetailsPanel.findViewById(R.id.ten_day_details_header_bottom_separator).setBackgroundColor(tenDayDetailSkin.getHeaderBottomSeparator());
        dayDetailsPanel.findViewById(R.id.ten_day_details_middle_top_separator).setBackgroundColor(tenDayDetailSkin.getMiddleTopSeparator());
        dayDetailsPanel.findViewById(R.id.ten_day_details_middle_bottom_separator).setBackgroundColor(tenDayDetailSkin.getMiddleBottomSeparator());
    }

}
