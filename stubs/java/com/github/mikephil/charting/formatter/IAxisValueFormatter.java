// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.IAxisValueFormatter: the label drawn for a value on an axis.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
