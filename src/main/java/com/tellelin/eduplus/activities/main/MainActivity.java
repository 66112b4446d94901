/*
 * Runs the app's main screen: a five-page ViewPager kept in step with a bottom tab bar, plus a
 * left navigation drawer whose header shows the student's login details, account links and the
 * handwriting board's battery level. onCreate binds views, builds the tabs, fragments and drawer
 * wiring in initView, then may jump to the page named by the "parameter" intent extra. Each
 * onResume calls initData, which installs a battery listener on the drawing manager and redraws
 * the header from SP4Obj's login state; onPause removes that listener. Pages past the first and
 * the drawer rows require login; otherwise the user is sent to LoginActivity and this activity
 * finishes.
 */
package com.tellelin.eduplus.activities.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.changepwd.ChangepwdActivity;
import com.tellelin.eduplus.activities.login.LoginActivity;
import com.tellelin.eduplus.activities.myclass.MyclassActivity;
import com.tellelin.eduplus.activities.myshoppingcar.MyshoppingcarActivity;
import com.tellelin.eduplus.activities.mywallet.MywalletActivity;
import com.tellelin.eduplus.activities.studyreport.StudyReportActivity;
import com.tellelin.eduplus.activities.writingboardconfig.WritingBoardConfigActivity;
import com.tellelin.eduplus.adapter.MainViewPagerAdapter;
import com.tellelin.eduplus.fragments.accuratedrill.AccuratedrillFragment;
import com.tellelin.eduplus.fragments.bookshelf.MainBookshelfFragment;
import com.tellelin.eduplus.fragments.homework.MainHomeWorkFragment;
import com.tellelin.eduplus.fragments.mainbook.MainFragment;
import com.tellelin.eduplus.fragments.wrongconsolidate.WrongConsolidateFragment;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.DialogUtils;
import com.tellelin.eduplus.utils.SP4Obj;
import com.jaeger.library.StatusBarUtil;
import com.royole.drawinglib.RyDrawingManager;
import com.royole.drawinglib.interfaces.IDrawingBusinessListener;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends MVPBaseActivity<MainContract.View, MainPresenter>
        implements MainContract.View, View.OnClickListener {
    /**
     * Bound views like this one are filled by ButterKnife.bind in onCreate and set back to null by
     * the binding's unbind.
     */
    @BindView(R.id.tab)
    PageNavigationView tab;
    @BindView(R.id.nav_viewl)
    NavigationView navViewl;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Built in initView from tab.material(); tab i and page i of mFragments must show the same
     * content, so both keep the same order.
     */
    private NavigationController mNavigationController;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Pages in tab order: 0 book library, 1 bookshelf, 2 homework, 3 wrong-answer review, 4
     * targeted training.
     */
    List<Fragment> mFragments;
    @BindView(R.id.m_main_button)
    AppCompatImageButton mMainButton;

    MainViewPagerAdapter mViewPagerAdapter;
    /**
     * This and the header views below are looked up from the NavigationView's header in initView;
     * initData shows either mLayoutInfo or mLayoutLogin, never both.
     */
    View mLayoutLogin;
    View mLayoutInfo;
    ImageView mIvAvatar;
    TextView mTvStudentName;
    TextView mTvStudentInfo;
    TextView mTvMyWallet;
    TextView mTvMyClass;
    TextView mTvMyShopCar;
    TextView mTvChangePassword;
    TextView mTvReport;
    TextView mTvLogout;
    TextView mTvVersion;
    LinearLayout mLayoutHandWritingBoard;
    TextView mHandWritingBoard;
    /**
     * Shows either the board's battery percent or "未连接" (not connected).
     */
    TextView mHandWritingBoardState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // initView has to run before the extra is read, because setCurrentItem relies on the
        // adapter that initView installs.
        initView();
        // Optional start page index as a string; a null or empty extra leaves the pager on page 0,
        // and a non-numeric one makes Integer.valueOf throw NumberFormatException.
        String parameter = getIntent().getStringExtra("parameter");
        if ((parameter != null) && (!parameter.equals(""))) {
            Integer resultItem = Integer.valueOf(parameter);
            // A logged-out user asking for a page above 0 stays on page 0 and gets a prompt whose
            // "登录" button opens LoginActivity and finishes this activity; e.g. parameter "3" while
            // logged out ends on page 0.
            if ((!SP4Obj.isLogin()) && (resultItem > 0)) {
                resultItem = 0;
                DialogUtils.getInstance().getDialog(getContext(), null, "未登录,请登录", "取消", null, "登录",
                                                    new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(
                                                                @NonNull MaterialDialog dialog,
                                                                @NonNull DialogAction
                                                                        which) {
                                                            startActivity(
                                                                    new Intent(getContext(),
                                                                               LoginActivity.class));
                                                            finish();
                                                        }
                                                    });
            }
            viewPager.setCurrentItem(resultItem);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the header reflects logins and logouts made in other activities,
        // and so the battery listener comes back after onPause removed it.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the battery listener while this activity is in the background; initData sets it
        // again on the next resume.
        RyDrawingManager.getInstance().setDrawingBusinessListener(null);
    }

    private void initData() {
        // Read before the listener is set; only state 2 triggers a battery request, any other
        // state shows "未连接" at once.
        int ryConnectionState = RyDrawingManager.getInstance().getRyConnectionState();
        RyDrawingManager.getInstance().setDrawingBusinessListener(new IDrawingBusinessListener() {
            @Override
            public void onGetDeviceVersionResponse(int errorCode, String deviceVersion,
                                                   String deviceColor, int deviceWidth,
                                                   int deviceHeight) {

            }

            @Override
            public void onGetBatteryInfoResponse(int errorCode, int percent, int state) {

                LogUtils.d(errorCode, percent);
                // Error code -10000 sends another getBatteryInfo request instead of showing a
                // value, so requests repeat for as long as that code comes back; any other code
                // shows the percent, e.g. 85 becomes "85%".
                if (errorCode == -10000) {
                    RyDrawingManager.getInstance().getBatteryInfo();
                } else {
                    mHandWritingBoardState.setText(percent + "%");
                }

            }
        });
        if (ryConnectionState == 2) {
            RyDrawingManager.getInstance().getBatteryInfo();
        } else {
            mHandWritingBoardState.setText("未连接");
        }
        // Logged in, the header shows the name and "school\t|\tclass", each part replaced by
        // "暂无学校" or "暂无班级" when empty; logged out, the login prompt shows and the logout row is
        // hidden.
        if (SP4Obj.isLogin()) {
            mTvStudentName.setText(SP4Obj.getStudent().getSUsername());
            String sSchoolName = SP4Obj.getStudent().getSchoolName();
            sSchoolName = TextUtils.isEmpty(sSchoolName) ? "暂无学校" : sSchoolName;
            String sClassName = SP4Obj.getStudent().getClassName();
            sClassName = TextUtils.isEmpty(sClassName) ? "暂无班级" : sClassName;
            mTvStudentInfo.setText(sSchoolName + "\t|\t" + sClassName);

            mLayoutInfo.setVisibility(View.VISIBLE);
            mLayoutLogin.setVisibility(View.GONE);

            mTvLogout.setVisibility(View.VISIBLE);
        } else {
            mLayoutInfo.setVisibility(View.GONE);
            mLayoutLogin.setVisibility(View.VISIBLE);
            mTvLogout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Scrim colour passed as an ARGB int.
        drawerLayout.setScrimColor(0x44000000);
        // Every header view looked up below comes from this first header, index 0.
        View headerView = navViewl.getHeaderView(0);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer refreshes the battery reading with the same state-2 rule as
                // initData; the answer comes back through the listener set there.
                int ryConnectionState = RyDrawingManager.getInstance().getRyConnectionState();
                if (ryConnectionState == 2) {
                    RyDrawingManager.getInstance().getBatteryInfo();
                } else {
                    mHandWritingBoardState.setText("未连接");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        mLayoutLogin = ButterKnife.findById(headerView, R.id.m_layout_login);
        mLayoutInfo = ButterKnife.findById(headerView, R.id.m_layout_info);
        mIvAvatar = ButterKnife.findById(headerView, R.id.m_iv_avatar);
        mTvStudentName = ButterKnife.findById(headerView, R.id.m_tv_student_name);
        mTvStudentInfo = ButterKnife.findById(headerView, R.id.m_tv_student_info);
        mTvMyWallet = ButterKnife.findById(headerView, R.id.m_tv_my_wallet);
        mTvMyClass = ButterKnife.findById(headerView, R.id.m_tv_myclass);
        mTvMyShopCar = ButterKnife.findById(headerView, R.id.m_tv_my_shopping_car);
        mTvChangePassword = ButterKnife.findById(headerView, R.id.m_tv_changePassword);
        mTvReport = ButterKnife.findById(headerView, R.id.m_tv_report);
        mTvLogout = ButterKnife.findById(headerView, R.id.m_tv_logout);
        mTvVersion = ButterKnife.findById(headerView, R.id.m_tv_version);
        mLayoutHandWritingBoard = ButterKnife.findById(headerView, R.id.m_layout_hand_writing_board);
        mHandWritingBoard = ButterKnife.findById(headerView, R.id.m_tv_hand_writing_board);
        mHandWritingBoardState = ButterKnife.findById(headerView, R.id.m_tv_hand_writing_board_state);

        String version = AppUtils.getAppVersionName();
        mTvVersion.setText(version);

        // One shared handler, onClick below, dispatches these rows by view id after its login
        // check.
        mLayoutLogin.setOnClickListener(this);
        mLayoutInfo.setOnClickListener(this);
        mTvMyWallet.setOnClickListener(this);
        mTvMyClass.setOnClickListener(this);
        mTvMyShopCar.setOnClickListener(this);
        mTvChangePassword.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
        mLayoutHandWritingBoard.setOnClickListener(this);

        // This later listener replaces the shared one for the login row, so tapping it opens
        // LoginActivity and finishes without going through onClick's switch.
        mLayoutLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        });

        // Five tabs, each with an unselected and a selected icon; their order must match
        // mFragments below.
        mNavigationController = tab.material()
                .addItem(R.drawable.ic_book_gray_24dp, R.drawable.ic_book_green_24dp, "精品书库")
                .addItem(R.drawable.ic_bookshelf_gray_24dp, R.drawable.ic_bookshelf_green_24dp,
                         "我的书架")
                .addItem(R.drawable.ic_homework_gray_24dp, R.drawable.ic_homework_green_24dp,
                         "我的作业")
                .addItem(R.drawable.ic_errorbook_gray_24dp, R.drawable.ic_errorbook_green_24dp,
                         "错题巩固")
                .addItem(R.drawable.ic_5_gray_24dp, R.drawable.ic_5_green_24dp, "精准训练")
                .build();
        mFragments = new ArrayList<>();
        mFragments.add(new MainFragment());
        mFragments.add(new MainBookshelfFragment());
        mFragments.add(new MainHomeWorkFragment());
        mFragments.add(new WrongConsolidateFragment());
        mFragments.add(new AccuratedrillFragment());
        ((MainFragment) mFragments.get(0)).setPersonalClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        ((MainBookshelfFragment) mFragments.get(1)).setPersonalClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawerLayout.openDrawer(Gravity.LEFT);
                    }
                });
        mViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(mViewPagerAdapter);
        // Swipes push the page position into the tab bar; the inequality check skips setSelect
        // when the tab already shows that position, so a tab-driven page change does not set the
        // tab again.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if ((mNavigationController != null) &&
                        (mNavigationController.getSelected() != position)) {
                    mNavigationController.setSelect(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mNavigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // A logged-out tap on any tab above 0 is turned back to 0 with the login prompt,
                // e.g. tapping tab 2 leaves pager and tab on 0; a logged-in tap moves the pager to
                // the chosen index.
                if ((!SP4Obj.isLogin()) && (index > 0)) {
                    index = 0;
                    DialogUtils.getInstance().getDialog(getContext(), null, "未登录,请登录", "取消", null, "登录",
                                                        new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(
                                                                    @NonNull MaterialDialog dialog,
                                                                    @NonNull DialogAction which) {
                                                                startActivity(
                                                                        new Intent(getContext(),
                                                                                   LoginActivity.class));
                                                                finish();
                                                            }
                                                        });
                }
                viewPager.setCurrentItem(index);
                mNavigationController.setSelect(index);
            }

            @Override
            public void onRepeat(int index) {

            }
        });
    }

    @Override
    protected void setStatusBar() {
        // StatusBarUtil's drawer-layout variant needs the DrawerLayout root; alpha 0 is passed
        // with the primary colour.
        int color = getResources().getColor(R.color.colorPrimary);
        int alpha = 0;
        StatusBarUtil.setColorForDrawerLayout(this, findViewById(R.id.drawer_layout),
                                              color, alpha);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does the default back
        // handling run.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(Color.GRAY);
        normalItemView.setTextCheckedColor(0xff3cb035);
        return normalItemView;
    }

    @Override
    public void onClick(View v) {
        // Logged out, a tap on any row handled here opens LoginActivity and finishes this
        // activity. Logged in, ids with no case below, such as the info layout, do nothing.
        if (!SP4Obj.isLogin()) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
            return;
        }
        switch (v.getId()) {
            case R.id.m_tv_my_wallet:
                startActivity(new Intent(MainActivity.this, MywalletActivity.class));
                break;
            case R.id.m_tv_my_shopping_car:
                startActivity(new Intent(MainActivity.this, MyshoppingcarActivity.class));
                break;
            case R.id.m_tv_myclass:
                startActivity(new Intent(MainActivity.this, MyclassActivity.class));
                break;
            case R.id.m_tv_changePassword:
                startActivity(new Intent(MainActivity.this, ChangepwdActivity.class));
                break;
            case R.id.m_tv_report:
                startActivity(new Intent(MainActivity.this, StudyReportActivity.class));
                break;
            case R.id.m_tv_logout:
                // Logout asks for confirmation; on confirm, login info is cleared, initData resets
                // the header to its logged-out form, and the activity finishes.
                new MaterialDialog.Builder(getContext()).title("操作提示")
                        .content("您确定要退出当前登录吗？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog,
                                                @NonNull DialogAction which) {
                                SP4Obj.removeLoginInfo();
                                initData();
                                finish();
                            }
                        })
                        .show();
                break;
            case R.id.m_layout_hand_writing_board:
                startActivity(new Intent(MainActivity.this, WritingBoardConfigActivity.class));
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event still goes to super, so hiding the keyboard
        // never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(),
                                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // True when the focused view is an EditText and the touch lies outside its bounds
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        boolean touchInside = false;
        // Bounds come from the view's window position and size, compared with the event's x and y;
        // e.g. an EditText at (100,200) sized 300x50 spans x 100–400 and y 200–250, so a touch at
        // (50,220) returns true. Comparisons are strict, so a touch exactly on an edge counts as
        // outside.
        if ((v != null) && ((v instanceof EditText))) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top) &&
                    (event.getY() < bottom)) {
                touchInside = true;
            }
            return !touchInside;
        }
        // A null focus or a focused view that is not an EditText never hides the keyboard.
        return false;
    }

    @OnClick(R.id.m_main_button)
    public void onViewClicked() {
        // Wired through ButterKnife's @OnClick on the main button; tapping it closes this
        // activity.
        finish();
    }
}
