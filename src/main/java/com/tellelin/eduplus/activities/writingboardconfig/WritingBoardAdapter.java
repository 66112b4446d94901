/*
 * Shows each found Bluetooth device as a list row, built from its name minus the last three
 * characters plus its MAC address.
 */
package com.tellelin.eduplus.activities.writingboardconfig;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;

public class WritingBoardAdapter extends BaseQuickAdapter<BluetoothDevice,BaseViewHolder> {
    public WritingBoardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        String name = item.getName();
        // The name must be non-null and at least three characters long, or substring throws; for
        // example "PadX01" becomes "Pad".
        String tName = name.substring(0, name.length() - 3);
        helper.setText(R.id.textView,tName + "\tmac：" + item.getAddress());
    }
}
