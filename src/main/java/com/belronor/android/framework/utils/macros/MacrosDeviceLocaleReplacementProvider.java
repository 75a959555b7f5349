/*
 * Capability sub-interface: a replacement provider that also returns the device locale.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosDeviceLocaleReplacementProvider extends MacrosReplacementProvider {

    String getDeviceLocale();

}
