/*
 * Shows two settings pages, Map and Other, in a ViewPager with a title indicator, and closes on
 * the done button. The launch extra "param_settings_screen_launched_from_destination" picks the
 * starting page: ids in SCREEN_IDS_THAT_REQUIRE_OTHER_TAB open Other, anything else opens Map.
 * Each page opened is reported to analytics by rewriting the raw name of the shared
 * ApplicationScreenDetails.SETTINGS entry as "Settings <page> Tab". Confirmation dialogs 10026 and
 * 10027 handle authentication reset and station reset; their positive buttons start MasterActivity
 * with CLEAR_TOP and a SHOW_SPLASH or RESET_STATION action.
 */
package com.belronor.android.weather.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welrario.android.weather.R;
import com.viewpagerindicator.TitlePageIndicator;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.ui.dialogs.AlertDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.app.ui.navigation.DefaultNavigator;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.weather.ui.fragment.MapSettingsFragment;
import com.belronor.android.weather.ui.fragment.OtherSettingsFragment;

import java.util.HashSet;
import java.util.Set;

public class SettingsScreen extends WeatherAppFragmentActivity {

	/**
	 * Passed to resolvePageNameByPosition in onStart, so the first analytics event of each start
	 * names the Map page.
	 */
	private static final int STARTING_PAGE_POSITION = 0;
	
	protected static final int NUM_OF_PAGES = 2;
	
	/**
	 * These page indexes are shared by getItem, initTabs and resolvePageNameByPosition and must
	 * follow the order of settings_tab_titles, which supplies the titles by position.
	 */
	private static final int MAP_SETTINGS_TAB_INDEX = 0;
	
	private static final int OTHER_SETTINGS_TAB_INDEX = 1;
	
	/**
	 * Screen ids of launch sources for which the settings open on the Other page; filled once in
	 * the static block.
	 */
	private static final Set<Integer> SCREEN_IDS_THAT_REQUIRE_OTHER_TAB = 
			new HashSet<Integer>();
    
    /**
     * Its length is the adapter's page count, so it must hold no more entries than the two pages
     * getItem can build.
     */
    protected String tabTitles[];

	
	static {
    	SCREEN_IDS_THAT_REQUIRE_OTHER_TAB.add(2);
    	SCREEN_IDS_THAT_REQUIRE_OTHER_TAB.add(3);
    	SCREEN_IDS_THAT_REQUIRE_OTHER_TAB.add(1000);
    	SCREEN_IDS_THAT_REQUIRE_OTHER_TAB.add(4);
    	SCREEN_IDS_THAT_REQUIRE_OTHER_TAB.add(1001);
    }
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before initTabs, because the pager adapter reads tabTitles for its count and
		// its titles.
		tabTitles = getResources().getStringArray(R.array.settings_tab_titles);
		
		initDoneButton();
		
