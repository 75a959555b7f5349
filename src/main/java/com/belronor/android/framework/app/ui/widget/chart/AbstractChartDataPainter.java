package com.belronor.android.framework.app.ui.widget.chart;

import android.view.View;

/**
 * Base implementation of glue for draw Data in desired forms
 * 
 * 
 */
public abstract class AbstractChartDataPainter extends AbstractChartPainter {

    /**
     * The array is stored as given, not copied. Later edits by the caller show up on the next
     * draw.
     */
    protected int[] data;
    /**
     * Each subclass casts this field to its own style type.
     */
    protected IChartDataDrawStyle drawStyle;

    /**
     * Default constructor
     * 
     * @param container
     *            Container where painter is added
     * @param width
     *            width of canvas to paint
     * @param height
     *            height of canvas to paint
     */
    public AbstractChartDataPainter(View container, int width, int height) {
        super(container, width, height);
    }

    /**
     * Set values of data to draw
     * 
     * 
     * @param data
     *            values of array to draw
     */
    public void setDataToDraw(int[] data) {
        this.data = data;
    }

    /**
     * Set draw style for painter (color, radius, etc)
     * 
     * @param drawStyle
     *            style for painter. Required corresponding implementation of
     *            Painter (e.g.
     *            {@link LinearDataChartPainter} -
     *            {@link LinearDataDrawStyle}) .
     */
    public void setDrawStyle(IChartDataDrawStyle drawStyle) {
        this.drawStyle = drawStyle;
    }

}
