// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ColorTemplate: colour palettes for data sets (the stand-in's own colours).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Only four palettes are defined here, while the library also has others, such as MATERIAL_COLORS
 * and VORDIPLOM_COLORS.
 */
public class ColorTemplate {
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(239, 83, 80), Color.rgb(255, 167, 38), Color.rgb(255, 238, 88), Color.rgb(102, 187, 106), Color.rgb(66, 165, 245)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(171, 71, 188), Color.rgb(38, 198, 218), Color.rgb(212, 225, 87), Color.rgb(255, 112, 67), Color.rgb(92, 107, 192)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(178, 223, 219), Color.rgb(128, 203, 196), Color.rgb(77, 182, 172), Color.rgb(38, 166, 154), Color.rgb(0, 137, 123)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(248, 187, 208), Color.rgb(225, 190, 231), Color.rgb(197, 202, 233), Color.rgb(179, 229, 252), Color.rgb(200, 230, 201)};

    /** Android's holo blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