		initTabs();
		
	}

	
	
    @Override
	protected void initDialogBuilders() {
		// Registers both confirmation dialogs with the navigator under this screen's id, so they
		// can be shown by dialog id.
		mNavigator.addDialogBuilder(createAuthResetConfirmationDialogBuilder(),
				10026, getScreenId());
		
		mNavigator.addDialogBuilder(createStationResetConfirmationDialogBuilder(),
				10027, getScreenId());
		
	}



	private DialogFragmentBuilder createAuthResetConfirmationDialogBuilder() {
		AlertDialogFragmentBuilder builder = DialogBuildersFactory
				.createAlertDialogFragmentBuilder(
						SettingsScreen.this,
						mNavigator,
						10026);

		builder.setMessage(R.string.authentication_reset_alert_text);
		// The positive button uses the auth reset listener defined below; the cancel button is
		// given no listener.
		builder.setPositiveButton(R.string.button_reset, mAuthResetConfirmationDialogPositiveBtnClickListener);
		builder.setNegativeButton(R.string.button_cancel, null);

		return builder;
	}

	private DialogFragmentBuilder createStationResetConfirmationDialogBuilder() {
		AlertDialogFragmentBuilder builder = 
				DialogBuildersFactory.createAlertDialogFragmentBuilder(
						SettingsScreen.this,
						mNavigator,
						10027);

		builder.setTitle(R.string.gas_reset_alert_title);
		builder.setMessage(R.string.android_gas_reset_alert_text);
		builder.setPositiveButton(R.string.button_restart, mStationResetConfirmationDialogPositiveBtnClickListener);
		builder.setNegativeButton(R.string.button_cancel, null);
		
		return builder;
	}
	
	@Override
	public int getScreenId() {
		return 1021;
	}



	@Override
	protected Navigator createNavigator() {
		return new DefaultNavigator(this);
	}



	@Override
	protected int getContentViewLayoutId() {
		return R.layout.settings_screen;
	}
    
    private void initDoneButton() {
		// There is no null check, so the layout must contain settings_done_button.
		final View doneBtn = findViewById(R.id.settings_done_button);
		
		doneBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
    
    private void initTabs() {
		
		final ViewPager mapSettingsPager = (ViewPager)findViewById(R.id.settings_screen_pager);
		final SettingsFragmentAdapter settingFragmentAdapter = 
				new SettingsFragmentAdapter(getSupportFragmentManager());
		mapSettingsPager.setAdapter(settingFragmentAdapter);
		
		// -1 when the extra is missing; that value is not in the set, so the pager stays on Map.
		final int settingsDestinationScreenId = getIntent()
				.getIntExtra("param_settings_screen_launched_from_destination", -1);
		if (SCREEN_IDS_THAT_REQUIRE_OTHER_TAB.contains(settingsDestinationScreenId)) {
		    mapSettingsPager.setCurrentItem(OTHER_SETTINGS_TAB_INDEX);
		}
		
		final TitlePageIndicator titleIndicator = (TitlePageIndicator)findViewById(R.id.settings_screen_titles);	
		titleIndicator.setViewPager(mapSettingsPager);

		// Page changes are observed through the indicator once it is bound to the pager.
		titleIndicator.setOnPageChangeListener(new InternalPageChangeListener());
    }
	
	public class SettingsFragmentAdapter extends FragmentPagerAdapter {
		
		public SettingsFragmentAdapter(final FragmentManager fm) {
			super(fm);
		}


		@Override
		public Fragment getItem(final int i) {
			final Fragment fragment;
			
			switch(i) {
			case MAP_SETTINGS_TAB_INDEX:
				fragment = new MapSettingsFragment();
				break;
			case OTHER_SETTINGS_TAB_INDEX:
				fragment = new OtherSettingsFragment();
				break;
			default:
				// Only positions 0 and 1 exist; a third entry in settings_tab_titles would reach
				// this exception.
				throw new IllegalArgumentException("unknown settings tab");
			}

			return fragment;
		}


		@Override
		public int getCount() {
			// The count comes from the title array, not from NUM_OF_PAGES.
			return tabTitles.length;
		}

		@Override
		public CharSequence getPageTitle(final int position) {
			return tabTitles[position];
		}
		
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		
		mWsiApp.getAnalyticsProvider().onStartSession(this);
		
		// With STARTING_PAGE_POSITION 0 this yields "Settings Map Tab".
		final String screenRawName = "Settings " + resolvePageNameByPosition(STARTING_PAGE_POSITION) + " Tab";
		ApplicationScreenDetails.SETTINGS.setScreenRawName(screenRawName);
		getAnalyticsProvider().onPageOpen(ApplicationScreenDetails.SETTINGS);
	}
	
	/**
	 * Positions outside 0 and 1 map to "Unknown" instead of throwing.
	 */
	private String resolvePageNameByPosition(final int position) {
		final String result;
		switch(position) {
		case MAP_SETTINGS_TAB_INDEX:
			result = "Map";
			break;
		case OTHER_SETTINGS_TAB_INDEX:
			result = "Other";
			break;
		default:
			result = "Unknown";
			break;
		}
		
		return result;
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		mWsiApp.getAnalyticsProvider().onEndSession(this);
	}
	
	private final View.OnClickListener mAuthResetConfirmationDialogPositiveBtnClickListener = 
			new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			// Credentials are cleared first, then MasterActivity is started with SHOW_SPLASH;
			// CLEAR_TOP removes the activities above an existing MasterActivity instance.
			mWsiApp.getSecurity().resetAuthCredentials();
			
			final Intent intent = new Intent(mWsiApp, MasterActivity.class);
			intent.setAction("com.welrario.android.weather.SHOW_SPLASH");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			startActivity(intent);	
		}
	};
	
	private final View.OnClickListener mStationResetConfirmationDialogPositiveBtnClickListener = 
			new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
		    // Unlike the auth reset, nothing is cleared here; only the RESET_STATION action is
		    // sent to MasterActivity.
		    final Intent intent = new Intent(mWsiApp, MasterActivity.class);
		    intent.setAction("com.welrario.android.weather.RESET_STATION");
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    
		    startActivity(intent);  
		}
	};
	
	private class InternalPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		
		@Override
		public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageSelected(final int position) {
			// Fires on every page selection; for example, position 1 gives "Settings Other Tab"
			// before the page-open event is sent.
			final String pageName = resolvePageNameByPosition(position);
			ApplicationScreenDetails.SETTINGS.setScreenRawName("Settings " + pageName + " Tab");
			
			getAnalyticsProvider().onPageOpen(ApplicationScreenDetails.SETTINGS);
		}
	}

}
