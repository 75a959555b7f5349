/*
 * Screen 0: it shows the sponsor image from the settings for the sponsor image's display time,
 * then pops itself off the back stack. onResume starts a background image load when the sponsor
 * settings are initialized and no image is shown yet, and it posts the hide runnable delayed by
 * the display time. onPause removes both, so a paused splash neither pops the screen nor sets the
 * image later. Each resume posts the timer again with the full display time.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.sponsor.WSIAppSponsorImageSettings;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.utils.ServiceUtils;

/**
 * The splash over the main screen: shows the sponsor image of the settings for the sponsor image's
 * display time, then goes back to the screen before it.
 */
public class SplashFragment extends WeatherAppFragment {

    /**
     * A Handler made with no arguments binds to the looper of the thread that creates it, and
     * mHideSplash runs on that thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * One runnable instance is kept, so removeCallbacks in onPause removes exactly the one that
     * was posted.
     */
    private final Runnable mHideSplash = new Runnable() {
        @Override
        public void run() {
            mComponentsProvider.getNavigator().popBackStack();
        }
    };

    private ImageView mSponsorImage;

    private SponsorImageTask mSponsorImageTask;

    @Override
    protected int getScreenId() {
        return 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_splash;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return ApplicationScreenDetails.SPLASH;
    }

    @Override
    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void initializeContent(LayoutInflater inflater, View content) {
        mSponsorImage = (ImageView) content.findViewById(R.id.splash_sponsor_image);
    }

    @Override
    public void onResume() {
        super.onResume();
        final WSIAppSponsorImageSettings settings = mComponentsProvider.getSettingsManager()
                .getSettings(WSIAppSponsorImageSettings.class);
        // The drawable check skips the download when an earlier resume already set the image,
        // since the view keeps it across a pause.
        if (settings.sponsorImageSettingsInitialized() && mSponsorImage.getDrawable() == null) {
            mSponsorImageTask = new SponsorImageTask();
            mSponsorImageTask.execute(settings.getSponsorImageUrl());
        }
        // The timer is posted whether or not an image load starts, so the splash leaves after the
        // display time even when the download is slow.
        mHandler.postDelayed(mHideSplash, settings.getSponsorImageDisplayTime());
    }

    @Override
    public void onPause() {
        mHandler.removeCallbacks(mHideSplash);
        if (mSponsorImageTask != null) {
            // cancel(false) does not interrupt a running download. A cancelled AsyncTask skips
            // onPostExecute, so no image is set, and the next resume finds no drawable and loads
            // again.
            mSponsorImageTask.cancel(false);
            mSponsorImageTask = null;
        }
        super.onPause();
    }

    private class SponsorImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... url) {
            return ServiceUtils.loadBitmap(url[0]);
        }

        @Override
        protected void onPostExecute(Bitmap sponsorImage) {
            if (AppConfigInfo.DEBUG) Log.d(mTag, "onPostExecute :: sponsor image " + sponsorImage);
            // The task clears its own reference when done, so onPause only cancels a load that is
            // still running.
            mSponsorImage.setImageBitmap(sponsorImage);
            mSponsorImageTask = null;
        }
    }
}
