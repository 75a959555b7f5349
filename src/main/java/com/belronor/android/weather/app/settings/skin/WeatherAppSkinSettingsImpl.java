/*
 * Reads the skin settings file and serves the panel looks built from it. The inner
 * WeatherAppSkinSettingsParser registers android.sax listeners. Each panel element's attributes
 * become a PanelValues, its Font and Stroke children are added to that PanelValues, and the
 * DisplayCopyright, LocalLayerColor and ZipCode elements go into fields of the parser.
 * onAfterSettingsParse then builds one Skin from the collected PanelValues and publishes it, with
 * the other values, into the volatile fields the getters read. Until then the getters serve a Skin
 * built from an empty map, so every panel has its default look.
 */
package com.belronor.android.weather.app.settings.skin;

import android.graphics.Color;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.skin.SimpleTextView;
import com.belronor.android.framework.app.settings.skin.SimpleWeatherPanel;
import com.belronor.android.framework.app.settings.skin.StrokeColor;
import com.belronor.android.framework.app.settings.skin.TextFont;
import com.belronor.android.framework.app.settings.skin.WeatherTextPanel;
import com.belronor.android.framework.map.AbstractWSIAppSettingsImpl;
import com.belronor.android.framework.map.AbstractWSIAppSettingsParser;
import com.belronor.android.framework.map.WSIAppSettingsParser;
import com.belronor.android.framework.utils.ParserUtils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The skin file: one element per panel (named as its getter, e.g. &lt;TenDayPanel&gt;), whose
 * attributes are its colors ("#AARRGGBB"), with &lt;Font name="..." family="..." size="..."
 * style="..." color="..."/&gt; children for its fonts, &lt;Stroke size="..." color="..."/&gt; for
 * its stroke and a withShadow attribute; parts the file omits get default values. Also the
 * default locations, the copyright switch and the local layer color.
 */
public class WeatherAppSkinSettingsImpl extends AbstractWSIAppSettingsImpl implements WeatherAppSkinSettings {

    /**
     * The panel element names the parser listens for and that Skin fills with defaults. A name
     * missing from this list is neither parsed nor defaulted, so Skin's lookup for it would return
     * null.
     */
    private static final String[] PANELS = {"CurrentCondition", "CurrentConditionTitle", "WeatherPanel",
            "TempLimitMin", "TempLimitMax", "DayOfWeekText", "TenDayPanel", "TempLimit10Min", "TempLimit10Max",
            "PrecipPercent10", "DayOfWeekText10Days", "TenDayDetailView", "DayOfWeekText10DayDetailView",
            "HourlyHeaderPanel", "HourlyContentPanel", "HourlyTempPanel", "VideoListView"};

    /**
     * Replaced as a whole object, so a getter on another thread sees either the old set of panels
     * or the new one, never a mix. The empty map gives every panel its default look before any
     * parse.
     */
    private volatile Skin mSkin = new Skin(new HashMap<String, PanelValues>());

    /**
     * Never null: empty until a parse, then the ZipCode texts in file order.
     */
    private volatile String[] mDefaultLocationsZipCodes = new String[0];

    private volatile boolean mDisplayCopyright;

    /**
     * Stays blue when the file has no LocalLayerColor element or its text is not a valid color.
     */
    private volatile int mLocalLayerColor = Color.BLUE;

    public WeatherAppSkinSettingsImpl(WSIApp wsiApp, WSIAppSettingsManager settingsManager) {
        super(wsiApp, settingsManager);
    }

    @Override
    public WSIAppSettingsParser createParser() {
        return new WeatherAppSkinSettingsParser();
    }

    @Override
    public WeatherAppSkinSettings asWeatherAppSkinSettings() {
        return this;
    }

    @Override
    public boolean isWeatherAppSkinSettings() {
        return true;
    }

    @Override
    public String[] getDefaultLocationsZipCodes() {
        return mDefaultLocationsZipCodes;
    }

    @Override
    public boolean isDisplayCopyright() {
        return mDisplayCopyright;
    }

    @Override
    public int getLocalLayerColor() {
        return mLocalLayerColor;
    }

    @Override
    public CurrentCondition getCurrentConditionSkin() {
        return mSkin.mCurrentCondition;
    }

    @Override
    public SimpleTextView getCurrentConditionTitleSkin() {
        return mSkin.mCurrentConditionTitle;
    }

    @Override
    public TenDayPanel getWeatherPanelSkin() {
        return mSkin.mWeatherPanel;
    }

    @Override
    public WeatherTextPanel getTempLimitMinSkin() {
        return mSkin.mTempLimitMin;
    }

    @Override
    public WeatherTextPanel getTempLimitMaxSkin() {
        return mSkin.mTempLimitMax;
    }

