// Stand-in for TopMessage's com.wizchen.topmessage.TopMessage: the bar (title and message on a
// coloured background) that TopMessageManager shows at the top of the activity in front.
package com.wizchen.topmessage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TopMessage extends LinearLayout {

    public enum DURATION {
        SHORT(1500), MEDIUM(2500), LONG(4000);

        final long millis;

        DURATION(long millis) {
            this.millis = millis;
        }
    }

    TopMessage(Context context, int backgroundColor, String title, String content) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(backgroundColor);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setText(title);
            addView(titleView);
        }
        TextView contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setText(content);
        addView(contentView);
    }
}
