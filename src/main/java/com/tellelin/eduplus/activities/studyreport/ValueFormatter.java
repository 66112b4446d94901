/*
 * Maps chart x-axis positions to label strings taken from a list indexed by position.
 */
package com.tellelin.eduplus.activities.studyreport;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class ValueFormatter implements IAxisValueFormatter {
    List<String> xAxis;
    public ValueFormatter(List<String> xAxis) {
        this.xAxis=xAxis;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Casting truncates, so a value of 2.9 reads index 2.
        return xAxis.get((int) value);
    }
}
