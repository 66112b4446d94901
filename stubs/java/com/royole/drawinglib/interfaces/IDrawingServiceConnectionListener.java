// Stand-in for the Royole writing pad SDK's com.royole.drawinglib.interfaces.IDrawingServiceConnectionListener: the
// connection to the pad (states: 0 disconnected, 2 connected).
package com.royole.drawinglib.interfaces;

public interface IDrawingServiceConnectionListener {
    void onDrawingServiceStateChange(int oldState, int newState);

    void onDrawingServiceConnectError(int errorCode);

    void onDrawingServiceNotFoundError();

    void onConnectDeviceByNameTimeout(String aboutToConnectDeviceName);

    void onBluetoothConnectionStateChange(int oldState, int newState);
}
