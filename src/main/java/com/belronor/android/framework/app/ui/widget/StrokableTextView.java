package com.belronor.android.framework.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrokableTextView extends TextView {

    /**
     * contructor
     * 
     * @param context
     *            context
     * @param attributes
     *            attributes set
     */
    public StrokableTextView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    /**
     * Draws the text twice: first as an outline in the stroke color, then filled in the original
     * color on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = this.getPaint();
        // The text color is captured before it is replaced, so the fill pass can restore it.
        int fontColor = this.getCurrentTextColor();

        // ---Draw stroke text---
        paint.setStyle(Paint.Style.STROKE);
        this.setTextColor(strokeColor);
        super.onDraw(canvas);

        // ---Draw filled text----
        paint.setStyle(Paint.Style.FILL);
        this.setTextColor(fontColor);
        super.onDraw(canvas);
    }

    /**
     * Defaults to 0 until setStrokeColor is called.
     */
    private int strokeColor;

    /**
     * Return stroke color
     * 
     * @return int
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * Set stroke
     * 
     * @param strokeColor
     *            stroke color
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

}
