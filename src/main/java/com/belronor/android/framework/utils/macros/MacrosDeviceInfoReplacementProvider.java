/*
 * Capability sub-interface: a replacement provider that also returns device info.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosDeviceInfoReplacementProvider extends MacrosReplacementProvider {

    String getDeviceInfo();

}
