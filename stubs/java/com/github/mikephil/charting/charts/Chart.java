// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart: a chart view that keeps its data and draws it plainly, or its
// no-data text when it has none. The settings that only style a real chart are kept and not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T> extends View {
    /** setPaint's key for the paint of the no-data text. */
    public static final int PAINT_INFO = 7;

    private T data;
    private Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so a chart without data draws no text, while MPAndroidChart shows its own
     * no-data message by default.
     */
    private String noDataText = "";
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private float dragDecelerationFrictionCoef;
    private float[] extraOffsets;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the alignment is set here; MPAndroidChart also gives this paint its own color and a
        // 12dp text size.
        infoPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setPaint(Paint paint, int which) {
        if (which == PAINT_INFO) {
            infoPaint = paint;
        }
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        infoPaint.setColor(color);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void animateX(int durationMillis) {
        // no animation: the data is drawn at once
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
        } else {
            drawData(canvas, data);
        }
    }

    abstract void drawData(Canvas canvas, T data);
}
