/*
 * Adapts a WeatherInfo into the painter lists that a ChartView draws, and leaves how painters are
 * made and filled to subclasses. A caller first attaches the view with setChartView, which lets
 * the subclass size itself from the view's Context. After that, onWeatherDataUpdated stores new
 * data and asks the view to refresh. When the view asks for painters, each public getter first
 * handles a null list and missing data, and only then runs the subclass's create step followed by
 * its init step.
 */
package com.belronor.android.framework.app.ui.widget.chart.adapter;

import android.content.Context;

import com.belronor.android.framework.app.settings.WSIAppSettingsManager;
import com.belronor.android.framework.app.ui.widget.chart.AbstractChartBackgroundPainter;
import com.belronor.android.framework.app.ui.widget.chart.AbstractChartDataPainter;
import com.belronor.android.framework.app.ui.widget.chart.ChartView;
import com.belronor.android.framework.app.weather.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWeatherChartAdapter {

	/**
	 * These sizes are kept for subclasses; this class declares them but never reads or writes them
	 * itself.
	 */
	protected int chartVertexRadius;

	protected int topGridOffset;
	protected int bottomGridOffset;
	protected int rightGridOffset;
	protected int leftGridOffset;

	protected int nonAbsoluteRangeOffset;

	protected ChartView chartView;

	protected WSIAppSettingsManager mSettingsManager;
	protected WeatherInfo weatherInfo;

	public AbstractWeatherChartAdapter(WSIAppSettingsManager settingsManager) {
		if (settingsManager == null) {
			throw new IllegalArgumentException("Settings cannot be null");
		}
		mSettingsManager = settingsManager;
	}

	/**
	 * A non-null view must already have been passed to setChartView, because chartView is used
	 * here without a check. A null weatherInfo is accepted, and later painter requests then return
	 * their lists untouched.
	 */
	public void onWeatherDataUpdated(WeatherInfo weatherInfo) {
		this.weatherInfo = weatherInfo;
		chartView.onDataChanged();
	}

	public ChartView getChartView() {
		return chartView;
	}

	/**
	 * Passing null detaches the view and skips initDimensions, so the dimension fields keep their
	 * previous values.
	 */
	public void setChartView(ChartView chartView) {
		this.chartView = chartView;
		if (chartView != null) {
			initDimensions(chartView.getContext());
		}
	}

	/**
	 * With no data yet, this returns the given list unchanged, or a new empty one when null was
	 * passed. Otherwise the list goes to createDataPainters, which returns the list to use.
	 */
	public List<AbstractChartDataPainter> getDataPainters(
			List<AbstractChartDataPainter> dataPainters) {
		if (dataPainters == null) {
			dataPainters = new ArrayList<AbstractChartDataPainter>();
		}
		return weatherInfo != null ? buildDataPainters(dataPainters)
				: dataPainters;
	}

	public List<AbstractChartBackgroundPainter> getBackgroundPainters(
			List<AbstractChartBackgroundPainter> backgroundPainters) {
		if (backgroundPainters == null) {
			backgroundPainters = new ArrayList<AbstractChartBackgroundPainter>();
		}
		return weatherInfo != null ? buildBackgroundPainters(backgroundPainters)
				: backgroundPainters;
	}

	/**
	 * Creation runs before initialisation so that the init step works on the list the subclass
	 * actually returns.
	 */
	private List<AbstractChartDataPainter> buildDataPainters(
			List<AbstractChartDataPainter> dataPainters) {
		List<AbstractChartDataPainter> _dataPainters = createDataPainters(dataPainters);
		initDataPaintersData(_dataPainters);
		return _dataPainters;
	}

	private List<AbstractChartBackgroundPainter> buildBackgroundPainters(
			List<AbstractChartBackgroundPainter> backgroundPainters) {
		List<AbstractChartBackgroundPainter> _backgroundPainters = createBackgroundPainters(backgroundPainters);
		initBackgroundPaintersData(_backgroundPainters);
		return _backgroundPainters;
	}

	protected abstract void initDimensions(Context context);

	protected abstract List<AbstractChartDataPainter> createDataPainters(
			List<AbstractChartDataPainter> dataPainters);

	protected abstract void initDataPaintersData(
			List<AbstractChartDataPainter> dataPainters);

	protected abstract List<AbstractChartBackgroundPainter> createBackgroundPainters(
			List<AbstractChartBackgroundPainter> backgroundPainters);

	protected abstract void initBackgroundPaintersData(
			List<AbstractChartBackgroundPainter> backgroundPainters);
}
