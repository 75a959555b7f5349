/*
 * Capability sub-interface: a replacement provider that also returns the content type.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosContentTypeReplacementProvider extends MacrosReplacementProvider {

    String getContentType();

}
