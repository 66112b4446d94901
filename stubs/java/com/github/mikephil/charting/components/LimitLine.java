// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.LimitLine: a reference line at one value of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition {
        LEFT_TOP
    }

    private final float limit;
    /**
     * Starts at 1 and is unclamped, while MPAndroidChart starts at 2 and clamps widths to 0.2–12.
     */
    private float lineWidth = 1f;
    private int lineColor = Color.RED;
    private LimitLabelPosition labelPosition;
    private String label = "";
    private float[] dash;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength, phase};
    }
}
