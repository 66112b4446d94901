/*
 * Hosts four tabbed TypeFragment pages in a ViewPager driven by a SlidingTabLayout, beside a
 * personal area, a search button and a cart button. The pages and adapter are built in
 * onFragmentFirstVisible, not onCreateView, and onFragmentVisibleChange re-marks the current page
 * as visible. A personal-area listener is attached only if it was set before onCreateView, and
 * onDestroyView drops it. A cart click opens the cart when SP4Obj reports a login and the login
 * screen otherwise.
 */
package com.tellelin.eduplus.fragments.mainbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.tellelin.baselibrary.base.BaseFragment;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.filterbook.FilterBookActivity;
import com.tellelin.eduplus.activities.login.LoginActivity;
import com.tellelin.eduplus.activities.myshoppingcar.MyshoppingcarActivity;
import com.tellelin.eduplus.adapter.BViewPagerAdapter;
import com.tellelin.eduplus.fragments.mainbooklist.TypeFragment;
import com.tellelin.eduplus.mvp.MVPBaseFragment;
import com.tellelin.eduplus.utils.SP4Obj;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends MVPBaseFragment<MainContract.View,MainPresenter> implements MainContract.View{



    @BindView(R.id.layout_personal)
    RelativeLayout layoutPersonal;
    @BindView(R.id.layout_shopcar)
    RelativeLayout layoutShopcar;
    @BindView(R.id.btn_personal)
    ImageView btnPersonal;
    @BindView(R.id.m_btn_seach)
    ImageView btnSeach;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    List<BaseFragment> mFragments;
    Unbinder unbinder;
    BViewPagerAdapter mViewPagerAdapter;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<String> mTitles;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

       View view =  inflater.inflate(R.layout.fragment_main,container,false);
       unbinder = ButterKnife.bind(this,view);

       // Only a listener set before this view was inflated is attached; calling
       // setPersonalClickListener later stores it without attaching it.
       if (mPersonalClickListener != null) {
           layoutPersonal.setOnClickListener(mPersonalClickListener);
       }


       return  view;

    }

    /**
     * Supplied by the host and cleared in onDestroyView, so a recreated view needs it set again.
     */
    View.OnClickListener mPersonalClickListener;

    public void setPersonalClickListener(View.OnClickListener onClickListener){

        mPersonalClickListener = onClickListener;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPersonalClickListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }




    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

        // Depends on onFragmentFirstVisible having filled mFragments. The page at the pager's
        // current index is told it is visible again.
        if (isVisible){

            int currentItem = mViewPager.getCurrentItem();
            mFragments.get(currentItem).setUserVisibleHint(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {


        mFragments = new ArrayList<>();

        mFragments.add(new TypeFragment());
        mFragments.add(new TypeFragment());
        mFragments.add(new TypeFragment());
        mFragments.add(new TypeFragment());


        // Each page gets its index as "type", so tab 0 loads category 0 and tab 3 loads category
        // 3.
        for (int i = 0; i < mFragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",i);
            mFragments.get(i).setArguments(bundle);
        }


        // Titles are listed in the same order as the fragments, one title per page.
        mTitles = new ArrayList<>();
        mTitles.add("模拟练习");
        mTitles.add("辅导资料");
        mTitles.add("精编资源");
        mTitles.add("课外阅读");

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mViewPagerAdapter = new BViewPagerAdapter(
                getChildFragmentManager(),mFragments,mTitles);

        mViewPager.setAdapter(mViewPagerAdapter);


        // Runs after setAdapter because the tab layout builds its tabs from the pager's pages.
        tabLayout.setViewPager(mViewPager);
    }

    @OnClick({R.id.layout_shopcar, R.id.m_btn_seach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_btn_seach:
                startActivity(new Intent(getActivity(), FilterBookActivity.class));
                break;
            case R.id.layout_shopcar:

                // Without a login, the cart click goes to the login screen instead.
                if (SP4Obj.isLogin()) {
                    startActivity(new Intent(getActivity(), MyshoppingcarActivity.class));
                } else {

                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
        }
    }
}
