// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart: draws each data set as straight lines through its points,
// with the left axis' labels, grid and limit lines and the x axis' labels at the points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final DecimalFormat numberFormat = new DecimalFormat("0.#");
    private boolean drawBorders;
    private int borderColor;
    private float borderWidth;
    private boolean dragEnabled;
    private boolean scaleEnabled;
    private boolean doubleTapToZoomEnabled;
    private boolean drawGridBackground;
    private boolean highlightPerDragEnabled;
    private boolean pinchZoom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    void drawData(Canvas canvas, LineData data) {
        float xText = Utils.convertDpToPixel(xAxis.getTextSize());
        float yText = Utils.convertDpToPixel(axisLeft.getTextSize());
        float left = getPaddingLeft() + yText * 3;
        float top = getPaddingTop() + yText;
        float right = getWidth() - getPaddingRight() - yText;
        float bottom = getHeight() - getPaddingBottom() - xText * 2;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (right <= left || bottom <= top || minX > maxX) {
            return;
        }
        // Without a set bound the range is exactly that of the data, while MPAndroidChart's y axis
        // adds a percentage of space above and below.
        if (!Float.isNaN(axisLeft.getAxisMinimum())) minY = axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) maxY = axisLeft.getAxisMaximum();
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) maxY = minY + 1;
        float sx = (right - left) / (maxX - minX);
        float sy = (bottom - top) / (maxY - minY);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(yText);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Draws count + 1 evenly split labels from min to max, while MPAndroidChart rounds the
        // step to a readable interval.
        int count = Math.max(1, axisLeft.getLabelCount());
        for (int i = 0; i <= count; i++) {
            float value = minY + (maxY - minY) * i / count;
            float y = bottom - (value - minY) * sy;
            if (axisLeft.isDrawGridLinesEnabled()) {
                // A fixed grid color and no dash, while MPAndroidChart uses the axis' grid color
                // and the pattern from enableGridDashedLine.
                paint.setColor(0xffdddddd);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(numberFormat.format(value), left - yText / 2, y + yText / 3, paint);
        }
        // Limit lines are drawn without their label or dash, unlike MPAndroidChart.
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = bottom - (line.getLimit() - minY) * sy;
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(Utils.convertDpToPixel(line.getLineWidth()));
            canvas.drawLine(left, y, right, y, paint);
        }
        paint.setStrokeWidth(0);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xText);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawLine(left, bottom, right, bottom, paint);
        for (Entry e : data.getDataSets().get(0).getEntries()) {
            String label = xAxis.getValueFormatter() != null
                    ? xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis) : numberFormat.format(e.getX());
            if (label != null) {
                canvas.drawText(label, left + (e.getX() - minX) * sx, bottom + xText * 1.5f, paint);
            }
        }
        // No value text is drawn at the points, while MPAndroidChart data sets draw their values
        // by default.
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            Entry previous = null;
            for (Entry e : set.getEntries()) {
                float x = left + (e.getX() - minX) * sx;
                float y = bottom - (e.getY() - minY) * sy;
                if (previous != null) {
                    canvas.drawLine(left + (previous.getX() - minX) * sx, bottom - (previous.getY() - minY) * sy, x, y, paint);
                }
                canvas.drawCircle(x, y, radius, paint);
                previous = e;
            }
        }
    }
}
