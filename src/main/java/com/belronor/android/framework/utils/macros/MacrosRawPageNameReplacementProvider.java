/*
 * Capability sub-interface: a replacement provider that also returns the raw page name.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosRawPageNameReplacementProvider extends MacrosReplacementProvider {

    String getRawPageName();

}
