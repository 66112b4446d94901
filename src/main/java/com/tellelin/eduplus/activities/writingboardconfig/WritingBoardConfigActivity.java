/*
 * Lets the user find a drawing board over Bluetooth LE, connect to it, and see its battery level,
 * name and version. onCreate binds the views and sets up the list adapter. It then calls
 * initManager, which registers this activity as the scan, service-connection and business listener
 * on the RyDrawingManager from getInstance. Scan callbacks fill mDevDataList, which backs the
 * adapter, and tapping a row stops any scan and connects that device. onDrawingServiceStateChange
 * switches the screen between the connected state (info panel, disconnect action, search button
 * disabled) and the disconnected state. The battery and version responses fill the info panel, and
 * state 2 counts as connected throughout.
 */
package com.tellelin.eduplus.activities.writingboardconfig;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.MyApp;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.royole.drawinglib.RyDrawingManager;
import com.royole.drawinglib.interfaces.IDrawingBusinessListener;
import com.royole.drawinglib.interfaces.IDrawingServiceConnectionListener;
import com.royole.drawinglib.interfaces.IScanListener;

import java.util.ArrayList;

public class WritingBoardConfigActivity extends MVPBaseActivity<WritingBoardConfigContract.View, WritingBoardConfigPresenter>
        implements WritingBoardConfigContract.View, IScanListener, IDrawingServiceConnectionListener, IDrawingBusinessListener {


    @BindView(R.id.m_simple_ToolBar)
    SimpleToolBar mSimpleToolBar;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_btn)
    Button mBtn;
    @BindView(R.id.m_tv_device_information)
    TextView mTvDeviceInformation;
    @BindView(R.id.m_tv_device_information1)
    TextView mTvDeviceInformation1;
    @BindView(R.id.m_tv_device_information2)
    TextView mTvDeviceInformation2;
    @BindView(R.id.m_layout_dev_info)
    LinearLayout mLayoutDevInfo;

    /**
     * Assigned only in initManager, but every click handler and listener callback dereferences it.
     */
    RyDrawingManager mRyDrawingManager;
    WritingBoardAdapter mWritingBoardAdapter;
    /**
     * Serves as the adapter's data and as the index source for row taps; onDeviceFound appends to
     * it without duplicates, and the search button empties it.
     */
    private ArrayList<BluetoothDevice> mDevDataList = new ArrayList<>(8);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writingboard_config);
        // Must come before everything below, because the toolbar, recycler view and info views are
        // null until bound.
        ButterKnife.bind(this);
        mSimpleToolBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWritingBoardAdapter = new WritingBoardAdapter(R.layout.item_writingboard);
        // The empty view is attached to the recycler view's parent, so it shows while no device
        // has been found.
        mWritingBoardAdapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(mWritingBoardAdapter);
        mWritingBoardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any running scan is stopped before the connection check, even when the tap is
                // then ignored because a board is already connected.
                if (mRyDrawingManager.isLeScanning()) {
                    mRyDrawingManager.stopLeScan();
                }

                // 2: 已连接
                if (mRyDrawingManager.getRyConnectionState() == 2) {
                    return;
                }

                // The position indexes mDevDataList directly, because that same list is the
                // adapter's data in the same order.
                BluetoothDevice device = mDevDataList.get(position);
                mRyDrawingManager.connectDevice(device);
            }
        });
        // Runs last, so the adapter and the bound views exist before any manager callback can
        // touch them.
        initManager();
    }

    /**
     * Sets the initial screen from the current state: with Bluetooth off it only shows a toast;
     * when already connected it shows the panel, requests battery and description info, and offers
     * disconnect; otherwise it hides the panel and starts a scan.
     */
    private void initManager () {
        mRyDrawingManager = RyDrawingManager.getInstance();
        mRyDrawingManager.init(MyApp.getInstance());
        mRyDrawingManager.setLeScanListener(this);
        mRyDrawingManager.setRyDrawingServiceConnectionListener(this);
        mRyDrawingManager.setDrawingBusinessListener(this);

        // Read before the Bluetooth check, but used only when Bluetooth is enabled.
        int connectState = mRyDrawingManager.getRyConnectionState();
        if (!mRyDrawingManager.isBluetoothEnable()) {
            ToastUtils.showLong("请打开android设备蓝牙功能");
        } else {
            // 2: 已连接
            if (connectState == 2) {
                mLayoutDevInfo.setVisibility(View.VISIBLE);
                // The results come back through onGetBatteryInfoResponse and
                // onGetDeviceVersionResponse, which write the info text views.
                mRyDrawingManager.getBatteryInfo();
                mRyDrawingManager.getDeviceDescInfo();
                mSimpleToolBar.setRightIconAndText(0, "断开连接");
                mSimpleToolBar.setOnRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRyDrawingManager.disconnectDevice();
                    }
                });
            } else {
                mLayoutDevInfo.setVisibility(View.GONE);
                mSimpleToolBar.setRightIconAndText(0, "");
                // The no-op listener replaces any earlier disconnect handler, so the blank right
                // action does nothing when tapped.
                mSimpleToolBar.setOnRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                });
                //BLE搜索

                mRyDrawingManager.startScanRyDrawingDevice(10000);
            }
        }
    }

    @OnClick(R.id.m_btn)
    public void onViewClicked() {
        //开始或停止蓝牙搜索
        if (mRyDrawingManager.isLeScanning()) {
            mRyDrawingManager.stopLeScan();
        } else {
            if (!mRyDrawingManager.isBluetoothEnable()) {
                ToastUtils.showLong("请打开android设备蓝牙功能");
            } else {
                mDevDataList.clear();
                mWritingBoardAdapter.setNewData(mDevDataList);
                mRyDrawingManager.startScanRyDrawingDevice(10000);
            }
        }
    }
    /**************IScanListener*****************/
    //扫描过程中找到设备时回调
    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi,byte[] scanRecord ) {
        //device 找到的设备
        LogUtils.d(device);
        // BluetoothDevice equality compares the hardware address, so a device reported several
        // times during a scan is listed once.
        if (mDevDataList.contains(device)) {
            return;
        }
        mDevDataList.add(device);
        // Passes the same list to the adapter again after each addition to refresh the rows.
        mWritingBoardAdapter.setNewData(mDevDataList);
    }

    //开始扫描 设备
    @Override
    public void onLeScanStart() {
        mBtn.setText("停止搜索");
    }

    //扫描结束时回调
    @Override
    public void onLeScanEnd() {
        mBtn.setText("开始搜索");
    }
    //未找到指定mac的设备时回调
    @Override
    public void onNoDeviceFoundByMacError(String mac) {
        LogUtils.d("onNoDeviceFoundByMacError: mac = " + mac);
    }
    /**************IDrawingServiceConnectionListener**************/
    /**
     * 与RYDrawingService的连接状态变化
     *  oldState 此前的状态
     *  newState 新的状态（2: 已连接，0: 已断开）
     */
    @Override
    public void onDrawingServiceStateChange(int oldState, int newState) {
        LogUtils.d("onDrawingServiceStateChange: odlState = " + oldState + ", newState = " + newState);

        // isLogin is never reassigned, so the search button below is enabled in every state except
        // 2.
        boolean isLogin = true;
        if (newState == 2) {
            ToastUtils.showShort("连接成功！");
            if (mRyDrawingManager.isLeScanning()) {
                mRyDrawingManager.stopLeScan();
            }
            // On connect, scanning stops, the device is prepared, and battery and description
            // requests follow, whose answers fill the info panel.
            mRyDrawingManager.prepareDevice();
            mRyDrawingManager.getBatteryInfo();
            mRyDrawingManager.getDeviceDescInfo();
        } else if (newState == 0) {
            ToastUtils.showShort("设备断开！");
            // States other than 2 and 0 get no toast and no panel change here, but the toolbar
            // branch below still resets the right action for them.
            mLayoutDevInfo.setVisibility(View.GONE);
        }

        // For example, newState 2 gives false, so searching is blocked while connected; 0 or any
        // other value gives isLogin, which is true.
        mBtn.setEnabled(newState != 2 ? isLogin : false);

        //当前设备已经连接好了
        if (newState == 2) {
            // Mirrors the already-connected setup in initManager, so the screen looks the same
            // whether the connection existed at start or was made here.
            mLayoutDevInfo.setVisibility(View.VISIBLE);
            mSimpleToolBar.setRightIconAndText(0, "断开连接");
            mSimpleToolBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRyDrawingManager.disconnectDevice();
                }
            });
        } else {
            // Any state other than 2 clears the right action and installs a no-op listener in
            // place of disconnect.
            mSimpleToolBar.setRightIconAndText(0, "");
            mSimpleToolBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {}
            });
        }
    }
    /**
     * 服务绑定错误
     *  errorCode 绑定错误类型
     */
    @Override
    public void onDrawingServiceConnectError(int errorCode) {

    }

    /**
     * 没有找到服务
     */
    @Override
    public void onDrawingServiceNotFoundError() {

    }
    /**
     * 根据设备名连接设备超时
     *  aboutToConnectDeviceName 将连接的设备名
     */
    @Override
    public void onConnectDeviceByNameTimeout(String aboutToConnectDeviceName) {

    }
    /**************IDrawingBusinessListener*****************/
    @Override
    public void onBluetoothConnectionStateChange(int oldState, int newState) {
        LogUtils.d("onBluetoothConnectionStateChange: oldState = " + oldState + ", newState=" + newState);
    }

    @Override
    public void onGetBatteryInfoResponse(int code, int percent, int powerState) {
        LogUtils.d(code, percent, powerState);
        // Code -10000 sends the battery request again and leaves the label unchanged; any other
        // code writes the percent, so each -10000 reply triggers one more request.
        if (code == -10000) {
            mRyDrawingManager.getBatteryInfo();
            return;
        }
        // percent is shown with a percent sign.
        mTvDeviceInformation.setText(percent + "%");
    }

    @Override
    public void onGetDeviceVersionResponse(int code, String deviceName, String deviceVersion, int width, int height) {
        LogUtils.d(code, deviceName, deviceVersion, width, height);
        // Follows the same -10000 re-request rule as the battery response.
        if (code == -10000) {
            mRyDrawingManager.getDeviceDescInfo();
            return;
        }
        // Trims three characters as the adapter does, so "PadX01" shows as "Pad"; deviceName must
        // be non-null and at least three characters long.
        String tDeviceName = deviceName.substring(0, deviceName.length() - 3);
        mTvDeviceInformation1.setText(tDeviceName);
        mTvDeviceInformation2.setText(deviceVersion);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any scan and detaches the scan and service-connection listeners, so the manager no
        // longer calls back into this destroyed activity through them.
        if (mRyDrawingManager.isLeScanning()) {
            mRyDrawingManager.stopLeScan();
        }
        mRyDrawingManager.setLeScanListener(null);
        mRyDrawingManager.setRyDrawingServiceConnectionListener(null);
    }
}
