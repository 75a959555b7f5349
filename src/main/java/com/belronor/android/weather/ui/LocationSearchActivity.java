/*
 * Lets the user type a place name, runs the lookup in a background AsyncTask and lists the
 * matching locations. Tapping one either adds it through the location manager or, when the launch
 * intent asked for it, returns its geo point as the activity result; the screen then finishes.
 * Keyboard visibility is tracked by hand in mVirtualKeyboardOn, which the touch, key, back and
 * search handlers read. mLastRequestString blocks repeat searches for the same text and is cleared
 * after an empty result. A progress dialog registered under id 10006 is shown before each task
 * starts and dismissed when the task delivers its result.
 */
package com.belronor.android.weather.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrario.android.weather.R;
import com.belronor.android.app.ui.ApplicationScreenDetails;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;
import com.belronor.android.framework.app.ui.dialogs.DialogBuildersFactory;
import com.belronor.android.framework.app.ui.dialogs.DialogFragmentBuilder;
import com.belronor.android.framework.app.ui.dialogs.ProgressDialogFragmentBuilder;
import com.belronor.android.framework.app.ui.navigation.DefaultNavigator;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.ui.widget.LocationSearchEditText;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.exception.XmlParseException;
import com.belronor.android.weather.app.WeatherApp;

import java.util.List;

/**
 * Location search screen. 
 * Used for searching location that user needs to add to my locations list.
 *
 */
public class LocationSearchActivity extends WeatherAppFragmentActivity {

	// time between search box visibility and VK pop up
	static final int VIRTUAL_KEYBOARD_SHOW_DELAY = 300; 
	
	private WeatherApp mWeatherApp;
	
	// current view components
	private ImageButton mSearchButton;
	private ListView mLocationListView;
	/**
	 * Created lazily by getEmptyLocationListAdapter and reused, so every empty result puts the
	 * same adapter instance back on the list.
	 */
	private ListAdapter mEmptyLocationListAdapter;
	private LocationSearchEditText mSearchBox;
	private Toast mNoLocationFoundToast;
	
	// in use when showing and hiding virtual keyboard
	private InputMethodManager mInputManager;
	/**
	 * Set true by showVirtualKeyboard and by a click on the search box, and false by
	 * hideVirtualKeyboard; handlers read this flag instead of asking the input manager.
	 */
	private boolean mVirtualKeyboardOn; 
	
	// used to detect duplicates in requests.
	// If currentRequest == lastRequest no new request is made.
	private String mLastRequestString;
	
	/**
	 * Latest lookup; a new search cancels it if it is unfinished, and onDestroy does the same.
	 */
	private LocationSearchTask mLocationSearchTask;
	
	/**
	 * Read from the launch intent's "location_extorter" extra in onStart, -1 when absent; the item
	 * click handler compares it with 1013 to choose between returning a result and adding the
	 * location.
	 */
	private int mLocationExtorter = -1;
	
	/**
	 * The raw name is set only once on the shared LOCATION_SEARCH constant, and the same object is
	 * then returned on every onResume for analytics.
	 */
	IApplicationScreenDetails getScreenDetails() {
		if(!ApplicationScreenDetails.LOCATION_SEARCH.isScreenRawNameSet()) {
			ApplicationScreenDetails.LOCATION_SEARCH.setScreenRawName("Location Search");
		}
		
		return ApplicationScreenDetails.LOCATION_SEARCH;
	}
	
	@Override
	public int getScreenId() {
		return 1016;
	}
	
	@Override
	protected int getContentViewLayoutId() {
		return R.layout.location_search_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Typed keys that no view handles start a local search, which ends up in the startSearch
		// override below and only raises the keyboard.
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
		
		// Asks for the soft keyboard when the window gets focus; setSearchBox then shows or hides
		// it explicitly depending on whether results are present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		mWeatherApp = (WeatherApp) getApplication();

		mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		// setup back button
		View backBtn = findViewById(R.id.location_search_back);
		if(backBtn != null) {
			backBtn.setOnClickListener(new View.OnClickListener() { 
				
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
		}
		
		mSearchButton = (ImageButton) findViewById(R.id.location_search_button);
		if(mSearchButton != null) {
			mSearchButton.setOnClickListener(new View.OnClickListener() { 

				@Override
				public void onClick(View view) {
					searchLocations();
				}
			});
		}
		
		mLocationListView = (ListView) findViewById(R.id.new_location_list);
		
		// While the keyboard is up, every touch on the list is consumed and ACTION_UP hides the
		// keyboard, so the first tap cannot select an item; once the keyboard is hidden, touches
		// pass through to the list.
		mLocationListView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean handled = false;
				
				if(mVirtualKeyboardOn) {
					if(event.getAction() == MotionEvent.ACTION_UP) {
						hideVirtualKeyboard();
					}
					handled = true;
				}
				
				return handled;
			}
		});
		
		mLocationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List items come from an ArrayAdapter<Location>, so the cast holds; a null item
				// still finishes the screen without adding or returning anything.
				Location loc = (Location) mLocationListView.getItemAtPosition(position);
				if(loc != null) {
					// With 1013 the location is not stored: its geo point is put into the launch
					// intent itself, which is returned with result code 1001.
					if(1013 == mLocationExtorter) {
						Intent intent = getIntent();
						intent.putExtra("location_lat_lng", loc.getGeoPoint());
						setResult(1001, intent);
						
					} else {
						mWeatherApp.getDataLayerAccessor().getLocationManager().addLocation(loc);
					}
				}
				
				LocationSearchActivity.this.finish();
			}
		});
		
		// The adapter must be set before setSearchBox, because isListAdapterEmpty there reads the
		// list's adapter to decide whether to raise or hide the keyboard.
		initiallySetLocationSearchList();
		boolean isScreenInLandscape = 
				(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		setSearchBox(isScreenInLandscape);
	}

	@Override
	protected void initDialogBuilders() {
		// Registers the progress dialog for this screen under id 10006, the same id that
		// showProgressIndicatorDialog and hideProgressIndicator use.
		mNavigator.addDialogBuilder(
				createProgressIndicatorDialogBuilder(), 
				10006, 
				getScreenId()
		);
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		mWeatherApp.getAnalyticsProvider().onStartSession(this);
		
		mLocationExtorter = getIntent().getIntExtra("location_extorter", -1);
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		mWeatherApp.getAnalyticsProvider().onEndSession(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		mWeatherApp.getAnalyticsProvider().onPageOpen(getScreenDetails());
	}

	/**
	 * Restores the last request string and the search results list from the
	 * retained non-configuration instance, or sets an empty list otherwise.
	 */
	private void initiallySetLocationSearchList() {
		Object lastStateObject = getLastNonConfigurationInstance();
		// Only a Pair of a String and a ListAdapter is accepted; anything else falls through to
		// the empty adapter, and mLastRequestString stays null.
		if(lastStateObject != null && lastStateObject instanceof Pair) {
			Pair<?, ?> lastStatePair = (Pair<?, ?>) lastStateObject;
			if(lastStatePair != null && 
					lastStatePair.first instanceof String && 
							lastStatePair.second instanceof ListAdapter) {
				// Restoring the last query means pressing search again on the same text does not
				// re-run the lookup.
				mLastRequestString = (String) lastStatePair.first;
				ListAdapter locationSearchList = (ListAdapter) lastStatePair.second;
				
				setListAdapter(locationSearchList);
				return;
			}
		}

		setListAdapter(getEmptyLocationListAdapter());
	}
	
	/**
	 * An ArrayAdapter with no items, so isEmpty() is true, which the Back handler and setSearchBox
	 * rely on.
	 */
	ListAdapter getEmptyLocationListAdapter() {
		if(mEmptyLocationListAdapter == null) {
			mEmptyLocationListAdapter = new ArrayAdapter<Location>(getApplicationContext(), android.R.layout.simple_list_item_1);
		}
		return mEmptyLocationListAdapter;
	}

	private void setSearchBox(final boolean isScreenInLandscape) {
		mSearchBox = (LocationSearchEditText)findViewById(R.id.location_search_box);
		if(mSearchBox != null) {
			// In landscape the separate hint view is hidden and the box itself gets
			// location_search_label as its hint.
			if(isScreenInLandscape) {
				TextView hintText = (TextView)findViewById(R.id.location_search_hint);
				if(hintText != null) {
					hintText.setVisibility(View.GONE);
				}
				mSearchBox.setHint(R.string.location_search_label);
			}

			mSearchBox.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean handled = false;

					// Enter on key-up is routed through the search button's click, so both paths
					// reach searchLocations; with no button, Enter is left unhandled.
					if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
						if(mSearchButton != null) {
							mSearchButton.performClick();
							handled = true;
						}
					}

					return handled;
				}
			});

			// Sees Back before the keyboard consumes it: with no results Back leaves the screen at
			// once, with results and the keyboard up it only hides the keyboard, otherwise the
			// event passes on.
			mSearchBox.setOnKeyPreImeListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean handled = false;

					if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
						if(mLocationListView.getAdapter().isEmpty()) {
							onBackPressed();
							handled = true;
						} else if(mVirtualKeyboardOn) {
							hideVirtualKeyboard();
							handled = true;
						}
					}
					return handled;
				}
			});
			
			mSearchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus) {
						hideVirtualKeyboard();
					}
				}
			});
			
			mSearchBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A tap on the box opens the keyboard through the framework, so only the flag
					// is set here.
					mVirtualKeyboardOn = true;
				}
			});
			
			// An empty list (fresh start or empty restored state) gets the keyboard after
			// VIRTUAL_KEYBOARD_SHOW_DELAY, 300 ms; restored results keep it hidden.
			if(isListAdapterEmpty()) {
				mSearchBox.postDelayed(new RaiseVirtualKeyboard(), VIRTUAL_KEYBOARD_SHOW_DELAY);
			} else {
				hideVirtualKeyboard();
			}
		}
	}
	
	/**
	 * This helper, isListAdapterEmpty, searchLocations and the progress dialog helpers all lock on
	 * the activity instance.
	 */
	private synchronized void setListAdapter(ListAdapter listAdapter) {
		mLocationListView.setAdapter(listAdapter);
	}
	
	private synchronized boolean isListAdapterEmpty() {
		return mLocationListView.getAdapter().isEmpty();
	}

	private synchronized void searchLocations() {
		// Empty text only raises the keyboard; text made only of spaces is not trimmed, so it
		// counts as non-empty and is searched.
		String searchString = mSearchBox != null ? mSearchBox.getText().toString() : null;
		if(searchString != null && !"".equals(searchString)) {
			if(searchString.equals(mLastRequestString)) {
				// request with the same search string was performed
				// show VK if previous request was ended with zero locations
				// or hide VK otherwise
				if(isListAdapterEmpty()) {
					showVirtualKeyboard();
				} else {
					hideVirtualKeyboard();
				}
			} else {
				// Recorded before the task runs, so pressing search again with the same text while
				// the lookup is running starts nothing.
				mLastRequestString = searchString;
				
				hideVirtualKeyboard();
				// The older lookup is cancelled with interruption, so a new lookup and its dialog
				// replace it.
				cancelLocationSearchTaskIfRunning();
				showProgressIndicatorDialog();
				
				mLocationSearchTask = new LocationSearchTask();
				mLocationSearchTask.execute(searchString);
			}
		} else {
			showVirtualKeyboard();
		}
	}

	private void cancelLocationSearchTaskIfRunning() {
		// isFinished is set only at the end of onPostExecute, so a task cancelled earlier still
		// counts as unfinished here.
		if(mLocationSearchTask != null && !mLocationSearchTask.isFinished()) {
			mLocationSearchTask.cancel(true);
		}
	}

	@Override
	public boolean onSearchRequested() {
		// The first search key press opens the keyboard and a second press, while it is open, runs
		// the search; returning false means no system search UI is launched.
		if(mVirtualKeyboardOn) {
			searchLocations();
		} else {
			showVirtualKeyboard();
		}
		return false;
	}

	private void showVirtualKeyboard() {
		// Does nothing, and leaves the flag unchanged, if the search box or the input manager is
		// missing; hideVirtualKeyboard follows the same rule.
		if(mSearchBox != null && mInputManager != null) {
			mSearchBox.requestFocus();
			mInputManager.showSoftInput(mSearchBox, 0);
			mVirtualKeyboardOn = true;
		}
	}
	
	private void hideVirtualKeyboard() {
		if(mSearchBox != null && mInputManager != null) {
			mInputManager.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
			mVirtualKeyboardOn = false;
		}
	}

	class LocationSearchTask extends AsyncTask<String, Void, List<Location>> {
		
		/**
		 * Written in onPostExecute and read by cancelLocationSearchTaskIfRunning, both on the UI
		 * thread.
		 */
		private boolean isFinished;

		@Override
		protected List<Location> doInBackground(String... params) {
			// Checked before the network call, so a task cancelled while it waits to run does no
			// lookup.
			if(isDismissed()) {
				return null;
			}
			
			List<Location> locations = null;
			String locationSearchString = params[0];
			try {
				locations = mWeatherApp.getLocationSearchProvider().searchLocation(locationSearchString,
						mWeatherApp.getDataLayerAccessor().getSettingsManager());
			} catch(ConnectionException ce) {
				Log.e(mTag, ce.toString());
			} catch(XmlParseException xpe) {
				Log.e(mTag, xpe.toString());
			}

			return locations;
		}
		
		@Override
		protected void onPostExecute(List<Location> locations) {
			if(!isDismissed()) {
				// Null and empty lists both show the not-found toast and reopen the keyboard, and
				// they clear mLastRequestString so the same text can be searched again.
				if(locations != null && !locations.isEmpty()) {
					ListAdapter searchResultsListAdapter = new ArrayAdapter<Location>(getApplicationContext(), android.R.layout.simple_list_item_1, locations);
					setListAdapter(searchResultsListAdapter);
				} else {
					setListAdapter(getEmptyLocationListAdapter());
					// Built once and kept centred; later misses show the same toast again.
					if(mNoLocationFoundToast == null) {
						mNoLocationFoundToast = Toast.makeText(LocationSearchActivity.this, R.string.cannot_found_location_mes, Toast.LENGTH_SHORT);
						mNoLocationFoundToast.setGravity(Gravity.CENTER, 0, 0);
					}
					mNoLocationFoundToast.show();
					showVirtualKeyboard();
					mLastRequestString = null;
				}
			}
			
			// Runs whether or not the result was used, so the dialog opened in searchLocations is
			// dismissed.
			hideProgressIndicator();
			isFinished = true;
		}
		
		boolean isDismissed() {
			// cancel(true) shows up either as the cancelled flag or as an interrupt of the worker
			// thread, so both are checked.
			return isCancelled() || Thread.currentThread().isInterrupted();
		}
		
		public boolean isFinished() {
			return isFinished;
		}
	}
	
	private synchronized void showProgressIndicatorDialog() {
		mNavigator.showDialog(10006);
	}
	
	private DialogFragmentBuilder createProgressIndicatorDialogBuilder() {
		ProgressDialogFragmentBuilder builder = 
				DialogBuildersFactory.createProgressDialogFragmentBuilder(
						mWeatherApp, 
						mNavigator, 
						10006);
		
		builder.setMessage(R.string.location_search_progress_mes);
		builder.setCancelable(true);
		
		return builder;
	}
	
	private synchronized void hideProgressIndicator() {
		mNavigator.dismissDialog(10006);
	}
	
	/**
	 * Runnable form of showVirtualKeyboard, used by setSearchBox with postDelayed.
	 */
	class RaiseVirtualKeyboard implements Runnable {
		
		@Override
		public void run() {
			showVirtualKeyboard();
		}
	}
	
	@Override
	public void onBackPressed() {
		// The keyboard is hidden before the default Back handling runs.
		if(mVirtualKeyboardOn) {
			hideVirtualKeyboard();
		}
		super.onBackPressed();
	}
	
	/**
	 * Any system search start, including one triggered by typing under DEFAULT_KEYS_SEARCH_LOCAL,
	 * only raises the keyboard; the query arguments are ignored.
	 */
	@Override
	public void startSearch(String initialQuery, boolean selectInitialQuery,
			Bundle appSearchData, boolean globalSearch) {
		// override default OS behavior to show custom search box and VK instead of standard one
		showVirtualKeyboard();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Stops an unfinished lookup when the activity is destroyed.
		cancelLocationSearchTaskIfRunning();
	}

	@Override
	protected Navigator createNavigator() {
		return new DefaultNavigator(this);
	}
}
