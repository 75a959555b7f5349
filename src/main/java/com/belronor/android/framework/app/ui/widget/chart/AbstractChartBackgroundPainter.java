package com.belronor.android.framework.app.ui.widget.chart;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import java.util.List;

/**
 * Base implementation for painter which draw information under the data layer
 * painters.
 * 
 * 
 */
public abstract class AbstractChartBackgroundPainter extends
        AbstractChartPainter {

    private Drawable background = null;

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
    public AbstractChartBackgroundPainter(final View container, int width,
            int height) {
        super(container, width, height);
    }

    /**
     * Method try to obtain drawable for use as background of window and add it
     * to the list
     * 
     * @param backgroundLayers
     *            list of layers for which painter can add his background if he
     *            want do it
     */
    protected void addBackgroundLayer(List<Drawable> backgroundLayers) {
        // With no background set, nothing is added. The drawable is inset by the offsets current
        // at call time, so it covers only the painter's inner area.
        if (background != null) {
            backgroundLayers.add(new InsetDrawable(background, leftOffset,
                    topOffset, rightOffset, bottomOffset));
        }
    }

    /**
     * Set painter background
     * 
     * @param background
     *            background of painter area (same size as window)
     */
    public void setBackground(final Drawable background) {
        this.background = background;
    }
}
