// Stand-in for the Royole writing pad SDK's com.royole.drawinglib.interfaces.IDrawingBusinessListener: the pad's
// answers to getBatteryInfo() and getDeviceDescInfo().
package com.royole.drawinglib.interfaces;

public interface IDrawingBusinessListener {
    void onGetBatteryInfoResponse(int errorCode, int percent, int powerState);

    void onGetDeviceVersionResponse(int errorCode, String deviceName, String deviceVersion, int width, int height);
}
