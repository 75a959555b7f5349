/*
 * Holds the line Paint and the optional VertexConfig used by LinearDataChartPainter, plus a flag
 * choosing whether vertices mark every point or only the last.
 */
package com.belronor.android.framework.app.ui.widget.chart;

import android.graphics.Paint;

/**
 * Draw style config implementation for lineary interpolated data
 * 
 * 
 */
public class LinearDataDrawStyle implements IChartDataDrawStyle {

    private Paint paint;
    /**
     * When null, the painter draws no vertex circles at all.
     */
    private VertexConfig vertexConfig;
    
    /**
     * With false, every point is marked.
     */
    private boolean onlyLastPointVertex = false;

    public LinearDataDrawStyle(Paint paint, VertexConfig vertexConfig) {
        this.paint = paint;
        this.vertexConfig = vertexConfig;
    }

    /**
     * Returns the Paint itself, so its width and style also apply to the line, not only its color.
     */
    public Paint getColor() {
        return this.paint;
    }

    public VertexConfig getVertexConfig() {
        return this.vertexConfig;
    }
    
    public boolean isOnlyLastPointVertex() {
        return onlyLastPointVertex;
    }

    public void setOnlyLastPointVertex(boolean onlyLastPointVertex) {
        this.onlyLastPointVertex = onlyLastPointVertex;
    }

}
