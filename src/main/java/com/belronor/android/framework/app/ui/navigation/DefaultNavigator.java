/*
 * Fills in the hooks of AbstractNavigator for an activity that has no destinations of its own: no
 * end points, no tags and no next fragment, with the current screen fixed to the activity's
 * screen.
 */
package com.belronor.android.framework.app.ui.navigation;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.fragment.WSIAppFragment;

import java.util.Collections;
import java.util.Set;

/**
 * Navigator of an activity that is one screen: it only shows the screen's dialogs.
 */
public class DefaultNavigator extends AbstractNavigator {

    /**
     * Starts the inherited mCurrent at the activity's own screen id, as there is no destination to
     * take it from.
     */
    public DefaultNavigator(WSIAppFragmentActivity context) {
        super(context);
        mCurrent = context.getScreenId();
    }

    @Override
    protected Set<DestinationEndPoint> initDestinationEndPoints() {
        // Returns an immutable empty set, so no destination is declared.
        return Collections.emptySet();
    }

    @Override
    protected String getDestinationTag(int destination) {
        return null;
    }

    @Override
    protected WSIAppFragment chooseNext(int destination, FragmentManager fragmentManager,
            FragmentTransaction transaction) {
        return null;
    }
}
