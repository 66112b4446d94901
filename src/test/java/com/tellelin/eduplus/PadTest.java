/*
 * Tests the writing pad screen and the pad state in the main page's drawer against Robolectric's
 * Bluetooth shadows. Setup grants the Bluetooth permissions and turns the adapter on; padInRange
 * registers a named device as a result that the shadow LE scanner reports to scans. Tests then
 * follow a pad as it is listed, connected, shown with its details and disconnected, and check scan
 * start and stop and the adapter-off case. Teardown clears the pad manager's listeners and
 * connection, which outlive each test, and the list and text helpers come from NoteTest.
 */
package com.tellelin.eduplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.royole.drawinglib.RyDrawingManager;
import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.activities.writingboardconfig.WritingBoardConfigActivity;
import com.tellelin.eduplus.utils.SP4Obj;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The writing pad screen: the platform's Bluetooth LE scan (Robolectric's shadows) is given a pad to find. */
public class PadTest extends ServerTestBase {

    /**
     * The shared default adapter; each test sets its enabled state through the shadow.
     */
    BluetoothAdapter bt;

    @Before
    public void bluetoothOn() {
        // Both permissions are granted before any screen is built, because the scan and connect
        // calls need them on newer platform levels.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
    }

    /** The pad manager is a process-wide singleton: forget this test's listeners and connection. */
    @After
    public void resetPad() {
        RyDrawingManager m = RyDrawingManager.getInstance();
        // The listeners are cleared before stopping and disconnecting, so those calls do not reach
        // the finished test's activities.
        m.setLeScanListener(null);
        m.setRyDrawingServiceConnectionListener(null);
        m.setDrawingBusinessListener(null);
        m.stopLeScan();
        m.disconnectDevice();
    }

    /** A pad in range: the next scan finds it. */
    ScanResult padInRange(String name, String mac) {
        // The shadow device gets its name set so the scan list can show it. The ScanResult has
        // signal strength -40, no scan record and timestamp 0, and is added to the scanner's
        // results, so scans started from then on report it. It is returned so a test can report it
        // once more.
        BluetoothDevice pad = bt.getRemoteDevice(mac);
        shadowOf(pad).setName(name);
        ScanResult found = new ScanResult(pad, null, -40, 0);
        shadowOf(bt.getBluetoothLeScanner()).addScanResult(found);
        return found;
    }

    /** The text of the latest toast (ToastUtils puts it in a view of its own). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast with its own view is read from that view's message TextView. A missing toast, or
        // one without such a view, falls back to the shadow's recorded toast text.
        TextView m = t == null || t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return m != null ? m.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void padIsFoundConnectedShownAndDisconnected() throws Exception {
        SP4Obj.saveLoginInfo(serverLogin());
        ActivityController<MainpageActivity> main = Robolectric.buildActivity(MainpageActivity.class).setup();
        View drawer = ((NavigationView) main.get().findViewById(R.id.nav_viewl)).getHeaderView(0);
        // Before any pad is found, the drawer's pad state reads 未连接.
        assertEquals("未连接", text(drawer, R.id.m_tv_hand_writing_board_state));
        padInRange("RoyolePad-01", "AA:BB:CC:DD:EE:01");
        drawer.findViewById(R.id.m_layout_hand_writing_board).performClick();
        // Pausing the main page before the pad screen opens lets the later resume refresh the
        // drawer.
        main.pause();
        WritingBoardConfigActivity a = NoteTest.open(main.get(), WritingBoardConfigActivity.class);
        View row = NoteTest.row(a, R.id.m_recycler_view, 0);
        // The row shows the start of the device name and the mac address, separated by a tab.
        assertEquals("RoyolePad\tmac：AA:BB:CC:DD:EE:01", text(row, R.id.textView));
        row.performClick();
        ShadowLooper.idleMainLooper();
        // After the click and an idle, the manager's connection state reads 2, and the details
        // panel, the three info fields and the right button's label switch to the connected view.
        assertEquals(2, RyDrawingManager.getInstance().getRyConnectionState());
        assertEquals(View.VISIBLE, a.findViewById(R.id.m_layout_dev_info).getVisibility());
        assertEquals("100%", NoteTest.text(a, R.id.m_tv_device_information));
        assertEquals("RoyolePad", NoteTest.text(a, R.id.m_tv_device_information1));
        assertEquals("1.0", NoteTest.text(a, R.id.m_tv_device_information2));
        assertEquals("断开连接", NoteTest.text(a, R.id.m_right_text));
        main.resume();
        ShadowLooper.idleMainLooper();
        // After resume, the drawer shows the same figure as the first info field on the pad
        // screen.
        assertEquals("100%", text(drawer, R.id.m_tv_hand_writing_board_state));
        a.findViewById(R.id.m_right_layout).performClick();
        // Tapping the right button drops the connection at once; the state reads 0 and the details
        // panel is hidden.
        assertEquals(0, RyDrawingManager.getInstance().getRyConnectionState());
        assertEquals(View.GONE, a.findViewById(R.id.m_layout_dev_info).getVisibility());
    }

    @Test
    public void scanButtonStopsAndRestartsListingEachPadOnce() {
        ScanResult pad1 = padInRange("RoyolePad-01", "AA:BB:CC:DD:EE:01");
        padInRange("RoyolePad-02", "AA:BB:CC:DD:EE:02");
        ActivityController<WritingBoardConfigActivity> c = Robolectric.buildActivity(WritingBoardConfigActivity.class).setup();
        WritingBoardConfigActivity a = c.get();
        // The first pad is reported again to every registered scan callback, and the list still
        // holds two rows, so a device seen twice is listed once.
        for (ScanCallback scan : shadowOf(bt.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, pad1); // reported again
        }
        RecyclerView list = a.findViewById(R.id.m_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // The same button stops a running scan and flips its label to 开始搜索; a second press starts
        // a new scan without doubling the rows.
        a.findViewById(R.id.m_btn).performClick();
        assertFalse(RyDrawingManager.getInstance().isLeScanning());
        assertEquals("开始搜索", NoteTest.text(a, R.id.m_btn));
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.m_btn).performClick();
        assertTrue(RyDrawingManager.getInstance().isLeScanning());
        assertEquals(2, list.getAdapter().getItemCount());
        // Leaving the screen mid-scan through pause, stop and destroy stops the manager's scan.
        c.pause().stop().destroy(); // the pad screen left while scanning
        assertFalse(RyDrawingManager.getInstance().isLeScanning());
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndDoesNotScan() {
        // With the adapter off, opening the screen starts no scan and shows a toast asking to turn
        // Bluetooth on.
        shadowOf(bt).setEnabled(false);
        Robolectric.buildActivity(WritingBoardConfigActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(RyDrawingManager.getInstance().isLeScanning());
        assertEquals("请打开android设备蓝牙功能", toast());
    }
}
