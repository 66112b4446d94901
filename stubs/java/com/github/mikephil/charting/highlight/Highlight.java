// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight: a selected value (the stand-in charts take no touches, so none is made).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
