package com.belronor.android.framework.app.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.settings.WSIAppSettingsManagerImpl;
import com.belronor.android.framework.app.settings.advertising.Advertising;
import com.belronor.android.framework.app.settings.advertising.WSIAppAdvertisingSettings;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewControllerTest {

    @Test
    public void badAdsAreSkippedTheConfiguredProviderTakesTheHolderAndTheNextOneWhenItHasNoAd() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout holder = new FrameLayout(activity);
        // The controller finds its holder in the activity by this id.
        holder.setId(R.id.advertising_holder);
        activity.setContentView(holder);
        // A separate manager loaded from the configuration files supplies the configured
        // advertising list.
        final WSIAppSettingsManagerImpl settingsManager = new WSIAppSettingsManagerImpl((WSIApp) RuntimeEnvironment.getApplication());
        settingsManager.loadSettings();
        // AsyncTask work runs inline on the calling thread, so ad setup ends before the next
        // assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // a MADS ad without id and an unknown network are refused
        final List<Advertising> badAds = new ArrayList<Advertising>();
        badAds.add(new Advertising("MADS", "", null));
        badAds.add(new Advertising("Nowhere", "ad-1", null));
        new AdViewController(activity, badAds);
        // Refused ads add nothing to the holder.
        assertEquals(0, holder.getChildCount());
        final List<String> refused = new ArrayList<String>();
        // Each refusal is logged with an IllegalAdConfigException, in the order of the list.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdViewController")) {
            if (item.throwable instanceof AdViewController.IllegalAdConfigException) {
                refused.add(item.throwable.getMessage());
            }
        }
        assertEquals(List.of("No id for the ad of MADS", "Unknown ad provider Nowhere"), refused);

        // AdMob first; it has no ad, so MADS takes over: it has none either and the holder stays empty and hidden
        new AdViewController(activity, settingsManager.getSettings(WSIAppAdvertisingSettings.class).getAdvertising());
        assertEquals(1, holder.getChildCount());
        assertTrue(holder.getChildAt(0) instanceof AdView);
        // Idling the main looper delivers the AdMob no-ad result. MADS then replaces the AdView
        // and finds no ad either.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, holder.getChildCount());
        assertTrue(holder.getChildAt(0) instanceof LinearLayout);
        assertEquals(0, ((LinearLayout) holder.getChildAt(0)).getChildCount());
        assertEquals(View.GONE, holder.getVisibility());
    }
}
