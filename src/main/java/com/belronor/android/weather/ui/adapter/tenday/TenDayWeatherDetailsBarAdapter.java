/*
 * Drives the ten-day details screen: one day-details adapter per day panel, all inside a
 * horizontally paged Workspace with left and right arrow buttons. The constructor stores the
 * container and the day count, and init then builds the adapters, wires the scrollbar and arrows,
 * paints the rounded backgrounds from the skin, and hooks each panel's done button to popping the
 * navigator's back stack. updateView routes each daily forecast to its panel by its key. reset, or
 * an empty forecast map, clears all panels. setDayToShow needs init to have run, since it uses the
 * scrollbar.
 */
package com.belronor.android.weather.ui.adapter.tenday;

import android.graphics.drawable.PaintDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.settings.skin.SimpleTextView;
import com.belronor.android.framework.app.ui.adapter.WeatherViewAdapter;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.ResourceUtils;
import com.belronor.android.weather.app.settings.skin.TenDayDetailView;
import com.belronor.android.weather.ui.widget.Workspace;

import java.util.Map;
import java.util.SortedMap;

public class TenDayWeatherDetailsBarAdapter extends WeatherViewAdapter {

	private static final String TAG = TenDayWeatherDetailsBarAdapter.class
			.getSimpleName();

	/**
	 * The array of concrete day adapters which will render the views, indexed
	 * by the day number minus one.
	 */
	private TenDayWeatherDetailsDayAdapter[] days;

	/**
	 * Radius in pixels, as PaintDrawable takes it, shared by the panel outline, the header's upper
	 * corners and the bottom section's lower corners.
	 */
	private static final int CORNER_RADIUS = 20;

	/**
	 * The number of days to show on the screen.
	 */
	protected int numberOfDays;

	/**
	 * The panel displaying the weather details per day.
	 */
	protected View detailsBar;

	protected Workspace scrollbar;
	protected ImageView arrowRight;
	protected ImageView arrowLeft;

	/**
	 * The class Constructor.
	 * 
	 * @param detailsBar
	 *            The panel of the Weather Details.
	 * @param tenDayDetailSkin
	 *            The skin for the weather details day.
	 * @param dayOfWeek10DayDetailSkin
	 *            The skin for the day of the week in the 10 day Detail panel.
	 * @param numberOfDays
	 *            The number of days to render.
	 * @param navigator
	 *            The navigator used to leave the details screen.
	 */
	public TenDayWeatherDetailsBarAdapter(final View detailsBar,
			final TenDayDetailView tenDayDetailSkin,
			final SimpleTextView dayOfWeek10DayDetailSkin,
			final int numberOfDays, final Navigator navigator) {
		super();
		this.numberOfDays = numberOfDays;
		this.detailsBar = detailsBar;
		
		// numberOfDays and detailsBar must be set before this call, because init sizes the array
		// and looks up every view from them.
		init(tenDayDetailSkin, dayOfWeek10DayDetailSkin, navigator);
	}

