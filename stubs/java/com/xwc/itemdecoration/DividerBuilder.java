// Stand-in for itemdecoration's com.xwc.itemdecoration.DividerBuilder: builds a Divider.
package com.xwc.itemdecoration;

public class DividerBuilder {

    private boolean bottomVisible;
    private int bottomColor;
    private float bottomWidthDp;
    private float bottomStartPaddingDp;
    private float bottomEndPaddingDp;

    /** A line under the item, widthDp thick, inset by the paddings from its start and end. */
    public DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp, float startPaddingDp,
                                            float endPaddingDp) {
        this.bottomVisible = isHave;
        this.bottomColor = color;
        this.bottomWidthDp = widthDp;
        this.bottomStartPaddingDp = startPaddingDp;
        this.bottomEndPaddingDp = endPaddingDp;
        return this;
    }

    public Divider create() {
        return new Divider(bottomVisible, bottomColor, bottomWidthDp, bottomStartPaddingDp, bottomEndPaddingDp);
    }
}
