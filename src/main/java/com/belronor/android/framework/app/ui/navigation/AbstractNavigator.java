/*
 * Switches an activity's screens by attaching one fragment and detaching the one shown, tracking
 * the current, parent and previous destination ids and saving them across recreation. Subclasses
 * supply the destination tree, the fragment tags and chooseNext, which finds or adds the fragment
 * and sets mParent. It also keeps dialog builders keyed by dialog id and screen id, shows dialogs
 * as tagged WSIDialogFragments built from them, and finds those dialogs again by tag after the
 * activity is recreated.
 */
package com.belronor.android.framework.app.ui.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;

import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.WSIDialogFragment;
import com.belronor.android.framework.app.ui.fragment.WSIAppFragment;

import java.util.Collections;
import java.util.Set;

/**
 * Navigator of an activity whose screens are fragments: one screen is shown at a time, the
 * others are kept detached.
 */
public abstract class AbstractNavigator implements Navigator {

    private static final String KEY_CURRENT = "navigator_current";
    private static final String KEY_PARENT = "navigator_parent";
    private static final String KEY_PREVIOUS = "navigator_previous";

    /**
     * A shown dialog's tag is this prefix plus its id, which lets getDialog find it in the
     * fragment manager.
     */
    private static final String DIALOG_TAG_PREFIX = "wsi_dialog_";

    protected final String mTag = getClass().getSimpleName();

    protected WSIAppFragmentActivity mContext;

    /** the destination shown, its parent and the one before it; -1 = none */
    protected int mCurrent = -1;
    protected int mParent = -1;
    protected int mPrevious = -1;

    protected final Set<DestinationEndPoint> mDestinationEndPoints;

    /** dialog id -> screen id -> builder */
    private final SparseArray<SparseArray<DialogFragmentBuilder>> mDialogBuilders =
            new SparseArray<SparseArray<DialogFragmentBuilder>>();

    /** the dialogs this navigator showed, by id */
    private final SparseArray<WSIDialogFragment> mDialogs = new SparseArray<WSIDialogFragment>();

    public AbstractNavigator(WSIAppFragmentActivity context) {
        mContext = context;
        // Called from the constructor, so a subclass's implementation runs before that subclass's
        // own field initializers and constructor body.
        mDestinationEndPoints = initDestinationEndPoints();
    }

    /**
     * @return the tree of the destinations
     */
    protected abstract Set<DestinationEndPoint> initDestinationEndPoints();

    /**
     * @return the tag of the destination's fragment, null if unknown
     */
    protected abstract String getDestinationTag(int destination);

    /**
     * Finds the fragment of the destination, or creates it and adds it to the transaction; sets
     * {@link #mParent}.
     *
     * @return the fragment, null if the destination is unknown
     */
    protected abstract WSIAppFragment chooseNext(int destination, FragmentManager fragmentManager,
            FragmentTransaction transaction);

    /**
     * @return where to go back to when there is neither a parent nor a screen before
     */
    protected int getDefaultDestination() {
        // -1 means none; popBackStack then passes -1 to navigateTo.
        return -1;
    }

    /**
     * @return the destinations shown without an animation
     */
    protected Set<Integer> getNavigatorNotAnimatedDestinations() {
        return Collections.emptySet();
    }

    /**
     * Drops the screens kept to be shown again.
     */
    public void releaseCachedScreens() {
    }

    protected DestinationEndPoint createDestinationEndPoint(DestinationEndPointBuilder builder, int id,
            DestinationEndPoint[] children) {
        // The same builder instance can serve every node, so it is reset before each; null
        // children make a leaf.
        builder.reset().setDestinationEndPointId(id);
        if (children != null) {
            for (DestinationEndPoint child : children) {
                builder.addChildDestinationEndPoint(child);
            }
        }
        return builder.build();
    }

    /**
     * Tells the activity which destination is shown.
     */
    protected void notifyNavigation(int destination, int parent) {
        mContext.onNavigation(destination, parent);
    }

    @Override
    public void navigateTo(int destination) {
        navigateTo(destination, null, NavigationAction.NONE);
    }

    @Override
    public void navigateTo(int destination, Bundle args) {
        navigateTo(destination, args, NavigationAction.NONE);
    }

