/*
 * Runs label printing end to end against the seeded server. It filters the products by a category
 * chip, by a typed name and by a scanned barcode. It checks the popup shown when nothing is
 * selected, refuses a count of 0 and prints 2 of each selected product. The BluetoothPrintActivity
 * intent must carry the labels in list order, and the printer screen must write them to the tapped
 * device.
 */
package com.lanvavia.uhmcsapp.activity;

import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LabelPrintActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
    }

    @Test
    public void filtersSelectsAndSendsLabelsToThePrinter() throws Exception {
        LabelPrintActivity activity = Robolectric.buildActivity(LabelPrintActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.shop_rv);
        ChipGroup chips = activity.findViewById(R.id.category_chip_group);
        // Products and category chips both load from the server asynchronously, so the test waits
        // for both counts: 22 products and 5 chips.
        waitUntil(() -> list.getAdapter().getItemCount() == 22 && chips.getChildCount() == 5);

        Screens.byText(chips, "Fruit").performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Rows are laid out one by one as they are read, so this is the order the adapter holds.
        assertEquals(Arrays.asList("Oranges", "Grapes", "Bananas", "Apples"), Screens.rows(list, R.id.shop_name));

        EditText search = activity.findViewById(R.id.sn_et);
        search.setText("apple");
        // IME_ACTION_SEARCH runs the search the way the keyboard's search key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> Screens.rows(list, R.id.shop_name).equals(Arrays.asList("Apples")));
        // The scanned code 2000000000028 replaces the typed filter and leaves only Bananas.
        Screens.scan(activity, activity.findViewById(R.id.saoma_btn), "2000000000028");
        waitUntil(() -> Screens.rows(list, R.id.shop_name).equals(Arrays.asList("Bananas")));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Clearing the search brings back the 4 Fruit rows, so the chip filter is still applied.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);

        // Printing with no product selected must show a popup instead of the count dialog.
        activity.findViewById(R.id.print_btn).performClick();
        assertEquals(activity.getString(R.string.print_select_products), Screens.popupMessage());
        Screens.view(R.id.btn_queren).performClick();

        // All, then Oranges off again: Grapes, Bananas, Apples.
        activity.findViewById(R.id.all_select).performClick();
        // After select all, tapping row 0 turns Oranges off again.
        Screens.row(list, 0).performClick();
        activity.findViewById(R.id.print_btn).performClick();
        // The count dialog has its own print_btn; Screens.view searches the newest window first,
        // so it finds the dialog's button rather than the activity's.
        Screens.<EditText>view(R.id.print_num).setText("0");
        Screens.view(R.id.print_btn).performClick();
        // A count of 0 is refused with this message, and the dialog stays so the count can be
        // retyped.
        assertEquals(activity.getString(R.string.Enter_valid_number), Screens.popupMessage());
        Screens.view(R.id.btn_queren).performClick();
        Screens.<EditText>view(R.id.print_num).setText("2");
        Screens.view(R.id.print_btn).performClick();

        Intent printing = shadowOf(activity).getNextStartedActivity();
        assertEquals(BluetoothPrintActivity.class.getName(), printing.getComponent().getClassName());
        // Each label is name, barcode, price with ￥, then a blank line.
        String grapes = "Grapes\n2000000000035\n￥18\n\n", bananas = "Bananas\n2000000000028\n￥8\n\n",
                apples = "Apples\n2000000000011\n￥12\n\n";
        // With a count of 2, each label is repeated back to back, in list order, and Oranges is
        // left out.
        String labels = grapes + grapes + bananas + bananas + apples + apples;
        assertEquals(labels, printing.getStringExtra("print_text"));

        // Handed over: the printer screen connects to the tapped device and writes the labels in GBK.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // All three permissions were granted beforehand, so this screen can discover and connect
        // without asking.
        BluetoothPrintActivity printer = Robolectric.buildActivity(BluetoothPrintActivity.class, printing).setup().get();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("POS Printer");
        // The broadcast is handled only after the idle below.
        printer.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        TestSupport.idle(20);
        Screens.row(printer.findViewById(R.id.device_list), 0).performClick();
        // The endsWith test lets the printer receive anything else before the labels.
        Screens.printedOn(device, text -> text.endsWith(labels)); // times out unless the labels come out
    }
}
