// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis: a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
