/*
 * Capability sub-interface: a replacement provider that also returns the app package.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosAppPackageReplacementProvider extends MacrosReplacementProvider {

    String getAppPackage();

}
