/*
 * Supplies a default for every capability query declared by MacrosReplacementProvider: each is...
 * method returns false and each as... method throws UnsupportedOperationException. A concrete
 * provider extends this class and overrides only the is/as pairs for the values it can supply,
 * returning true and itself typed as the matching sub-interface. Callers are expected to ask is...
 * first and call as... only when it answers true. Calling as... for a capability that was not
 * overridden fails at run time.
 */
package com.belronor.android.framework.utils.macros;

/**
 * Declares no getters of its own, so a subclass that claims a capability must also implement the
 * matching sub-interface to have something to return from as....
 */
public abstract class AbstractMacrosReplacementProvider implements MacrosReplacementProvider {

    @Override
    public boolean isMacrosAnalyticsEventTypeReplacementProvider() {
        return false;
    }

    @Override
    public MacrosAnalyticsEventTypeReplacementProvider asMacrosAnalyticsEventTypeReplacementProvider() {
        // Thrown with no message; every other as... method here fails the same way.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosAppNameReplacementProvider() {
        return false;
    }

    @Override
    public MacrosAppNameReplacementProvider asMacrosAppNameReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosAppPackageReplacementProvider() {
        return false;
    }

    @Override
    public MacrosAppPackageReplacementProvider asMacrosAppPackageReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosAppVersionReplacementProvider() {
        return false;
    }

    @Override
    public MacrosAppVersionReplacementProvider asMacrosAppVersionReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosContentTitleReplacementProvider() {
        return false;
    }

    @Override
    public MacrosContentTitleReplacementProvider asMacrosContentTitleReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosContentTypeReplacementProvider() {
        return false;
    }

    @Override
    public MacrosContentTypeReplacementProvider asMacrosContentTypeReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosContentURLReplacementProvider() {
        return false;
    }

    @Override
    public MacrosContentURLReplacementProvider asMacrosContentURLReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosDeviceInfoReplacementProvider() {
        return false;
    }

    @Override
    public MacrosDeviceInfoReplacementProvider asMacrosDeviceInfoReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosDeviceLanguageReplacementProvider() {
        return false;
    }

    @Override
    public MacrosDeviceLanguageReplacementProvider asMacrosDeviceLanguageReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosDeviceLocaleReplacementProvider() {
        return false;
    }

    @Override
    public MacrosDeviceLocaleReplacementProvider asMacrosDeviceLocaleReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosOSVersionReplacementProvider() {
        return false;
    }

    @Override
    public MacrosOSVersionReplacementProvider asMacrosOSVersionReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosPlatformNameReplacementProvider() {
        return false;
    }

    @Override
    public MacrosPlatformNameReplacementProvider asMacrosPlatformNameReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosRawPageNameReplacementProvider() {
        return false;
    }

    @Override
    public MacrosRawPageNameReplacementProvider asMacrosRawPageNameReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosRemappedPageNameReplacementProvider() {
        return false;
    }

    @Override
    public MacrosRemappedPageNameReplacementProvider asMacrosRemappedPageNameReplacementProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMacrosMapLayersPromptReplacementProvider() {
        return false;
    }

    @Override
    public MacrosLayersReplacementProvider asMacrosMapLayersPromptReplacementProvider() {
        throw new UnsupportedOperationException();
    }

}
