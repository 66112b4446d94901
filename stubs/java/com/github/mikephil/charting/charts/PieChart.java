// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart: draws one slice per entry, sized by its share of the total,
// with its value (as a percentage when setUsePercentValues(true)) and label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    /**
     * Kept only: no hole, transparent circle or center text is ever drawn, so slices stay full
     * wedges, while MPAndroidChart draws a center hole by default.
     */
    private boolean drawHoleEnabled = true;
    private int transparentCircleColor;
    private int transparentCircleAlpha;
    private float transparentCircleRadius;
    private boolean drawCenterText;
    private float rotationAngle = 270f;
    private boolean rotationEnabled;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    @Override
    void drawData(Canvas canvas, PieData data) {
        List<PieEntry> entries = data.getDataSet().getEntries();
        float total = 0;
        for (PieEntry e : entries) {
            total += e.getY();
        }
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (total <= 0 || radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        DecimalFormat numberFormat = new DecimalFormat("0.#");
        float valueText = Utils.convertDpToPixel(data.getValueTextSize());
        float labelText = Utils.convertDpToPixel(entryLabelTextSize);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = e.getY() / total * 360f;
            paint.setColor(data.getDataSet().getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            float tx = cx + (float) Math.cos(middle) * radius * 0.65f;
            float ty = cy + (float) Math.sin(middle) * radius * 0.65f;
            float value = usePercentValues ? e.getY() / total * 100f : e.getY();
            paint.setColor(data.getValueTextColor());
            paint.setTextSize(valueText);
            canvas.drawText(data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value) : numberFormat.format(value), tx, ty, paint);
            if (e.getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(labelText);
                canvas.drawText(e.getLabel(), tx, ty + labelText, paint);
            }
            angle += sweep;
        }
    }
}
