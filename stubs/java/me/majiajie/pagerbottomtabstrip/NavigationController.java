// Stand-in for PagerBottomTabStrip's me.majiajie.pagerbottomtabstrip.NavigationController: keeps
// the selected tab of a PageNavigationView and tells the listeners about selections.
package me.majiajie.pagerbottomtabstrip;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {

    private final List<BaseTabItem> mItems;
    private final List<OnTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected;

    NavigationController(List<BaseTabItem> items) {
        mItems = items;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == mSelected);
        }
    }

    public int getSelected() {
        return mSelected;
    }

    /**
     * Checks the tab at index. The new index is stored before the listeners hear onSelected, so a
     * listener calling setSelect with the same index only gets onRepeat.
     */
    public void setSelect(int index) {
        if (index == mSelected) {
            for (int i = 0; i < mListeners.size(); i++) {
                mListeners.get(i).onRepeat(index);
            }
            return;
        }
        int old = mSelected;
        mSelected = index;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setChecked(i == index);
        }
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onSelected(index, old);
        }
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        mListeners.add(listener);
    }
}
