/*
 * Draws an int array as a polyline. Points are spaced evenly across the width between the left and
 * right offsets, and values are mapped vertically so minValue sits at the bottom offset and
 * maxValue near the top. Circles can optionally mark the vertices. setDrawStyle must receive a
 * LinearDataDrawStyle, because it is cast both there and in draw. The vertex paint colors are
 * copied from its VertexConfig when the style is set.
 */
package com.belronor.android.framework.app.ui.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class LinearDataChartPainter extends AbstractChartDataPainter {

    /**
     * Each vertex circle is painted with the fill paint and then the stroke paint, giving a filled
     * disc with an outline.
     */
    private final Paint vertexFillDrawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint vertexStrokeDrawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinearDataChartPainter(View container, int width, int height) {
        super(container, width, height);

        vertexFillDrawPaint.setStyle(Paint.Style.FILL);
        vertexStrokeDrawPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setDrawStyle(IChartDataDrawStyle drawStyle) {
        super.setDrawStyle(drawStyle);
        // Any other style type throws ClassCastException. A null style throws NullPointerException
        // on the next line.
        final LinearDataDrawStyle linearStyle = (LinearDataDrawStyle) this.drawStyle;

        // Without a vertex config the paints keep their default colors, but draw then skips
        // vertices anyway.
        if (linearStyle.getVertexConfig() != null) {
            VertexConfig vx = ((LinearDataDrawStyle) this.drawStyle)
                    .getVertexConfig();

            vertexFillDrawPaint.setColor(vx.getFillColor());
            vertexStrokeDrawPaint.setColor(vx.getStrokeColor());
            vertexStrokeDrawPaint.setStrokeWidth(vx.getStrokeWidth());
        }
    }

    @Override
    protected void draw(final Canvas canvas) {
        if (data == null) {
            return;
        }

        final LinearDataDrawStyle linearDrawStyle = (LinearDataDrawStyle) this.drawStyle;

        // Set paintable size corrections according paddings
        final int gridHeight = height - topOffset - bottomOffset;

        // n values give n-1 segments. For example, a width of 400 with offsets of 20 and 20 and 5
        // points gives 360/4 = 90px per segment. Integer division leaves any remainder on the
        // right, and at least two values are required to avoid dividing by zero.
        final int cellWidth = (width - leftOffset - rightOffset)
                / (data.length - 1);

        // Pixels per data unit. For example, gridHeight 200 with min 0, max 40 and offset 0 gives
        // 5, so the value 10 lands 50px above the bottom, at topOffset + 150.
        final float coeficient = (float) gridHeight
                / (maxValue - minValue + nonAbsoluteRangeOffset);

        for (int i = 0; i < data.length - 1; i++) {
            final int x1 = leftOffset + i * cellWidth;
            // Adding half the range offset (integer division, so 3 gives 1) lifts values off the
            // bottom edge. This matches GridPainer's scale labels, which subtract the same amount.
            final int y1 = (int) (topOffset + gridHeight - (data[i] - minValue + nonAbsoluteRangeOffset/2)
                    * coeficient);
            final int x2 = leftOffset + (i + 1) * cellWidth;
            final int y2 = (int) (topOffset + gridHeight - (data[i + 1] - minValue  + nonAbsoluteRangeOffset/2)
                    * coeficient);
            // getColor returns the whole Paint used for the segment, not just a color.
            canvas.drawLine(x1, y1, x2, y2, linearDrawStyle.getColor());

            if (linearDrawStyle.getVertexConfig() != null) {
                VertexConfig vx = linearDrawStyle.getVertexConfig();

                // i == data.length - 2 is the last segment, whose end point (x2, y2) is the final
                // value.
                if (linearDrawStyle.isOnlyLastPointVertex()) {
                    // draw vertex for last point only
                    if (i == data.length - 2) {
                        canvas.drawCircle(x2, y2, vx.getRadius(),
                                vertexFillDrawPaint);
                        canvas.drawCircle(x2, y2, vx.getRadius(),
                                vertexStrokeDrawPaint);
                    }
                } else {
                    /*Draw vertex for segments ends */
                    canvas.drawCircle(x1, y1, vx.getRadius(),
                            vertexFillDrawPaint);
                    canvas.drawCircle(x1, y1, vx.getRadius(),
                            vertexStrokeDrawPaint);
                    // Interior points are drawn twice, as x2 here and as x1 of the next segment,
                    // so translucent vertex paints overlap there.
                    canvas.drawCircle(x2, y2, vx.getRadius(),
                            vertexFillDrawPaint);
                    canvas.drawCircle(x2, y2, vx.getRadius(),
                            vertexStrokeDrawPaint);
                }
            }
        }
    }
}
