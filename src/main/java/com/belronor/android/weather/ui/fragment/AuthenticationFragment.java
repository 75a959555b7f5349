/*
 * Gates entry to the main activity behind user authentication. onCreate asks the app's security
 * object whether authentication is required, and if it is not, it goes straight to MasterActivity.
 * When it is required, initDialogBuilders registers an authentication dialog under id 10007 and
 * onResume shows it. onFirstTimeAppeared then tries saved credentials through the dialog's view. A
 * successful request dismisses the dialog and calls moveToNextScreen, while cancelling the dialog
 * finishes the activity. Subclasses override moveToNextScreen to change where success leads.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.security.AbstractEmptySecurityServerRequestCallback;
import com.belronor.android.framework.app.security.SecurityServerRequestCallback;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.dialogs.AlertDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.weather.ui.MasterActivity;
import com.belronor.android.weather.ui.dialogs.authentication.AuthenticationDialogProcessor;
import com.belronor.android.weather.ui.dialogs.authentication.UserAuthenticationDialogView;

public class AuthenticationFragment extends WeatherAppFragment {
    private static final String TAG = AuthenticationFragment.class.getSimpleName();

    /**
     * Set in onCreate. The dialog builder and the saved-credentials attempt are used only when
     * this flag is true.
     */
    private boolean mRequiresAuth;

    /**
     * Assigned only in createAuthenticationDialogBuilder, which runs only when mRequiresAuth is
     * true. onFirstTimeAppeared checks the same flag before using it.
     */
    private AuthenticationDialogProcessor mUserAuthDialog;

    @Override
    protected void initDialogBuilders() {
        // The same dialog id 10007 is used when registering, showing and dismissing, so all three
        // must stay in step.
        if (mRequiresAuth) {
            mComponentsProvider.getNavigator()
                    .addDialogBuilder(createAuthenticationDialogBuilder(),
                            10007,
                            getScreenId());
        }
    }

    @Override
    protected int getScreenId() {
        return 1008;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequiresAuth = mWsiApp.getSecurity().requiresAuthentication();
        if (!mRequiresAuth) {
            moveToNextScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dialog 10007 is requested on every resume, so the dialog shows again when the fragment
        // comes back to the foreground.
        showAuthenticationDialog();
    }

    @Override
    protected void onFirstTimeAppeared() {
        super.onFirstTimeAppeared();
        if (mRequiresAuth) {
            mUserAuthDialog.authenticateUsingSavedCredentials();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.station_selection_screen;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return null;
    }

    @Override
    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Finishes current activity and starts {@link MasterActivity}.
     */
    protected void moveToNextScreen() {
        // The new activity keeps the action of the intent that started this one. Finishing
        // afterwards takes this screen off the back stack.
        getActivity().startActivity(new Intent(getActivity(), MasterActivity.class)
                .setAction(getActivity().getIntent().getAction()));
        getActivity().finish();
        // getArguments() must not be null here. getBoolean returns false when "st_sel" is absent,
        // so the animation is then skipped only if authentication was required.
        final boolean skipAnimation = getArguments().getBoolean("st_sel");
        if (mRequiresAuth || skipAnimation) {
            // Passing 0 for both animations turns off the transition into MasterActivity.
            getActivity().overridePendingTransition(0, 0);
        }
    }

    private void showAuthenticationDialog() {
        mComponentsProvider.getNavigator().showDialog(10007);
    }

    /**
     * Only success is overridden here; the other callbacks come from the abstract base class.
     */
    private SecurityServerRequestCallback mAuthenticationCallbacks = new AbstractEmptySecurityServerRequestCallback() {

        // The tag joins both simple names, for example
        // "AuthenticationFragment_SecurityServerRequestCallback".
        private String mLogTag = TAG + "_" + SecurityServerRequestCallback.class.getSimpleName();

        @Override
        public void success() {
            if (AppConfigInfo.DEBUG) {
                Log.d(mLogTag, "success");
            }
            mComponentsProvider.getNavigator().dismissDialog(
                    10007);
            AuthenticationFragment.this.moveToNextScreen();
        }
    };

    private DialogFragmentBuilder createAuthenticationDialogBuilder() {
        AlertDialogFragmentBuilder builder = DialogBuildersFactory
                .createAlertDialogFragmentBuilder(getActivity(),
                        mComponentsProvider.getNavigator(),
                        10007);
        // A cancelable dialog can be cancelled by the user, and that fires the canceled listener
        // set below.
        builder.setCancelable(true);

        final UserAuthenticationDialogView userAuthDialog =
				new UserAuthenticationDialogView(getActivity(),
                mWsiApp.getSecurity(),
				mWsiApp.getDataLayerAccessor().getSettingsManager().getSettings(WSIAppAuthenticationSettings.class));

        userAuthDialog.setAuthRequestCallbacks(mAuthenticationCallbacks);
        builder.setCustomView(userAuthDialog);
        builder.setOnDialogCanceledListener(new DialogFragmentBuilder.OnDialogCanceledListener() {
            @Override
            public void onDialogCanceled() {
                // The view's own cancel handling runs first, then the host activity is finished,
                // so cancelling authentication leaves this flow.
                userAuthDialog.getOnDialogCanceledListener().onDialogCanceled();
                AuthenticationFragment.this.getActivity().finish();
            }
        });
        builder.setOnDismissListener(userAuthDialog.getOnDismissListener());
        builder.setBackButtonListener(userAuthDialog.getBackButtonListener());
        // Kept so that onFirstTimeAppeared can start authentication with saved credentials.
        mUserAuthDialog = userAuthDialog;
        return builder;
    }
}