    @Override
    public SimpleTextView getDayOfWeekTextSkin() {
        return mSkin.mDayOfWeekText;
    }

    @Override
    public TenDayPanel getTenDayPanelSkin() {
        return mSkin.mTenDayPanel;
    }

    @Override
    public WeatherTextPanel getTempLimit10MinSkin() {
        return mSkin.mTempLimit10Min;
    }

    @Override
    public WeatherTextPanel getTempLimit10MaxSkin() {
        return mSkin.mTempLimit10Max;
    }

    @Override
    public WeatherTextPanel getPrecipPercent10Skin() {
        return mSkin.mPrecipPercent10;
    }

    @Override
    public SimpleTextView getDayOfWeekText10DaysSkin() {
        return mSkin.mDayOfWeekText10Days;
    }

    @Override
    public TenDayDetailView getTenDayDetailViewSkin() {
        return mSkin.mTenDayDetailView;
    }

    @Override
    public SimpleTextView getDayOfWeekText10DayDetailViewSkin() {
        return mSkin.mDayOfWeekText10DayDetailView;
    }

    @Override
    public HourlyHeaderPanel getHourlyHeaderPanelSkin() {
        return mSkin.mHourlyHeaderPanel;
    }

    @Override
    public HourlyContentPanel getHourlyContentPanelSkin() {
        return mSkin.mHourlyContentPanel;
    }

    @Override
    public WeatherTextPanel getHourlyTempPanelSkin() {
        return mSkin.mHourlyTempPanel;
    }

    @Override
    public VideoListView getVideoListViewSkin() {
        return mSkin.mVideoListView;
    }

