/*
 * Builds a Workspace of three plain views and records what its screen-change listener hears.
 * Scrolls are tried at the left end, while the screen is locked, after unlocking and past the last
 * screen.
 */
package com.belronor.android.weather.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceTest {

    @Test
    public void movesOneScreenUnlessLockedOrAtAnEnd() {
        final Context context = RuntimeEnvironment.getApplication();
        final Workspace workspace = new Workspace(context, null);
        for (int i = 0; i < 3; i++) {
            workspace.addView(new View(context));
        }
        final List<String> heard = new ArrayList<String>();
        workspace.setOnScreenChangeListener(new Workspace.OnScreenChangeListener() {
            @Override
            public void onScreenChanging(View newScreen, int newScreenIndex) {
                heard.add("changing " + newScreenIndex);
            }

            @Override
            public void onScreenChanged(View newScreen, int newScreenIndex) {
                heard.add("changed " + newScreenIndex);
            }
        }, false);

        // Expected trace: scrolling left from screen 0 reports nothing, and the locked scroll
        // right is ignored. The unlocked scroll reports changing 1, then changed 1 once the clock
        // has moved and computeScroll has run. setCurrentScreenNow(5) reports changed 2 and leaves
        // the last screen shown, and the final scroll right reports nothing.
        workspace.scrollLeft();
        workspace.lockCurrentScreen();
        workspace.scrollRight();
        workspace.unlockCurrentScreen();
        workspace.scrollRight();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // the drawing passes that finish the scroll
        workspace.computeScroll();
        workspace.computeScroll();
        workspace.setCurrentScreenNow(5);
        workspace.scrollRight();

        assertTrue(workspace.isLastScreen());
        assertEquals(List.of("changing 1", "changed 1", "changed 2"), heard);
    }
}
