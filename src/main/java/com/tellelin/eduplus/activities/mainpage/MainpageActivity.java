/*
 * Drives the home screen: a toolbar, an auto-scrolling image banner, eight feature tiles and a
 * side drawer whose header shows the student's login state and the writing board's battery.
 * onCreate binds views, wires the drawer header, fills the banner and finally starts
 * checkAutoLogin, whose presenter callbacks save or clear the stored login, set or delete the push
 * alias and then request base data. Login state kept in SP4Obj decides every click path: tiles and
 * drawer items either open their screen or send the user to LoginActivity. initData, run on every
 * onResume and after logout, refreshes the header and re-registers the board's battery listener.
 */
package com.tellelin.eduplus.activities.mainpage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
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
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tellelin.baselibrary.banner.CustomBanner;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.changepwd.ChangepwdActivity;
import com.tellelin.eduplus.activities.login.LoginActivity;
import com.tellelin.eduplus.activities.main.MainActivity;
import com.tellelin.eduplus.activities.myclass.MyclassActivity;
import com.tellelin.eduplus.activities.myshoppingcar.MyshoppingcarActivity;
import com.tellelin.eduplus.activities.mywallet.MywalletActivity;
import com.tellelin.eduplus.activities.notelist.NoteListActivity;
import com.tellelin.eduplus.activities.studyreport.StudyReportActivity;
import com.tellelin.eduplus.activities.testevaluation.TestEvaluationActivity;
import com.tellelin.eduplus.activities.writingboardconfig.WritingBoardConfigActivity;
import com.tellelin.eduplus.beans.BaseDataBean;
import com.tellelin.eduplus.beans.LoginBean;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.jpush.TagAliasOperatorHelper;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.SP4Obj;
import com.jaeger.library.StatusBarUtil;
import com.royole.drawinglib.RyDrawingManager;
import com.royole.drawinglib.interfaces.IDrawingBusinessListener;
import com.wizchen.topmessage.TopMessageManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view contract so the presenter can hand back auto-login and base-data
 * results, and View.OnClickListener so one onClick serves the drawer header items.
 */
