/*
 * Capability sub-interface: a replacement provider that also returns the content title.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosContentTitleReplacementProvider extends MacrosReplacementProvider {

    String getContentTitle();

}