    /**
     * Falls back to defaultColor both for a missing value and for one Color.parseColor rejects.
     * Surrounding spaces are trimmed first, so " #80FF0000 " parses, while "#12345" throws
     * IllegalArgumentException and gives the default.
     */
    private static int colorValue(String color, int defaultColor) {
        if (color == null) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /**
     * What the skin file says about one panel.
     */
    private static class PanelValues {

        /**
         * The font used for any name the panel's entry lacks: white, size 0, with no family or
         * style.
         */
        private static final TextFont DEFAULT_FONT = new TextFont(null, 0, null, Color.WHITE);

        /**
         * A zero-width transparent stroke, used when the panel has no Stroke child.
         */
        private static final StrokeColor DEFAULT_STROKE = new StrokeColor(0, Color.TRANSPARENT);

        /**
         * Copied because a SAX Attributes object is valid only during the start callback that
         * receives it.
         */
        private final Attributes mColors;

        /**
         * Filled by the parser's Font listener and keyed by the Font element's name attribute; a
         * later Font with the same name replaces the earlier one.
         */
        private final Map<String, TextFont> mFonts = new HashMap<String, TextFont>();

        /**
         * When a panel has several Stroke children, the last one wins.
         */
        private StrokeColor mStroke = DEFAULT_STROKE;

        PanelValues(Attributes attributes) {
            mColors = new AttributesImpl(attributes);
        }

        /**
         * A missing or unparsable color comes out transparent; for example, a panel with no
         * backgroundColor attribute gets Color.TRANSPARENT.
         */
        int color(String name) {
            return colorValue(mColors.getValue("", name), Color.TRANSPARENT);
        }

        TextFont font(String name) {
            final TextFont font = mFonts.get(name);
            return font != null ? font : DEFAULT_FONT;
        }

        /**
         * Combines the named font, the panel's stroke and its withShadow attribute into a new text
         * view each time.
         */
        SimpleTextView textView(String fontName) {
            final SimpleTextView textView = new SimpleTextView();
            textView.setCurrentTextFont(font(fontName));
            textView.setStrokeColor(mStroke);
            textView.setWithShadow(ParserUtils.booleanValue(mColors, "withShadow"));
            return textView;
        }

        <P extends SimpleWeatherPanel> P panel(P panel) {
            // Returns the same panel it was given, so callers can configure it and assign it in
            // one expression.
            panel.setBackgroundColor(color("backgroundColor"));
            panel.setStrokeColor(mStroke);
            return panel;
        }

        <P extends WeatherTextPanel> P textPanel(P panel) {
            // Sets the background and stroke through panel(), then applies the font named "text".
            panel(panel).setCurrentTextFont(font("text"));
            return panel;
        }
    }

    /**
     * The panels built from the skin file, with defaults for what it omits.
     */
    private static class Skin {

        final CurrentCondition mCurrentCondition;
        final SimpleTextView mCurrentConditionTitle;
        final TenDayPanel mWeatherPanel;
        final WeatherTextPanel mTempLimitMin;
        final WeatherTextPanel mTempLimitMax;
        final SimpleTextView mDayOfWeekText;
        final TenDayPanel mTenDayPanel;
        final WeatherTextPanel mTempLimit10Min;
        final WeatherTextPanel mTempLimit10Max;
        final WeatherTextPanel mPrecipPercent10;
        final SimpleTextView mDayOfWeekText10Days;
        final TenDayDetailView mTenDayDetailView;
        final SimpleTextView mDayOfWeekText10DayDetailView;
        final HourlyHeaderPanel mHourlyHeaderPanel;
        final HourlyContentPanel mHourlyContentPanel;
        final WeatherTextPanel mHourlyTempPanel;
        final VideoListView mVideoListView;

        /**
         * Takes the parser's map and adds one shared empty PanelValues for every name in PANELS
         * that the file lacked, so each lookup below is non-null. The map passed in is changed in
         * place.
         */
        Skin(Map<String, PanelValues> panels) {
            // This shared empty entry also marks an absent VideoListView, which is detected below
            // by reference.
            final PanelValues none = new PanelValues(new AttributesImpl());
            for (String name : PANELS) {
                if (!panels.containsKey(name)) {
                    panels.put(name, none);
                }
            }
            final PanelValues currentCondition = panels.get("CurrentCondition");
            // The current-condition panel gets the common background, stroke and "text" font, plus
            // its own alternative background and two more fonts.
            mCurrentCondition = currentCondition.textPanel(new CurrentCondition());
            mCurrentCondition.setAlternativeBackgroundColor(currentCondition.color("alternativeBackgroundColor"));
            mCurrentCondition.setValuesTextFont(currentCondition.font("values"));
            mCurrentCondition.setLabelsTextFont(currentCondition.font("labels"));
            mCurrentConditionTitle = panels.get("CurrentConditionTitle").textView("text");
            mWeatherPanel = tenDayPanel(panels.get("WeatherPanel"));
            mTempLimitMin = panels.get("TempLimitMin").textPanel(new WeatherTextPanel());
            mTempLimitMax = panels.get("TempLimitMax").textPanel(new WeatherTextPanel());
            mDayOfWeekText = panels.get("DayOfWeekText").textView("text");
            mTenDayPanel = tenDayPanel(panels.get("TenDayPanel"));
            mTempLimit10Min = panels.get("TempLimit10Min").textPanel(new WeatherTextPanel());
            mTempLimit10Max = panels.get("TempLimit10Max").textPanel(new WeatherTextPanel());
            mPrecipPercent10 = panels.get("PrecipPercent10").textPanel(new WeatherTextPanel());
            mDayOfWeekText10Days = panels.get("DayOfWeekText10Days").textView("text");

            // TenDayDetailView is not built through panel(), so each of its colors and fonts is
            // set one by one.
            final PanelValues detailView = panels.get("TenDayDetailView");
            mTenDayDetailView = new TenDayDetailView();
            mTenDayDetailView.setBackgroundColor(detailView.color("backgroundColor"));
            mTenDayDetailView.setAlternativeBackgroundColor(detailView.color("alternativeBackgroundColor"));
            mTenDayDetailView.setOutlineColor(detailView.color("outlineColor"));
            mTenDayDetailView.setHeaderTopSeparator(detailView.color("headerTopSeparator"));
            mTenDayDetailView.setHeaderBottomSeparator(detailView.color("headerBottomSeparator"));
            mTenDayDetailView.setMiddleTopSeparator(detailView.color("middleTopSeparator"));
            mTenDayDetailView.setMiddleBottomSeparator(detailView.color("middleBottomSeparator"));
            mTenDayDetailView.setTenDayDateTextFont(detailView.font("tenDayDate"));
            mTenDayDetailView.setLabelsTextFont(detailView.font("labels"));
            mTenDayDetailView.setValuesTextFont(detailView.font("values"));
            mTenDayDetailView.setDetailLabelsTextFont(detailView.font("detailLabels"));
            mTenDayDetailView.setDetailValuesTextFont(detailView.font("detailValues"));
            mDayOfWeekText10DayDetailView = panels.get("DayOfWeekText10DayDetailView").textView("text");

            final PanelValues hourlyHeader = panels.get("HourlyHeaderPanel");
            mHourlyHeaderPanel = hourlyHeader.textPanel(new HourlyHeaderPanel());
            mHourlyHeaderPanel.setDateTextFont(hourlyHeader.font("date"));
            final PanelValues hourlyContent = panels.get("HourlyContentPanel");
            // Uses panel() rather than textPanel(), so the "text" font is not applied. The hour
            // labels get the "hour" font through a text view that carries the panel's stroke and
            // shadow.
            mHourlyContentPanel = hourlyContent.panel(new HourlyContentPanel());
            mHourlyContentPanel.setConditionTextFont(hourlyContent.font("condition"));
            mHourlyContentPanel.setPrecipitationTextFont(hourlyContent.font("precipitation"));
            mHourlyContentPanel.setWindTextFont(hourlyContent.font("wind"));
            mHourlyContentPanel.setTempTextFont(hourlyContent.font("temp"));
            mHourlyContentPanel.setHourText(hourlyContent.textView("hour"));
            mHourlyTempPanel = panels.get("HourlyTempPanel").textPanel(new WeatherTextPanel());

            final PanelValues videoListView = panels.get("VideoListView");
            // A reference comparison: only a file without a VideoListView element yields null,
            // which the interface documents as the default header look. An empty <VideoListView/>
            // element still builds a VideoListView, with a transparent header and the default
            // font.
            if (videoListView == none) {
                mVideoListView = null;
            } else {
                mVideoListView = new VideoListView();
                mVideoListView.setHeaderBackgroundColor(videoListView.color("headerBackgroundColor"));
                mVideoListView.setHeaderTextFont(videoListView.font("header"));
            }
        }

        /**
         * Shared by WeatherPanel and TenDayPanel: background, stroke and the "day" font.
         */
        private static TenDayPanel tenDayPanel(PanelValues values) {
            final TenDayPanel panel = values.panel(new TenDayPanel());
            panel.setDayTextFont(values.font("day"));
            return panel;
        }
    }

    /**
     * Collects values in its own fields, so the outer fields change only in onAfterSettingsParse.
     */
    private class WeatherAppSkinSettingsParser extends AbstractWSIAppSettingsParser<String> {

        private final Map<String, PanelValues> mParsedPanels = new HashMap<String, PanelValues>();

        private final List<String> mParsedZipCodes = new ArrayList<String>();

        private boolean mParsedDisplayCopyright;

        /**
         * Blue by default, as in the outer field, for a file without a LocalLayerColor element.
         */
        private int mParsedLocalLayerColor = Color.BLUE;

        @Override
        protected void initSettingsElement(Element root) {
            root.getChild("DisplayCopyright").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    // Stays false when the file has no DisplayCopyright element.
                    mParsedDisplayCopyright = ParserUtils.booleanValue(body);
                }
            });
            root.getChild("LocalLayerColor").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    mParsedLocalLayerColor = colorValue(body, Color.BLUE);
                }
            });
            root.getChild("DefaultLocations").getChild("ZipCode").setEndTextElementListener(
                    new EndTextElementListener() {
                        @Override
                        public void end(String body) {
                            // Each ZipCode element adds one trimmed entry in file order, and
                            // duplicates are kept.
                            mParsedZipCodes.add(body.trim());
                        }
                    });
            // Every panel gets the same listeners; they differ only in the name they record under.
            for (String panel : PANELS) {
                initPanel(root.getChild(panel), panel);
            }
        }

        private void initPanel(Element panelElement, final String panel) {
            panelElement.setStartElementListener(new StartElementListener() {
                @Override
                public void start(Attributes attributes) {
                    // If a panel element appears twice, the second replaces the earlier
                    // PanelValues, dropping its fonts and stroke as well.
                    mParsedPanels.put(panel, new PanelValues(attributes));
                }
            });
            panelElement.getChild("Font").setStartElementListener(new StartElementListener() {
                @Override
                public void start(Attributes attributes) {
                    // A Font child's start is reported after its parent element's start, so the
                    // panel's PanelValues already exists here. A missing or invalid color gives
                    // white.
                    mParsedPanels.get(panel).mFonts.put(attributes.getValue("", "name"),
                            new TextFont(attributes.getValue("", "family"), ParserUtils.intValue(attributes, "size", 0),
                                    attributes.getValue("", "style"),
                                    colorValue(attributes.getValue("", "color"), Color.WHITE)));
                }
            });
            panelElement.getChild("Stroke").setStartElementListener(new StartElementListener() {
                @Override
                public void start(Attributes attributes) {
                    // A missing or invalid color gives a transparent stroke.
                    mParsedPanels.get(panel).mStroke = new StrokeColor(ParserUtils.intValue(attributes, "size", 0),
                            colorValue(attributes.getValue("", "color"), Color.TRANSPARENT));
                }
            });
        }

        @Override
        public void onAfterSettingsParse() {
            // Skin adds the defaults to mParsedPanels itself.
            mSkin = new Skin(mParsedPanels);
            // A new array, sized to the collected list.
            mDefaultLocationsZipCodes = mParsedZipCodes.toArray(new String[mParsedZipCodes.size()]);
            mDisplayCopyright = mParsedDisplayCopyright;
            mLocalLayerColor = mParsedLocalLayerColor;
        }
    }
}
