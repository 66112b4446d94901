// Stand-in for the Royole writing pad SDK's com.royole.drawinglib.interfaces.IDrawingDataListener: pen data from the pad.
package com.royole.drawinglib.interfaces;

public interface IDrawingDataListener {
    void onDrawingDataChange(int action, int x, int y, long timestamp);
}
