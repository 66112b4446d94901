// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Utils: dp to pixels on this display.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
