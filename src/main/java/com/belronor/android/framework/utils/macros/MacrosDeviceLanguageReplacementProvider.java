/*
 * Capability sub-interface: a replacement provider that also returns the device language.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosDeviceLanguageReplacementProvider extends MacrosReplacementProvider {

    String getDeviceLanguage();

}
