package com.belronor.android.framework.app.ui.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Advanced painter implementation represent classic chart grid on the
 * background
 * 
 * 
 */
public class GridPainer extends AbstractChartBackgroundPainter {

    private final int rowsCount;
    private final int columnCount;
    private int gridHeight;
    private int gridWidth;
    private int cellWidth;
    private int cellHeight;
    // Y Axis scale
    private int yAxisOffset = 0;
    private boolean isYAxisScaleEnabled = false;

    private Paint rowPaint;
    private Paint columnPaint;
    private Paint textPaint;

    /**
     * Default constructor
     * 
     * @param container
     *            Container where painter is added
     * @param width
     *            width of canvas to paint
     * @param height
     *            height of canvas to paint
     * @param rows
     *            number of rows on the grid
     * @param columns
     *            number of columns on the grid
     */
    public GridPainer(View container, int width, int height, int rows,
            int columns) {
        super(container, width, height);
        this.rowsCount = rows;
        this.columnCount = columns;

        // rows and columns must be non-zero, because recomputeDims divides by them.
        recomputeDims();
    }

    @Override
    public void setOffset(int left, int top, int right, int bottom) {
        super.setOffset(left, top, right, bottom);
        recomputeDims();
    }

    /**
     * Set visibility option for Y axis scale.Default - off (false)
     * <br>
     * @param enable - to enable of disable Y axis 
     * */
    public void setYAxisScaleEnabled(boolean enable) {
        isYAxisScaleEnabled = enable;
    }
    
    /**
     * Set Y axis scale xOffset
     * 
     * @param 
     *       offset to shift scale vertical (x) axis position
     */
    public void setYAxisScaleOffset(int offset) {
        yAxisOffset = offset;
    }

    /**
     * All three paints must be set before the first draw.
     */
    public void setStyles(Paint rowPaint, Paint columnPaint, Paint textPaint) {
        this.rowPaint = rowPaint;
        this.columnPaint = columnPaint;
        this.textPaint = textPaint;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);

        recomputeDims();
    }

    @Override
    protected void draw(final Canvas canvas) {
        // draw rows
        for (int i = 0; i < rowsCount + 1; i++) {
            // Rows run from the bottom (i = 0) upward. The last row is pinned to topOffset, so
            // rounding in cellHeight leaves no gap at the top edge.
            int rowY = (rowsCount == i) ? topOffset : topOffset + gridHeight
                    - cellHeight * i;
            canvas.drawLine(leftOffset, rowY, leftOffset + gridWidth, rowY,
                    rowPaint);
        }

        // draw columns
        for (int i = 0; i < columnCount + 1; i++) {
            // The last column is pinned to the right edge. Example: gridWidth 305 with 4 columns
            // gives cellWidth 76, so column 4 sits at +305 instead of +304.
            int columnX = columnCount == i ? leftOffset + gridWidth
                    : leftOffset + cellWidth * i;
            canvas.drawLine(columnX, topOffset, columnX, topOffset + gridHeight,
                    columnPaint);
        }
        
        // draw scale
        if (isYAxisScaleEnabled) {
            // Example: min 0, max 9, offset 2, 4 rows gives a step of 2.75 and labels -1, 2, 5, 7,
            // 10.
            final float rangeStep = (float) (maxValue - minValue + nonAbsoluteRangeOffset) / rowsCount;
            for (int i = 0; i < rowsCount + 1; i++) {
                // yAxisOffset serves both as the label x position and as a downward shift of each
                // label's baseline from its row line.
                canvas.drawText(String.valueOf(minValue + Math.round(i * rangeStep) - nonAbsoluteRangeOffset/2), yAxisOffset, topOffset
                        + gridHeight - cellHeight * i + yAxisOffset, textPaint);
            }
        }
    }

    /**
     * Integer division leaves the remainder pixels in the last cell, which the pinned edge lines
     * cover.
     */
    private void recomputeDims() {
        // Set paintable size corrections according paddings
        gridHeight = height - topOffset - bottomOffset;
        gridWidth = width - leftOffset - rightOffset;

        cellWidth = gridWidth / columnCount;
        cellHeight = gridHeight / rowsCount;
    }
}
