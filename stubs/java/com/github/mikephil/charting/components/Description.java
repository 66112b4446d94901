// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description: the chart's description text (the stand-in draws none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
