package com.belronor.android.framework.app.ui.widget.chart;

/**
 * Marker type for data painters styles
 * 
 * 
 */
public interface IChartDataDrawStyle {

}
