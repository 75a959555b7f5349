/*
 * Capability sub-interface: a replacement provider that also returns the app version.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosAppVersionReplacementProvider extends MacrosReplacementProvider {

    String getAppVersion();

}
