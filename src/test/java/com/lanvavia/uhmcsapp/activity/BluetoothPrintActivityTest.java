/*
 * Follows one receipt from the print button on the first order row to bytes reaching a Bluetooth
 * device. A print screen opened without the fine location permission must request it and hold off
 * discovery until the grant result comes back. A screen opened with the permission already granted
 * must start discovery at once. Found devices are broadcast, and the test expects one listed row.
 * Tapping that row must stop discovery and write the receipt, which is read back as GBK.
 */
package com.lanvavia.uhmcsapp.activity;

import static com.lanvavia.uhmcsapp.TestSupport.app;
import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Arrays;

/** Receipt printing from an order row; Robolectric's Bluetooth shadows stand in for the printer. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrintActivityTest {

    /**
     * Each test starts from the seeded server, logged in as admin.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
    }

    @Test
    public void listsNamedDevicesAndPrintsInGbkOnTheTappedOne() throws Exception {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.order_rv);
        // Orders arrive from the server asynchronously, so the test waits for at least one row
        // before tapping.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        Screens.row(list, 0).findViewById(R.id.daying_tv).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(BluetoothPrintActivity.class.getName(), intent.getComponent().getClassName());

        // Without the location permission it asks for it and does not search yet.
        BluetoothPrintActivity asking = Robolectric.buildActivity(BluetoothPrintActivity.class, intent).setup().get();
        // The activity asked for permissions during setup, so the last recorded request must
        // include fine location.
        assertTrue(Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // The user grants it: the search starts.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        // A new int array holds only zeros, and 0 is PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        // Granted before: the search starts at once.
        BluetoothPrintActivity activity = Robolectric.buildActivity(BluetoothPrintActivity.class, intent).setup().get();
        // The grant made above is still held by the application, so this second screen starts
        // discovery without asking.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("POS Printer 58");
        BluetoothDevice unnamed = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        // The named device is broadcast twice and the unnamed one once; the single expected row
        // means a nameless device is dropped and a repeated address is listed only once.
        for (BluetoothDevice found : new BluetoothDevice[]{printer, unnamed, printer}) {
            app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        }
        // The broadcast receivers run on the main looper, so it is idled before the list is read.
        TestSupport.idle(20);
        RecyclerView devices = activity.findViewById(R.id.device_list);
        assertEquals(1, devices.getAdapter().getItemCount());
        View row = Screens.row(devices, 0);
        assertEquals("POS Printer 58", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.device_address)).getText().toString());

        // Tapping the row is what starts the connection and the write.
        row.performClick();
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering()); // it would slow the connection
        // Chinese characters make a wrong encoding show up as a mismatch after GBK decoding.
        String receipt = "内容行1\n内容行2\n";
        // The wait ends once at least as many characters as expected have arrived; the full
        // comparison then also fails on any extra output.
        assertEquals(receipt, Screens.printedOn(printer, text -> text.length() >= receipt.length()));
    }
}
