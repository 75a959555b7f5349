/*
 * Capability sub-interface: a replacement provider that also returns the platform name.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosPlatformNameReplacementProvider extends MacrosReplacementProvider {

    String getPlatformName();

}
