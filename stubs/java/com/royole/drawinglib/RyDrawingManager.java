// Stand-in for the Royole writing pad SDK's com.royole.drawinglib.RyDrawingManager. There is no pad here: scanning is
// the platform's Bluetooth LE scan (every device found goes to the IScanListener); connectDevice only marks the pad
// connected (state 2) and disconnectDevice disconnected (0), telling the connection listener; while connected,
// getBatteryInfo() and getDeviceDescInfo() are answered (on the main thread) through the business listener. Pen data
// reaches the data listener only when something calls it.
package com.royole.drawinglib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.royole.drawinglib.interfaces.IDrawingBusinessListener;
import com.royole.drawinglib.interfaces.IDrawingDataListener;
import com.royole.drawinglib.interfaces.IDrawingServiceConnectionListener;
import com.royole.drawinglib.interfaces.IScanListener;

public class RyDrawingManager {

    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final RyDrawingManager INSTANCE = new RyDrawingManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    private BluetoothLeScanner scanner;
    private boolean scanning;
    private int state = DISCONNECTED;
    private BluetoothDevice device;
    private IDrawingDataListener dataListener;
    private IDrawingBusinessListener businessListener;
    private IScanListener scanListener;
    private IDrawingServiceConnectionListener connectionListener;

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopLeScan();
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (scanListener != null) {
                scanListener.onDeviceFound(result.getDevice(), result.getRssi(),
                        result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
            }
        }
    };

    public static RyDrawingManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public int getRyConnectionState() {
        return state;
    }

    public boolean isBluetoothEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isLeScanning() {
        return scanning;
    }

    public void startScanRyDrawingDevice(int timeoutMillis) {
        if (scanning || !isBluetoothEnable()) {
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        scanning = true;
        if (scanListener != null) {
            scanListener.onLeScanStart();
        }
        scanner.startScan(scanCallback);
        mainHandler.postDelayed(scanTimeout, timeoutMillis);
    }

    public void stopLeScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        mainHandler.removeCallbacks(scanTimeout);
        scanner.stopScan(scanCallback);
        if (scanListener != null) {
            scanListener.onLeScanEnd();
        }
    }

    public void connectDevice(BluetoothDevice device) {
        this.device = device;
        setState(CONNECTED);
    }

    public void disconnectDevice() {
        device = null;
        setState(DISCONNECTED);
    }

    private void setState(int newState) {
        int oldState = state;
        state = newState;
        if (connectionListener != null) {
            connectionListener.onBluetoothConnectionStateChange(oldState, newState);
            connectionListener.onDrawingServiceStateChange(oldState, newState);
        }
    }

    public void prepareDevice() {
        // nothing to prepare: there is no pad behind the connection
    }

    /**
     * This stub does not ask a pad: once the state is connected it always answers with error code
     * 0, 100 percent and power state 0, where the SDK reports what the connected pad sends back.
     */
    public void getBatteryInfo() {
        if (state != CONNECTED) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (businessListener != null) {
                    businessListener.onGetBatteryInfoResponse(0, 100, 0);
                }
            }
        });
    }

    /**
     * This stub answers with the Bluetooth device's name (or its address when the name is null), a
     * fixed version "1.0", and 0 for width and height, where the SDK reports the values that the
     * pad itself describes.
     */
    public void getDeviceDescInfo() {
        if (state != CONNECTED) {
            return;
        }
        final String name = device.getName() != null ? device.getName() : device.getAddress();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (businessListener != null) {
                    businessListener.onGetDeviceVersionResponse(0, name, "1.0", 0, 0);
                }
            }
        });
    }

    public void setDrawingDataListener(IDrawingDataListener listener) {
        dataListener = listener;
    }

    public void setDrawingBusinessListener(IDrawingBusinessListener listener) {
        businessListener = listener;
    }

    public void setLeScanListener(IScanListener listener) {
        scanListener = listener;
    }

    public void setRyDrawingServiceConnectionListener(IDrawingServiceConnectionListener listener) {
        connectionListener = listener;
    }
}
