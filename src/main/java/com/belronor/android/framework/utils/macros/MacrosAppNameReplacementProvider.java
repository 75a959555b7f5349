/*
 * Capability sub-interface: a replacement provider that also returns the app name.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosAppNameReplacementProvider extends MacrosReplacementProvider {

    String getAppName();

}
