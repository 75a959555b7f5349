/*
 * Capability sub-interface: a replacement provider that also returns the remapped page name.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosRemappedPageNameReplacementProvider extends MacrosReplacementProvider {

    String getRemappedPageName();

}
