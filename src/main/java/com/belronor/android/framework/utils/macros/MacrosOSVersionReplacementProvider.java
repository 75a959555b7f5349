/*
 * Capability sub-interface: a replacement provider that also returns the OS version.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosOSVersionReplacementProvider extends MacrosReplacementProvider {

    String getOSVersion();

}
