/*
 * Settings for the map-layers prompt dialog: its title, message and button texts, the ids of the
 * layers it concerns, an end date held as a long, rules for fresh installs and for when all layers
 * are already on, and a hook that records the dialog was shown.
 */
package com.belronor.android.framework.app.settings.maplayerprompts;

import com.belronor.android.framework.app.settings.WSIAppSettings;

import java.util.List;

public interface WSIAppMapLayersPromptsSettings extends WSIAppSettings
{
	public void onMapLayersPromptDialogWasShown();

	public boolean showMapLayersPromptDialog();

	public long getMapLayersPromptEndDate();

	public boolean getMapLayersPromptShowForFreshInstalls();

	public boolean getMapLayersPromptShowEvenIfAllLayersEnabled();

	public List<String> getMapLayersPromptLayersIdList();

	public String getMapLayersPromptMessage();

	public String getMapLayersPromptTitle();

	public String getMapLayersPromptAcceptButtonText();

	public String getMapLayersPromptIgnoreButtonText();
}
