// Stand-in for itemdecoration's com.xwc.itemdecoration.DRecycleViewDivider: a RecyclerView item
// decoration that asks getDivider for each item's lines, leaves room for them and draws them.
package com.xwc.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public abstract class DRecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DRecycleViewDivider(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.FILL);
    }

    /** The lines of the item at itemPosition, or null for none. */
    public abstract Divider getDivider(int itemPosition);

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Divider divider = getDivider(parent.getChildAdapterPosition(view));
        if (divider != null && divider.bottomVisible) {
            outRect.set(0, 0, 0, dp2px(divider.bottomWidthDp));
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Divider divider = getDivider(parent.getChildAdapterPosition(child));
            if (divider == null || !divider.bottomVisible) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dp2px(divider.bottomWidthDp);
            int left = child.getLeft() - params.leftMargin + dp2px(divider.bottomStartPaddingDp);
            int right = child.getRight() + params.rightMargin - dp2px(divider.bottomEndPaddingDp);
            paint.setColor(divider.bottomColor);
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
