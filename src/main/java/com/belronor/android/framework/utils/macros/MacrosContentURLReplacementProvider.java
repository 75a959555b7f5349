/*
 * Capability sub-interface: a replacement provider that also returns the content URL.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosContentURLReplacementProvider extends MacrosReplacementProvider {

    String getContentURL();

}
