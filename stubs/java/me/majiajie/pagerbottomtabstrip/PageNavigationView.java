// Stand-in for PagerBottomTabStrip's me.majiajie.pagerbottomtabstrip.PageNavigationView: a bottom
// bar of clickable tabs (icon over title) built through material().addItem(..).build().
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

public class PageNavigationView extends FrameLayout {

    private static final int CHECKED_COLOR = 0xff3cb035;

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    private NavigationController build(List<BaseTabItem> items) {
        removeAllViews();
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final NavigationController controller = new NavigationController(items);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            BaseTabItem item = items.get(i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.setSelect(index);
                }
            });
            bar.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        return controller;
    }

    public class MaterialBuilder {

        private final List<BaseTabItem> mItems = new ArrayList<>();

        public MaterialBuilder addItem(int drawable, int checkedDrawable, String title) {
            NormalItemView item = new NormalItemView(getContext());
            item.initialize(drawable, checkedDrawable, title);
            item.setTextDefaultColor(Color.GRAY);
            item.setTextCheckedColor(CHECKED_COLOR);
            mItems.add(item);
            return this;
        }

        public NavigationController build() {
            return PageNavigationView.this.build(mItems);
        }
    }
}
