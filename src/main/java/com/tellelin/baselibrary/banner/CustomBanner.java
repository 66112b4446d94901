/*
 * Shows a list of items as swipeable pages in a ViewPager that fills the frame, with an optional
 * timer that moves forward one page at a time. setPages stores the caller's ViewCreator and list,
 * then installs a fresh adapter. For each page, that adapter's instantiateItem has the creator
 * build the view and then fill it. startTurning posts a Runnable on a Handler, and the Runnable
 * posts itself again. startTurning removes it before posting, and so does detaching from the
 * window, so turning resumes only through another startTurning call.
 */
package com.tellelin.baselibrary.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：用ViewPager翻页，每页的View由ViewCreator创建并填充
 */
public class CustomBanner<T> extends FrameLayout {

    private ViewPager mViewPager;
    private ViewCreator<T> mCreator;
    private List<T> mData = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so mTurning runs on the looper of the thread
     * that created the view.
     */
    private Handler mHandler = new Handler();
    private long mIntervalTime;

    private final Runnable mTurning = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            if (count > 0) {
                // Wraps at the end: with 3 pages, item 2 moves to (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            // Reposts even when there are no pages, and mData is read on every tick, so pages set
            // later start turning on the next tick.
            mHandler.postDelayed(this, mIntervalTime);
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置每页的数据和创建页面的ViewCreator
     */
    public CustomBanner<T> setPages(ViewCreator<T> creator, List<T> data) {
        mCreator = creator;
        mData = data == null ? new ArrayList<T>() : data;
        mViewPager.setAdapter(new BannerPagerAdapter());
        return this;
    }

    /**
     * 每隔intervalTime毫秒自动翻到下一页，最后一页后回到第一页
     */
    public CustomBanner<T> startTurning(long intervalTime) {
        // Removing first keeps a repeated call from starting a second loop, which would turn pages
        // twice per interval.
        mHandler.removeCallbacks(mTurning);
        mIntervalTime = intervalTime;
        mHandler.postDelayed(mTurning, intervalTime);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTurning);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mCreator.createView(getContext(), position);
            mCreator.updateUI(getContext(), view, position, mData.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T t);
    }
}
