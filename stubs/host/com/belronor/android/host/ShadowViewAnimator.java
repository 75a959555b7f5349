package com.belronor.android.host;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stands in for the device's ViewAnimator (ViewFlipper), which Robolectric's own shadow replaces by a plain switch
 * of the shown child: here the real class runs, so a flipper plays its in and out animations when it shows another
 * child (Robolectric runs a view's animation as its clock goes on), as the sign-in dialog expects.
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(ViewAnimator.class)
public class ShadowViewAnimator extends ShadowViewGroup {
}
