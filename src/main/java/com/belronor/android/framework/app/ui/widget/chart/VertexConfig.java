package com.belronor.android.framework.app.ui.widget.chart;

/**
 * How the vertices of a linear data chart are drawn: circles of a radius, filled and stroked.
 */
public class VertexConfig {

    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private float radius;

    public VertexConfig(int fillColor, int strokeColor, float strokeWidth, float radius) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.radius = radius;
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public float getRadius() {
        return this.radius;
    }
}
