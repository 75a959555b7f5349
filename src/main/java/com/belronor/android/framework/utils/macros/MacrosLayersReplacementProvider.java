/*
 * Capability sub-interface for layers, reached through asMacrosMapLayersPromptReplacementProvider.
 */
package com.belronor.android.framework.utils.macros;

public interface MacrosLayersReplacementProvider extends MacrosReplacementProvider {

    String getLayers();

}
