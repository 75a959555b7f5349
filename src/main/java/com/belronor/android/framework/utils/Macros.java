/*
 * Finds and replaces %NAME% tokens in configuration text, with one enum constant per macro. Each
 * constant builds its token from its own name, so the constant name must match the text exactly.
 * resolveMacros asks getValue for the value, and getValue checks the provider's matching
 * capability before reading from it. A provider without that capability yields null, and the text
 * is kept as it is. stringContainsAnyMacros scans every constant, so callers can tell whether a
 * string needs resolving at all.
 */
package com.belronor.android.framework.utils;

import com.belronor.android.framework.utils.macros.MacrosReplacementProvider;

/**
 * Macros that configuration texts may hold, written as %NAME% (e.g. %LAYERS%). Each is replaced
 * with the value of the matching replacement provider. Dynamic macros change with every event
 * (page, content) and are resolved when the event happens.
 */
public enum Macros {

    ANALYTICS_EVENT_TYPE(true),
    APP_NAME(false),
    APP_PACKAGE(false),
    APP_VERSION(false),
    CONTENT_TITLE(true),
    CONTENT_TYPE(true),
    CONTENT_URL(true),
    DEVICE_INFO(false),
    DEVICE_LANGUAGE(false),
    DEVICE_LOCALE(false),
    OS_VERSION(false),
    PLATFORM_NAME(false),
    RAW_PAGE_NAME(true),
    REMAPPED_PAGE_NAME(true),
    LAYERS(false);

    /**
     * True for macros whose value depends on the current event; callers read it through
     * isDynamicMacros.
     */
    private final boolean mDynamic;

    private final String mToken;

    Macros(boolean dynamic) {
        mDynamic = dynamic;
        // Built once per constant: LAYERS gives "%LAYERS%". Renaming a constant changes the token
        // it matches.
        mToken = "%" + name() + "%";
    }

    public boolean isDynamicMacros() {
        return mDynamic;
    }

    public boolean stringContainsMacros(String s) {
        // Null text contains no macros, so resolveMacros returns null unchanged.
        return s != null && s.contains(mToken);
    }

    public static boolean stringContainsAnyMacros(String s) {
        // Stops at the first constant that matches; null or macro-free text returns false only
        // after every constant has been checked.
        for (Macros macros : values()) {
            if (macros.stringContainsMacros(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the string with this macros replaced, or unchanged if the provider can't replace it
     */
    public String resolveMacros(String s, MacrosReplacementProvider p) {
        // Returning early means the provider is never queried for text that lacks this token.
        if (!stringContainsMacros(s)) {
            return s;
        }
        final String value = getValue(p);
        // String.replace swaps every occurrence, so "%APP_NAME% (%APP_NAME%)" gets both filled; a
        // null value leaves the tokens in place.
        return value == null ? s : s.replace(mToken, value);
    }

    private String getValue(MacrosReplacementProvider p) {
        // Each case calls the provider's accessor only after the matching is...() check has
        // passed, and a failed check gives null.
        switch (this) {
            case ANALYTICS_EVENT_TYPE:
                // String.valueOf turns whatever the event-type accessor returns into text.
                return p.isMacrosAnalyticsEventTypeReplacementProvider()
                        ? String.valueOf(p.asMacrosAnalyticsEventTypeReplacementProvider().getAnalyticsEventType()) : null;
            case APP_NAME:
                return p.isMacrosAppNameReplacementProvider() ? p.asMacrosAppNameReplacementProvider().getAppName() : null;
            case APP_PACKAGE:
                return p.isMacrosAppPackageReplacementProvider() ? p.asMacrosAppPackageReplacementProvider().getAppPackage() : null;
            case APP_VERSION:
                return p.isMacrosAppVersionReplacementProvider() ? p.asMacrosAppVersionReplacementProvider().getAppVersion() : null;
            case CONTENT_TITLE:
                return p.isMacrosContentTitleReplacementProvider() ? p.asMacrosContentTitleReplacementProvider().getContentTitle() : null;
            case CONTENT_TYPE:
                return p.isMacrosContentTypeReplacementProvider() ? p.asMacrosContentTypeReplacementProvider().getContentType() : null;
            case CONTENT_URL:
                return p.isMacrosContentURLReplacementProvider() ? p.asMacrosContentURLReplacementProvider().getContentURL() : null;
            case DEVICE_INFO:
                return p.isMacrosDeviceInfoReplacementProvider() ? p.asMacrosDeviceInfoReplacementProvider().getDeviceInfo() : null;
            case DEVICE_LANGUAGE:
                return p.isMacrosDeviceLanguageReplacementProvider() ? p.asMacrosDeviceLanguageReplacementProvider().getDeviceLanguage() : null;
            case DEVICE_LOCALE:
                return p.isMacrosDeviceLocaleReplacementProvider() ? p.asMacrosDeviceLocaleReplacementProvider().getDeviceLocale() : null;
            case OS_VERSION:
                return p.isMacrosOSVersionReplacementProvider() ? p.asMacrosOSVersionReplacementProvider().getOSVersion() : null;
            case PLATFORM_NAME:
                return p.isMacrosPlatformNameReplacementProvider() ? p.asMacrosPlatformNameReplacementProvider().getPlatformName() : null;
            case RAW_PAGE_NAME:
                return p.isMacrosRawPageNameReplacementProvider() ? p.asMacrosRawPageNameReplacementProvider().getRawPageName() : null;
            case REMAPPED_PAGE_NAME:
                return p.isMacrosRemappedPageNameReplacementProvider() ? p.asMacrosRemappedPageNameReplacementProvider().getRemappedPageName() : null;
            case LAYERS:
                // LAYERS reads from the map layers prompt capability, whose name differs from the
                // macro's.
                return p.isMacrosMapLayersPromptReplacementProvider() ? p.asMacrosMapLayersPromptReplacementProvider().getLayers() : null;
            default:
                return null;
        }
    }
}