public class MainpageActivity extends MVPBaseActivity<MainpageContract.View, MainpagePresenter> implements
        MainpageContract.View, View.OnClickListener {

    @BindView(R.id.toolbar)
    SimpleToolBar toolbar;

    @BindView(R.id.banner)
    CustomBanner<String> mBanner;

    /**
     * Left empty: base data is requested on every startup path, but nothing on this screen reads
     * the result.
     */
    @Override
    public void getBaseDataSuccess(BaseDataBean baseDataBean) {

    }
    @Override
    public void getBaseDataFail(EduResponse<BaseDataBean> response) {
    }

    @BindView(R.id.jpsk)
    ImageView jpsk;
    @BindView(R.id.wdsj)
    ImageView wdsj;
    @BindView(R.id.wdzy)
    ImageView wdzy;
    @BindView(R.id.ktbj)
    ImageView ktbj;

    @BindView(R.id.ctgg)
    ImageView ctgg;

    /**
     * Bound to the kscp id although the field is named tylk; onViewClicked matches on the id, so
     * the field name plays no part in routing.
     */
    @BindView(R.id.kscp)
    ImageView tylk;

    @BindView(R.id.jzxl)
    ImageView jzxl;

    @BindView(R.id.xqbg)
    ImageView xqbg;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // ButterKnife.bind has to run before toolbar, drawerLayout and navViewl are used below,
        // since those fields stay null until it fills them.
        super.onCreate(bundle);
        setContentView(R.layout.activity_mainpage);
        ButterKnife.bind(this);
        // Empty text leaves only the person icon, and its click opens the drawer.
        toolbar.setLeftIconAndText(R.drawable.ic_personal_white_24dp, "");
        toolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开侧滑菜单
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        //设置背景阴影
        drawerLayout.setScrimColor(0x44000000);
        // The header views live inside the NavigationView's header, so they are looked up from
        // header view 0 with the findById calls below; until those run, the header fields are
        // null.
        View headerView = navViewl.getHeaderView(0);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            // Each opening of the drawer refreshes the board state label: when connected, a
            // battery query is sent and its answer arrives in the listener that initData
            // installed; otherwise the label shows the not-connected text.
            @Override
            public void onDrawerOpened(View drawerView) {
                // 2 = writing board connected
                if (RyDrawingManager.getInstance().getRyConnectionState() == 2) {
                    RyDrawingManager.getInstance().getBatteryInfo();
                }else {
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
        // Filled once here; initData never touches the version label.
        String versionName = AppUtils.getAppVersionName();
        mTvVersion.setText(versionName);
        // Every header item goes to onClick, which checks the stored login before anything else.
        mLayoutLogin.setOnClickListener(this);
        mLayoutInfo.setOnClickListener(this);
        mTvMyWallet.setOnClickListener(this);
        mTvMyClass.setOnClickListener(this);
        mTvMyShopCar.setOnClickListener(this);
        mTvChangePassword.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
        mLayoutHandWritingBoard.setOnClickListener(this);
        // Replaces the listener set on mLayoutLogin just above, since a View keeps only one
        // OnClickListener, so tapping the login area opens LoginActivity directly without passing
        // through onClick.
        mLayoutLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });

        // Three fixed banner image URLs built on UrlConstant.IMAGE_HTTP; setBean shows them in
        // this order.
        ArrayList<String> list = new ArrayList<>();
        list.add(UrlConstant.IMAGE_HTTP + "banner/banner0.jpg");
        list.add(UrlConstant.IMAGE_HTTP + "banner/banner1.jpg");
        list.add(UrlConstant.IMAGE_HTTP + "banner/banner2.jpg");

        setBean(list);

        // Started after all views are set up; its outcome arrives later through
        // getAutoLoginDataSuccess or getAutoLoginDataFail.
        checkAutoLogin();

    }



    /**
     * Hands the URL list to the banner with a creator that makes one stretched ImageView per page;
     * updateUI then loads that page's URL into it with Glide, so image loading happens whenever
     * the banner binds a page.
     */
    public void setBean(ArrayList<String> list) {

        mBanner.setPages(new CustomBanner.ViewCreator<String>() {
                    @Override
                    public View createView(Context context, int position) {
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        return imageView;
                    }

                    @Override
                    public void updateUI(Context context, View view, int position, String bean) {
                        Glide.with(context).load(bean).into((ImageView) view);
                    }
                }, list)
                .startTurning(5000);

    }

    /**
     * Auto-login failed: base data is still requested, the push alias is deleted, the stored login
     * is cleared, and the server message is shown only when a response exists; a null response
     * just skips the message.
     */
    @Override
    public void getAutoLoginDataFail(EduResponse<LoginBean> response) {
        mPresenter.getBaseData();
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // 3 = delete alias
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        tagAliasBean.isAliasAction = true;
        // The shared sequence counter is bumped before each handleAction so every alias request
        // carries a new number.
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(MainpageActivity.this,TagAliasOperatorHelper.sequence,tagAliasBean);

        SP4Obj.removeLoginInfo();
        if (response != null) {
            TopMessageManager.showError(response.getMsg());
        }
    }

    @Override
    public void getAutoLoginDataSuccess(LoginBean loginBean) {
        TopMessageManager.showSuccess("自动登录成功");
        // Saving must come before getStudent, so the alias read on the next line belongs to the
        // student from this login.
        SP4Obj.saveLoginInfo(loginBean);
        String alias = SP4Obj.getStudent().getStudentId();
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // 2 = set alias
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        tagAliasBean.isAliasAction = true;
        tagAliasBean.alias = alias;
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(MainpageActivity.this,TagAliasOperatorHelper.sequence,tagAliasBean);
        mPresenter.getBaseData();

    }

    /**
     * Storage and location are asked for as two separate runtime requests, each with its own
     * denial handling.
     */
    @Override
    public void setPermission() {
        requestPermission(Permission.Group.STORAGE);
        requestPermission(Permission.Group.LOCATION);
    }

    /**
     * The rationale step resumes the request at once without showing anything, and granting needs
     * no action; only a denial the user has made permanent brings up a non-cancelable dialog that
     * offers the system settings page, while a plain denial does nothing.
     */
    private void requestPermission(String...permissons){
        AndPermission.with(this)
                .runtime()
                .permission(permissons)
                .rationale(new Rationale() {
                    @Override
                    public void showRationale(Context context, Object o, RequestExecutor requestExecutor) {
                        requestExecutor.execute();
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                    }})
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        //申请失败
                        if (AndPermission.hasAlwaysDeniedPermission(MainpageActivity.this, data)) {
                            new AlertDialog.Builder(getContext())
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage("请在设置中给我们获取存储权限")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens this app's page in the system settings; the
                                            // comeback callback is empty, so a permission granted
                                            // there is not checked again here.
                                            AndPermission.with(getContext())
                                                    .runtime()
                                                    .setting()
                                                    .onComeback(new Setting.Action() {
                                                        @Override
                                                        public void onAction() {
                                                            //回到app界面
                                                        }
                                                    }).start();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();
                        }

                    }
                })
                .start();
    }

    /**
     * Picks the startup path from the stored login: with one, autoLogin runs and both of its
     * callbacks fetch base data afterwards; without one, base data is fetched straight away, so
     * every path ends in a base-data request.
     */
    public void checkAutoLogin() {
        if (SP4Obj.isLogin()) {
            mPresenter.autoLogin();
        } else {
            mPresenter.getBaseData();
        }
    }





    /**
     * Five tiles open MainActivity with a string extra "parameter" from "0" to "4", for example
     * jpsk passes "0" and ctgg "3"; the note-list, evaluation and report tiles need a stored login
     * and otherwise show a toast and open LoginActivity.
     */
    @OnClick({R.id.jpsk, R.id.wdsj, R.id.wdzy, R.id.ctgg, R.id.jzxl, R.id.xqbg, R.id.kscp, R.id.ktbj})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.jpsk:
                //精品视课
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("parameter", "0");
                startActivity(intent);
                break;
            case R.id.wdsj:
                //我的试卷
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("parameter", "1");
                startActivity(intent);
                break;
            case R.id.wdzy:
                //我的作业
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("parameter", "2");
                startActivity(intent);
                break;
            case R.id.ktbj:
                //课堂笔记
                if (SP4Obj.isLogin()) {
                    startActivity(new Intent(this, NoteListActivity.class));
                } else {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.kscp:
                //课实测评
                if (SP4Obj.isLogin()) {
                    startActivity(new Intent(this, TestEvaluationActivity.class));
                } else {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ctgg:
                //错题巩固
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("parameter", "3");
                startActivity(intent);
                break;
            case R.id.jzxl:
                //讲知新课
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("parameter", "4");
                startActivity(intent);
                break;
            case R.id.xqbg:
                //学情报告
                if (SP4Obj.isLogin()) {
                    startActivity(new Intent(this, StudyReportActivity.class));
                } else {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }



    /**
     * Handles the drawer header items except the login area, whose listener was replaced in
     * onCreate; when logged out, any tap opens LoginActivity and returns before the switch.
     * mLayoutInfo has no case, so a tap on it while logged in does nothing.
     */
    @Override
    public void onClick(View v) {
        if (!SP4Obj.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        switch (v.getId()) {
            case R.id.m_layout_hand_writing_board:
                //智能书写板
                startActivity(new Intent(this, WritingBoardConfigActivity.class));
                break;

            case R.id.m_tv_changePassword:
                //修改密码
                startActivity(new Intent(this, ChangepwdActivity.class));
                break;

            case R.id.m_tv_logout:
                //退出登录
                new MaterialDialog.Builder(getContext())
                        .title("操作提示")
                        .content("您确定要退出当前登录吗？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Clears the stored login and then reruns initData so the header
                                // switches to the logged-out layout at once instead of at the next
                                // onResume.
                                SP4Obj.removeLoginInfo();
                                initData();
                            }
                        })
                        .show();

                break;
            case R.id.m_tv_my_shopping_car:
                //我的购物车
                startActivity(new Intent(this, MyshoppingcarActivity.class));
                break;
            case R.id.m_tv_my_wallet:
                //我的钱包
                startActivity(new Intent(this, MywalletActivity.class));
                break;
            case R.id.m_tv_myclass:
                //我的班级
                startActivity(new Intent(this, MyclassActivity.class));
                break;
            case R.id.m_tv_report:
                //学情报告
                startActivity(new Intent(this, StudyReportActivity.class));
                break;
        }
    }

    /**
     * Rebuilds the drawer header from current state; runs on every onResume and after logout. The
     * battery listener is set before the query below so the answer has a handler.
     */
    private void initData() {
        int connectionState = RyDrawingManager.getInstance().getRyConnectionState();
        RyDrawingManager.getInstance().setDrawingBusinessListener(new IDrawingBusinessListener() {
            @Override
            public void onGetDeviceVersionResponse(int i, String s, String s1, int i1, int i2) {

            }

            @Override
            public void onGetBatteryInfoResponse(int errorcode, int battery, int powerState) {
                LogUtils.d(errorcode,battery);
                // Each response with this code sends another query, with no count kept; any other
                // code shows the battery value, for example 80 becomes "80%".
                if (errorcode == -10000) {
                    // retry the battery query
                    RyDrawingManager.getInstance().getBatteryInfo();
                    return;
                }
                mHandWritingBoardState.setText(battery + "%");
            }


        });
        // 2 = writing board connected
        if (connectionState == 2) {
            RyDrawingManager.getInstance().getBatteryInfo();
        }else {
            mHandWritingBoardState.setText("未连接");
        }

        // Logged in: the name is shown, and school and class are joined by tab, bar, tab, each
        // replaced by a placeholder when empty, so an empty school with class "Class 2" gives
        // "暂无学校\t|\tClass 2"; the info block and logout entry show and the login area hides.
        // Logged out reverses those three visibilities.
        if (SP4Obj.isLogin()) {
            mTvStudentName.setText(SP4Obj.getStudent().getSUsername());
            String school = SP4Obj.getStudent().getSchoolName();
            if (TextUtils.isEmpty(school)) {
                school = "暂无学校";
            }
            String classInfo = SP4Obj.getStudent().getClassName();
            if (TextUtils.isEmpty(classInfo)) {
                classInfo = "暂无班级";
            }
            mTvStudentInfo.setText(school + "\t|\t" + classInfo);
            mLayoutInfo.setVisibility(View.VISIBLE);
            mLayoutLogin.setVisibility(View.GONE);
            mTvLogout.setVisibility(View.VISIBLE);
        } else {
            mLayoutInfo.setVisibility(View.GONE);
            mLayoutLogin.setVisibility(View.VISIBLE);
            mTvLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();

    }

    /**
     * Overrides the base activity's status-bar setup to tint it with the primary color for the
     * drawer layout.
     */
    @Override
    protected void setStatusBar() {
        int mColor = getResources().getColor(R.color.colorPrimary);
        // 设置 DrawerLayout 的颜色，这里需要将 DrawerLayout 作为参数传入
        StatusBarUtil.setColorForDrawerLayout(this,
                findViewById(R.id.drawer_layout),
                mColor,
                0);
    }

    /**
     * Back closes an open drawer first and leaves the activity only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Filled by ButterKnife like the fields above; the drawer setup in onCreate depends on both.
     */
    @BindView(R.id.nav_viewl)
    NavigationView navViewl;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Drawer header views, found by hand in onCreate from the navigation header; they are null
     * before that, so initData and the drawer listener only work once onCreate has run.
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
     * Holds either the not-connected text or the latest battery percentage; written by the
     * drawer-open handler, initData and its battery listener.
     */
    TextView mHandWritingBoardState;

}
