/*
 * A badge button that shows the count of unclaimed gamification achievements and reports an action
 * to the gamification provider on every click. The button stays its own click listener and keeps
 * any listener set from outside in a field, calling that listener first inside onClick. While
 * attached to a window it is registered as an achievements listener, and it unregisters on detach.
 * The provider is reached by casting the view's Context.
 */
package com.belronor.android.framework.app.ui.widget.gamification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belronor.android.framework.app.gamification.WSIGamificationAction;
import com.belronor.android.framework.app.settings.gamification.WSIAppGamificationAchievementsListener;
import com.belronor.android.framework.app.ui.widget.BadgeButton;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;

public class GamificationBadgeButton extends BadgeButton implements
        WSIAppGamificationAchievementsListener, View.OnClickListener {

    private View.OnClickListener mInternalOnClickListener;

    public GamificationBadgeButton(Context context) {
        this(context, null);
    }

    public GamificationBadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This goes through super because the override below only stores a listener and would not
        // install this object.
        super.setOnClickListener(this);
    }

    @Override
    public void onUnclaimedAchievementCountChanged(int unclaimedAchievementCount) {
        // A count of 0 hides the badge; any other count, for example 3, shows it with the text
        // "3".
        setDisplayBadgeEnabled(unclaimedAchievementCount != 0);
        setBadgeText(String.valueOf(unclaimedAchievementCount));
    }

    /**
     * The listener is stored rather than installed, so onClick can still report the action after
     * calling it; null simply stops the forwarding.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mInternalOnClickListener = onClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WSIAppComponentsProvider componentsProvider = getWSIAppComponentsProvider();
        componentsProvider.getGamificationProvider()
                .registerWSIAppGamificiationAchievementsListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        WSIAppComponentsProvider componentsProvider = getWSIAppComponentsProvider();
        componentsProvider.getGamificationProvider()
                .unregisterWSIAppGamificiationAchievementsListener(this);

        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View clickedButton) {
        if (mInternalOnClickListener != null) {
            mInternalOnClickListener.onClick(clickedButton);
        }
        getWSIAppComponentsProvider().getGamificationProvider().onAction(
                WSIGamificationAction.FIRST_TIME_LAUNCHING_GAMIFICATION_ACHIEVEMENTS_SCREEN);
    }

    /**
     * The Context must implement WSIAppComponentsProvider, or this cast throws ClassCastException.
     */
    private WSIAppComponentsProvider getWSIAppComponentsProvider() {
        return (WSIAppComponentsProvider) getContext();
    }
}
