/*
 * Root interface for values that can be substituted into macros. For each kind of value, it
 * declares a query saying whether this provider supplies it and an accessor that returns the
 * provider typed as the matching sub-interface. Callers test a capability with is... before
 * calling as.... This lets one object supply any mix of values without instanceof checks.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosReplacementProvider {

    /**
     * Interface fields are implicitly public, static and final, so this constant is shared by
     * every implementation and the explicit modifiers change nothing.
     */
    public static final String PLATFORM_NAME = "Android";

    /**
     * Each is... method pairs with the as... method below it; as... is only meaningful when its
     * is... returns true.
     */
    boolean isMacrosAnalyticsEventTypeReplacementProvider();

    MacrosAnalyticsEventTypeReplacementProvider asMacrosAnalyticsEventTypeReplacementProvider();

    boolean isMacrosAppNameReplacementProvider();

    MacrosAppNameReplacementProvider asMacrosAppNameReplacementProvider();

    boolean isMacrosAppPackageReplacementProvider();

    MacrosAppPackageReplacementProvider asMacrosAppPackageReplacementProvider();

    boolean isMacrosAppVersionReplacementProvider();

    MacrosAppVersionReplacementProvider asMacrosAppVersionReplacementProvider();

    boolean isMacrosContentTitleReplacementProvider();

    MacrosContentTitleReplacementProvider asMacrosContentTitleReplacementProvider();

    boolean isMacrosContentTypeReplacementProvider();

    MacrosContentTypeReplacementProvider asMacrosContentTypeReplacementProvider();

    boolean isMacrosContentURLReplacementProvider();

    MacrosContentURLReplacementProvider asMacrosContentURLReplacementProvider();

    boolean isMacrosDeviceInfoReplacementProvider();

    MacrosDeviceInfoReplacementProvider asMacrosDeviceInfoReplacementProvider();

    boolean isMacrosDeviceLanguageReplacementProvider();

    MacrosDeviceLanguageReplacementProvider asMacrosDeviceLanguageReplacementProvider();

    boolean isMacrosDeviceLocaleReplacementProvider();

    MacrosDeviceLocaleReplacementProvider asMacrosDeviceLocaleReplacementProvider();

    boolean isMacrosOSVersionReplacementProvider();

    MacrosOSVersionReplacementProvider asMacrosOSVersionReplacementProvider();

    boolean isMacrosPlatformNameReplacementProvider();

    MacrosPlatformNameReplacementProvider asMacrosPlatformNameReplacementProvider();

    boolean isMacrosRawPageNameReplacementProvider();

    MacrosRawPageNameReplacementProvider asMacrosRawPageNameReplacementProvider();

    boolean isMacrosRemappedPageNameReplacementProvider();

    MacrosRemappedPageNameReplacementProvider asMacrosRemappedPageNameReplacementProvider();

    /**
     * The map layers prompt pair hands back MacrosLayersReplacementProvider, whose getter is
     * getLayers.
     */
    boolean isMacrosMapLayersPromptReplacementProvider();

    MacrosLayersReplacementProvider asMacrosMapLayersPromptReplacementProvider();

}