    @Override
    public void navigateTo(int destination, Bundle args, NavigationAction action) {
        if (AppConfigInfo.DEBUG) Log.d(mTag, "navigateTo :: " + mCurrent + " -> " + destination + " (" + action + ")");

        final FragmentManager fm = mContext.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        // The fragment now shown, looked up by its tag; null when no destination is current yet.
        final Fragment current = mCurrent == -1 ? null : fm.findFragmentByTag(getDestinationTag(mCurrent));

        final WSIAppFragment next = chooseNext(destination, fm, ft);
        // An unknown destination returns before commit: nothing is committed and mCurrent stays as
        // it was.
        if (next == null) {
            Log.w(mTag, "navigateTo :: unknown destination " + destination);
            return;
        }

        // a fragment's arguments can't be set once it is active: they are merged
        if (args != null && next.getArguments() != null) {
            // Args are dropped when the fragment has no arguments bundle; keys in args overwrite
            // ones already there.
            next.getArguments().putAll(args);
        }

        // Destinations in the not-animated set get no custom animations; others enter with the
        // next screen's animation and exit with the current one's, or 0 if the current fragment
        // isn't a WSIAppFragment.
        if (!getNavigatorNotAnimatedDestinations().contains(destination)) {
            ft.setCustomAnimations(next.getEnterAnimation(),
                    current instanceof WSIAppFragment ? ((WSIAppFragment) current).getExitAnimation() : 0);
        }
        next.setNavigationAction(action);
        // Navigating to the shown destination gives the same fragment back, so it is left attached
        // rather than detached.
        if (current != null && current != next) {
            ft.detach(current);
        }
        ft.attach(next);
        // commit is asynchronous; the fields below change at once, before the fragments do.
        ft.commit();

        mCurrent = destination;
        // mParent is the value chooseNext just set for this destination.
        notifyNavigation(mCurrent, mParent);
    }

    @Override
    public void popBackStack() {
        popBackStack(null);
    }

    @Override
    public void popBackStack(Bundle params) {
        // Example: mParent 3 goes to 3; mParent -1 with mPrevious 5 goes to 5; both -1 go to
        // getDefaultDestination. params reach the screen only as merged arguments, as in
        // navigateTo.
        final int destination = mParent != -1 ? mParent : mPrevious;
        navigateTo(destination != -1 ? destination : getDefaultDestination(), params);
    }

    @Override
    public void addDialogBuilder(DialogFragmentBuilder builder, int dialogId, int screenId) {
        SparseArray<DialogFragmentBuilder> builders = mDialogBuilders.get(dialogId);
        if (builders == null) {
            builders = new SparseArray<DialogFragmentBuilder>();
            mDialogBuilders.put(dialogId, builders);
        }
        // A second builder for the same dialog and screen replaces the first.
        builders.put(screenId, builder);
    }

    @Override
    public DialogFragmentBuilder getBuilder(int dialogId, int screenId) {
        final SparseArray<DialogFragmentBuilder> builders = mDialogBuilders.get(dialogId);
        if (builders == null) {
            return null;
        }
        final DialogFragmentBuilder builder = builders.get(screenId);
        // An inner array is only created when a builder is put in it, so it is never empty and
        // valueAt(0) exists; it holds the builder of the lowest screen id, e.g. builders for
        // screens 2 and 7 asked for screen 4 give screen 2's.
        return builder != null ? builder : builders.valueAt(0);
    }

    @Override
    public void showDialog(int dialogId) {
        // A dismissed dialog counts as not shown, so it can be shown again at once.
        if (getDialog(dialogId) != null) {
            if (AppConfigInfo.DEBUG) Log.d(mTag, "showDialog :: " + dialogId + " is shown already");
            return;
        }
        final DialogFragmentBuilder builder = getBuilder(dialogId, mCurrent);
        if (builder == null) {
            if (AppConfigInfo.DEBUG) Log.d(mTag, "showDialog :: no builder for " + dialogId);
            return;
        }
        // The current screen id goes into the dialog's arguments, so a dialog rebuilt after
        // recreation picks the same screen's builder.
        final WSIDialogFragment dialog = builder.createDialogFragment(mCurrent);
        // Remembered so getDialog finds it before show's fragment transaction has run.
        mDialogs.put(dialogId, dialog);
        dialog.show(mContext.getSupportFragmentManager(), DIALOG_TAG_PREFIX + dialogId);
    }

    @Override
    public void dismissDialog(int dialogId) {
        final WSIDialogFragment dialog = getDialog(dialogId);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public WSIDialogFragment getDialog(int dialogId) {
        WSIDialogFragment dialog = mDialogs.get(dialogId);
        if (dialog == null) {
            // shown before the activity was recreated
            dialog = (WSIDialogFragment) mContext.getSupportFragmentManager()
                    .findFragmentByTag(DIALOG_TAG_PREFIX + dialogId);
        }
        // A dismissed fragment may still sit in the map or the manager until it is removed, so the
        // flag decides.
        return dialog == null || dialog.isDismissed() ? null : dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT, mCurrent);
        outState.putInt(KEY_PARENT, mParent);
        outState.putInt(KEY_PREVIOUS, mPrevious);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Absent keys leave the current values; the dialog maps aren't saved, since screens
        // register their builders again.
        mCurrent = savedInstanceState.getInt(KEY_CURRENT, mCurrent);
        mParent = savedInstanceState.getInt(KEY_PARENT, mParent);
        mPrevious = savedInstanceState.getInt(KEY_PREVIOUS, mPrevious);
    }
}
