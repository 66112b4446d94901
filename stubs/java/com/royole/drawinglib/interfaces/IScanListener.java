// Stand-in for the Royole writing pad SDK's com.royole.drawinglib.interfaces.IScanListener: a Bluetooth LE scan for pads.
package com.royole.drawinglib.interfaces;

import android.bluetooth.BluetoothDevice;

public interface IScanListener {
    void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onLeScanStart();

    void onLeScanEnd();

    void onNoDeviceFoundByMacError(String mac);
}
