// Stand-in for itemdecoration's com.xwc.itemdecoration.Divider: the lines drawn around one item
// (built by DividerBuilder; sizes in dp).
package com.xwc.itemdecoration;

public class Divider {

    final boolean bottomVisible;
    final int bottomColor;
    final float bottomWidthDp;
    final float bottomStartPaddingDp;
    final float bottomEndPaddingDp;

    Divider(boolean bottomVisible, int bottomColor, float bottomWidthDp, float bottomStartPaddingDp,
            float bottomEndPaddingDp) {
        this.bottomVisible = bottomVisible;
        this.bottomColor = bottomColor;
        this.bottomWidthDp = bottomWidthDp;
        this.bottomStartPaddingDp = bottomStartPaddingDp;
        this.bottomEndPaddingDp = bottomEndPaddingDp;
    }
}
