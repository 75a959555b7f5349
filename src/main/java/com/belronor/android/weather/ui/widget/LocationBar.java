/*
 * Shows the current location's short description between previous and next arrows, and a fling on
 * the label also steps through locations; every move is passed to the LocationManager. The manager
 * comes from the hosting Context in init. The bar registers as a CurrentLocationChangeListener
 * while attached to a window, and each change notification or return to visibility runs update,
 * which redraws the label and arrows from the manager's state. In the layout editor (isInEditMode)
 * the manager and child views are never looked up, so the wiring and registration are skipped
 * there.
 */
package com.belronor.android.weather.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.location.CurrentLocationChangeListener;
import com.belronor.android.framework.app.location.Location;
import com.belronor.android.framework.app.location.LocationManager;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;

/**
 * Custom LocationBar widget
 */
public class LocationBar extends LinearLayout implements CurrentLocationChangeListener {

	protected static final String TAG = LocationBar.class.getSimpleName();

	private LocationManager locationManager;

	private View prevLocationButton;
	private View nextLocationButton;
	private TextView currentLocationLabel;

	public LocationBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public LocationBar(Context context) {
		super(context);

		init();
	}

	/**
	 * Inflates location_bar straight into this LinearLayout. Outside the layout editor it casts
	 * the Context to WSIAppComponentsProvider, so the bar must be created from a Context that
	 * implements it or the cast throws ClassCastException.
	 */
	private void init() {
		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.location_bar, this);

		if (!isInEditMode()) {
			final WSIAppComponentsProvider cp = (WSIAppComponentsProvider) getContext();
			locationManager = cp.getLocationManager();

			prevLocationButton = findViewById(R.id.prev_location);
			prevLocationButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					locationManager.moveToPreviousLocation();
				}
			});

			nextLocationButton = findViewById(R.id.next_location);
			nextLocationButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					locationManager.moveToNextLocation();
				}
			});

			currentLocationLabel = (TextView) findViewById(R.id.current_location);

			final GestureDetector navbarGestureDetector = new GestureDetector(
					new GestureDetector.SimpleOnGestureListener() {
						@Override
						public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
								float velocityY) {
							// A fling moves only when the manager holds more than one location.
							// The sign of velocityX picks the direction: 0 or above goes to the
							// next location, a negative value to the previous one. The fling is
							// reported as handled either way.
							if (locationManager.getAllLocations().size() > 1) {
								// direction depends on velocity sign
								if (velocityX >= 0) {
									locationManager.moveToNextLocation();
								} else {
									locationManager.moveToPreviousLocation();
								}
							}
							return true;
						}
					});
			navbarGestureDetector.setIsLongpressEnabled(false);
			// Only touches on the label are fed to the detector, so flings on the arrows or the
			// bar's padding do not navigate.
			currentLocationLabel.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return navbarGestureDetector.onTouchEvent(event);
				}
			});
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (!isInEditMode()) {
			locationManager.registerCurrentLocationChangeListener(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		locationManager.unregisterCurrentLocationChangeListener(this);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		// Reloads from the manager each time the window becomes visible, not only on change
		// notifications, so the label is current after the window was hidden.
		if (!isInEditMode() && (visibility == VISIBLE)) {
			update(locationManager.getCurrentLocation());
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		currentLocationLabel.setOnClickListener(l);
	}

	/**
	 * Does nothing until the manager is initialized. With zero or one location both arrows become
	 * INVISIBLE, keeping their layout space; with two or more both show. A null location shows the
	 * searching text instead of a description.
	 */
	private void update(Location currentLocation) {
		if (locationManager.isInitialized()) {
			if (locationManager.getAllLocations().size() <= 1) {
				prevLocationButton.setVisibility(View.INVISIBLE);
				nextLocationButton.setVisibility(View.INVISIBLE);
			} else {
				prevLocationButton.setVisibility(View.VISIBLE);
				nextLocationButton.setVisibility(View.VISIBLE);
			}

			if (currentLocation == null) {
				currentLocationLabel.setText(R.string.searching);
			} else {
				currentLocationLabel.setText(currentLocation.getShortDescription());
			}
		}
	}

	@Override
	public void onCurrentLocationChanged(Location currentLocation) {
		update(currentLocation);
	}
}
