// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend: the chart's legend (the stand-in keeps its settings and draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /**
     * Each enum here has one constant, while MPAndroidChart's have several.
     */
    public enum LegendForm {
        LINE
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendPosition {
        RIGHT_OF_CHART_CENTER
    }

    /**
     * Null until set, while MPAndroidChart starts with a square form.
     */
    private LegendForm form;
    private LegendVerticalAlignment verticalAlignment;
    private LegendHorizontalAlignment horizontalAlignment;
    private LegendOrientation orientation;
    private LegendPosition position;
    private boolean drawInside;
    private float xEntrySpace;
    private float yEntrySpace;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }
}
