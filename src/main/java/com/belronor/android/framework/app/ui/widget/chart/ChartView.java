package com.belronor.android.framework.app.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belronor.android.framework.app.ui.widget.chart.adapter.AbstractWeatherChartAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * View for drawing Chart Painters
 * 
 * <pre>
 * <b>ChartBackgroundPainter Use cases:</b>
 * 
 *      Draw background for element (eg. Grid);
 * 
 *      Draw simple images for element (eg. images for hours, images for days of
 * week etc. )
 * 
 *      Set icon for chart axis.
 * 
 * <b>ChartDataPainter Use cases:</b>
 *      Draw data representation (eg. graphic lines, rectangles (for barchart)
 * 
 *      Draw advanced images for element (eg. image for current hour)
 * </pre>
 * 
 * 
 */
public class ChartView extends View {

    private AbstractWeatherChartAdapter chartAdapter;
    private List<AbstractChartBackgroundPainter> backgroundPainters;
    private List<AbstractChartDataPainter> dataPainters;
    private List<Drawable> backgroundLayers;

    /**
     * Constructor is defined simple view initializing
     * 
     * @param context
     *            the context where view is used
     */
    public ChartView(Context context) {
        super(context);
        // Fills the parent when created from code. The XML constructor leaves sizing to the
        // layout.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Constructor with AttributeSet is a vector when view will be used in
     * #Layout.xml
     * 
     * @param context
     *            the context where view is used
     * @param attrs
     *            set of default attributes of the View
     */
    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set chart adapter which manage the content of all painters
     * 
     * @param chartAdapter
     *            adapter of the data which will be displayed on this view
     */
    public void setChartAdapter(AbstractWeatherChartAdapter chartAdapter) {
        this.chartAdapter = chartAdapter;
        // The adapter must not be null. It is given a back reference so it can call onDataChanged.
        this.chartAdapter.setChartView(this);
    }

    /**
     * Method receive notification from data source that new data available
     * Collect painters data object which will draw new data and force them to
     * execute draw method
     */
    public void onDataChanged() {
        // The current lists, null on the first call, are handed to the adapter, and whatever it
        // returns replaces them.
        dataPainters = chartAdapter.getDataPainters(dataPainters);
        backgroundPainters = chartAdapter
                .getBackgroundPainters(backgroundPainters);

        // Execute onDraw method for each containers
        this.invalidate();
    }

    /**
     * Passes any size change to all painters so they recompute their
     * graphics.
     * 
     * @param w
     *            present width of layout container
     * @param h
     *            present height of layout container
     * @param oldw
     *            old width before changes
     * @param oldh
     *            old height before changes
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Either list may still be null if no data has been delivered yet.
        if (backgroundPainters != null) {
            for (AbstractChartBackgroundPainter bp : backgroundPainters) {
                bp.onSizeChanged(w, h);
            }
        }

        if (dataPainters != null) {
            for (AbstractChartDataPainter dp : dataPainters) {
                dp.onSizeChanged(w, h);
            }
        }

        invalidate();
    }

    /**
     * Pass given Canvas to all painters to draw their own data
     * 
     * @param canvas
     *            to draw into
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Background layers are built only once, on the first draw that has background painters.
        // Painters added or changed later do not rebuild the view background.
        if (backgroundLayers == null) {
            setBackgroundLayers(backgroundPainters);
        }

        // draw background canvas data
        if (backgroundPainters != null) {
            for (AbstractChartBackgroundPainter painter : backgroundPainters) {
                painter.draw(canvas);
            }
        }

        // draw data canvas
        if (dataPainters != null) {
            for (AbstractChartDataPainter painter : dataPainters) {
                painter.draw(canvas);
            }
        }
    }

    /**
     * If the painter list is null, backgroundLayers stays null and the build is retried on the
     * next draw. If no painter adds a layer, the list stays empty and no retry happens.
     */
    private void setBackgroundLayers(
            List<AbstractChartBackgroundPainter> backgroundPainters) {
        if (backgroundPainters != null) {
            backgroundLayers = new ArrayList<Drawable>();

            for (int i = 0; i < backgroundPainters.size(); i++) {
                backgroundPainters.get(i).addBackgroundLayer(backgroundLayers);
            }

            if (backgroundLayers.size() > 0) {
                Drawable[] array = new Drawable[backgroundLayers.size()];
                backgroundLayers.toArray(array);
                // Layers are stacked in painter order, with later painters on top.
                setBackgroundDrawable(new LayerDrawable(array));
            }

        }
    }
}
