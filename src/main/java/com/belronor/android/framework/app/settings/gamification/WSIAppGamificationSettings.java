/*
 * Settings for gamification: a feature-level flag, a separate on/off flag that callers can set,
 * and the configured gamification type.
 */
package com.belronor.android.framework.app.settings.gamification;

import com.belronor.android.framework.app.gamification.WSIAppGamificationType;
import com.belronor.android.framework.app.settings.WSIAppSettings;

public interface WSIAppGamificationSettings extends WSIAppSettings{
    public void setGamificationEnabled(final boolean bEnabled);
    public boolean isGamificationFeatureEnabled();
    public boolean isGamificationEnabled();
	public WSIAppGamificationType getGamificationType();
}