	/**
	 * Finds the Workspace and both arrows inside detailsBar and wires their listeners.
	 */
	private void initScrollbar() {

		scrollbar = (Workspace) detailsBar
				.findViewById(R.id.ten_day_details_scrollbar);

		arrowRight = (ImageView) detailsBar
				.findViewById(R.id.ten_day_details_right_arrow);
		arrowLeft = (ImageView) detailsBar
				.findViewById(R.id.ten_day_details_left_arrow);

		// The arrow drawables reflect the current screen through their level.
		scrollbar.setOnScreenChangeListener(new Workspace.OnScreenChangeListener() {
			@Override
			public void onScreenChanging(View newScreen, int newScreenIndex) {

			}

			@Override
			public void onScreenChanged(View newScreen, int newScreenIndex) {
				arrowLeft.getDrawable().setLevel(newScreenIndex);
				arrowRight.getDrawable().setLevel(newScreenIndex);
				// Runs once a screen change finishes and releases the lock that an arrow click may
				// have taken.
				scrollbar.unlockCurrentScreen();

			}
		}, false);

		arrowLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current screen is locked after the scroll unless the scroll ends on the
				// first screen; onScreenChanged unlocks it again.
				scrollbar.scrollLeft();
				if (!scrollbar.isFirstScreen()) {
					scrollbar.lockCurrentScreen();
				}
			}
		});

		arrowRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollbar.scrollRight();
				if (!scrollbar.isLastScreen()) {
					scrollbar.lockCurrentScreen();
				}
			}
		});
	}

	@Override
	protected void updateView(WeatherInfo weatherInfo,
			WSIAppSettingsManager settingsManager) {
		SortedMap<Integer, DailyForecast> dailyForecasts = weatherInfo
				.getDailyForecasts();

		if (dailyForecasts != null && !dailyForecasts.isEmpty()) {
			for (Map.Entry<Integer, DailyForecast> daily : dailyForecasts
					.entrySet()) {
				int dayNumber = daily.getKey();

				// The key minus one indexes days, so day 1 fills days[0]; with numberOfDays 10, a
				// key of 11 is skipped and only logged in debug builds.
				if (dayNumber > numberOfDays) {
					if (AppConfigInfo.DEBUG) {
						Log.d(TAG,
								"updateWithData: day forecast outside the range: ["
										+ dayNumber + "]");
					}
				} else {
					days[dayNumber - 1].updateWithData(daily.getValue(),
							settingsManager);
				}
			}
		} else {
			// A null or empty map clears only the day panels, unlike reset, which also calls
			// super.reset.
			resetDays();
		}

	}

	@Override
	public void reset() {
		super.reset();
		resetDays();
	}

	private void resetDays() {
		for (TenDayWeatherDetailsDayAdapter d : days) {
			d.reset();
		}
	}

	/**
	 * day is passed straight to the Workspace as a screen index, with no range check here.
	 */
	public void setDayToShow(final int day) {
		scrollbar.setCurrentScreenNow(day);
	}

	private void init(TenDayDetailView tenDayDetailSkin,
			SimpleTextView dayOfWeek10DayDetailSkin, final Navigator navigator) {
		days = new TenDayWeatherDetailsDayAdapter[numberOfDays];

		initScrollbar();

		View.OnClickListener doneClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				navigator.popBackStack();
			}
		};

		View dayDetailsPanel;

		// One header drawable is shared by every day header; the radii come in x,y pairs for
		// top-left, top-right, bottom-right and bottom-left, so only the two top corners are
		// rounded.
		PaintDrawable headerBackground = new PaintDrawable(
				tenDayDetailSkin.getAlternativeBackgroundColor());
		float[] corners = { CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS,
				CORNER_RADIUS, 0, 0, 0, 0 };
		headerBackground.setCornerRadii(corners);

		for (int panelNumber = 0; panelNumber < numberOfDays; panelNumber++) {

			// Panels are found by resource name, weather_bar_day0, weather_bar_day1 and so on, so
			// panel number i becomes days[i] and shows day i+1.
			dayDetailsPanel = detailsBar.findViewById(ResourceUtils
					.getViewId("weather_bar_day" + panelNumber,
							detailsBar.getContext(), -1));

			// Each panel gets its own outline and bottom drawables; only the header drawable is
			// shared.
			PaintDrawable outline = new PaintDrawable(
					tenDayDetailSkin.getOutlineColor());
			outline.setCornerRadius(CORNER_RADIUS);
			dayDetailsPanel.setBackgroundDrawable(outline);

			View dayDetailsHeader = dayDetailsPanel
					.findViewById(R.id.ten_day_details_header);
			dayDetailsHeader.setBackgroundDrawable(headerBackground);

			View dayDetailsBottom = dayDetailsPanel
					.findViewById(R.id.ten_day_details_bottom);
			PaintDrawable bottomBackground = new PaintDrawable(
					tenDayDetailSkin.getBackgroundColor());
			// The reverse of the header array: only the bottom-right and bottom-left corners are
			// rounded.
			corners = new float[] { 0, 0, 0, 0, CORNER_RADIUS, CORNER_RADIUS,
					CORNER_RADIUS, CORNER_RADIUS };
			bottomBackground.setCornerRadii(corners);
			dayDetailsBottom.setBackgroundDrawable(bottomBackground);

			final TenDayWeatherDetailsDayAdapter dayDetailsAdapter = new TenDayWeatherDetailsDayAdapter(
					dayDetailsPanel, tenDayDetailSkin,
					dayOfWeek10DayDetailSkin);

			// Every panel's done button shares one listener, which pops the navigator's back
			// stack.
			dayDetailsPanel.findViewById(R.id.ten_day_details_done)
					.setOnClickListener(doneClickListener);

			days[panelNumber] = dayDetailsAdapter;
		}
	}
}
