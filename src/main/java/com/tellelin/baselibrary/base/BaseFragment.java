package com.tellelin.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment that reports when it is shown to the user, from setUserVisibleHint (as a ViewPager's
 * adapter sets it) and onViewCreated. Nothing is reported before the view exists. The first time
 * the fragment is shown, onFragmentFirstVisible comes before onFragmentVisibleChange(true).
 * Every visible hint reports true again, so a parent can make a shown child reload; false is
 * reported only after a true.
 */
public class BaseFragment extends Fragment {

    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    private void dispatchVisible(boolean isVisible) {
        if (isVisible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    /**
     * Called once, the first time the fragment is shown with its view created.
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * Called with true each time the fragment is shown, and with false when it is hidden.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
