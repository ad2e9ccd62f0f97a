/*
 * Tests the product tab of MainActivity: its shortcuts to the category and label screens, search
 * by scan, adding a product through every field of EditShopActivity including an uploaded image,
 * and editing a product loaded from the server. setUp waits for both loads of the tab, so the grid
 * holds all 22 products of shop 1 before any test starts. Each form is built from the intent the
 * tab started, then submitted, and its result is handed back to MainActivity. After that, the grid
 * is checked, and the server is checked again through find.
 */
package com.lanvavia.uhmcsapp.fragment;

import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.activity.EditShopActivity;
import com.lanvavia.uhmcsapp.activity.LabelPrintActivity;
import com.lanvavia.uhmcsapp.activity.MainActivity;
import com.lanvavia.uhmcsapp.activity.ProductClassificationActivity;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.MobileProduct;
import com.lanvavia.uhmcsapp.api.dto.PageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    private MainActivity main;
    private View tab;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The hidden tab loads at start and again when shown: both answers land before the test's
        // own requests, so that none of them is overtaken by the whole list.
        TestSupport.waitForRequests();
        main.findViewById(R.id.shangpin_btn).performClick();
        TestSupport.waitForRequests();
        tab = Screens.fragment(main, ShopFragment.class).requireView();
        grid = tab.findViewById(R.id.shop_rv);
        // Shop 1 has 22 products, so each test starts from the full list.
        assertEquals(22, grid.getAdapter().getItemCount());
    }

    @Test
    public void searchesByScanAndAddsAProduct() throws Exception {
        // Both shortcuts only start their screens, and only the target class of each intent is
        // checked.
        tab.findViewById(R.id.spfl_btn).performClick();
        assertEquals(ProductClassificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.bqdy_btn).performClick();
        assertEquals(LabelPrintActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The scanned code becomes the search keyword and matches only Bananas.
        Screens.scan(main, tab.findViewById(R.id.saoma_btn), "2000000000028");
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Bananas"), Screens.rows(grid, R.id.shop_name));
        ((EditText) tab.findViewById(R.id.sn_et)).setText("");

        // The search field was emptied just before, so the list reloaded after the add is the
        // whole list: 22 + 1 = 23.
        tab.findViewById(R.id.add_shop_btn).performClick();
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        EditShopActivity form = Robolectric.buildActivity(EditShopActivity.class, add.intent).setup().get();
        ((EditText) form.findViewById(R.id.shop_name)).setText("Lemonade");
        ((EditText) form.findViewById(R.id.shop_price)).setText("4.2");
        ((EditText) form.findViewById(R.id.shop_cost_price)).setText("1.2");

        // SN from the scanner.
        Screens.scan(form, form.findViewById(R.id.scan_sn_btn), "6900000000999 ");
        // The scanned code's trailing space is dropped in the SN field.
        assertEquals("6900000000999", ((EditText) form.findViewById(R.id.shop_sn)).getText().toString());

        // Category picker: none, Drinks, Snacks, ... ; the wheel turned to Drinks.
        form.findViewById(R.id.shop_type).performClick();
        // Wheel row 1 is Drinks, with row 0 meaning none.
        Screens.pickWheelRow(Screens.view(R.id.options1), 1);
        Screens.view(R.id.tv_confirm).performClick();
        assertEquals("Drinks", ((TextView) form.findViewById(R.id.shop_type)).getText().toString());

        // Weighted moves pcs to kg; then the unit picker; then off the shelf.
        form.findViewById(R.id.weighted_switch).performClick();
        // Turning on weighted changes the unit from pcs to kg.
        assertEquals("kg", ((TextView) form.findViewById(R.id.unit_row)).getText().toString());
        form.findViewById(R.id.unit_row).performClick();
        // The unit picker is a dialog, and its "bottle" row is found by its text.
        Screens.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bottle").performClick();
        assertEquals("bottle", ((TextView) form.findViewById(R.id.unit_row)).getText().toString());
        // Turning the shelf switch off is what makes the server's status "down".
        form.findViewById(R.id.shelf_switch).performClick();

        // Image: the system picker's content, confirmed in the preview, then uploaded.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        // The file's bytes are written to the form's own files directory and are later compared
        // with what the server serves back.
        File photo = new File(form.getFilesDir(), "photo.png");
        Files.write(photo.toPath(), png);
        Uri picked = Uri.fromFile(photo);
        form.findViewById(R.id.add_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The image button opens the system content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picker's answer is handed to the form by hand, with the file's Uri as its data.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the preview is confirmed, the test waits until the image view becomes visible.
        waitUntil(() -> form.findViewById(R.id.image).getVisibility() == View.VISIBLE);

        form.findViewById(R.id.submit_shop_btn).performClick();
        waitUntil(form::isFinishing);
        shadowOf(main).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
        // Waits for the grid to reload with the new product added.
        waitUntil(() -> grid.getAdapter().getItemCount() == 23);
        assertEquals("Lemonade", Screens.rows(grid, R.id.shop_name).get(0));

        MobileProduct p = find("6900000000999");
        assertEquals("Lemonade", p.title);
        assertEquals("4.20", p.price);
        assertEquals("1.20", p.costPrice);
        // The Drinks choice is stored as category id "1"; the prices come back with two decimals.
        assertEquals("1", p.categoryIds);
        assertEquals("bottle", p.unit);
        // The weighted switch is stored as online type "weight".
        assertEquals("weight", p.onlineType);
        assertEquals("down", p.status);
        // The stored image is a path; ApiClient.absoluteUrl turns it into a URL whose bytes must
        // equal the picked file.
        try (InputStream in = new URL(ApiClient.absoluteUrl(p.image)).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void editsAProductLoadedFromTheServer() {
        assertEquals("Gift bag", Screens.rows(grid, R.id.shop_name).get(0));
        Screens.row(grid, 0).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        EditShopActivity form = Robolectric.buildActivity(EditShopActivity.class, edit.intent).setup().get();
        // The form fills in after its own load, and the SN appearing marks that the load has
        // ended.
        waitUntil(() -> "6900000000189".equals(((EditText) form.findViewById(R.id.shop_sn)).getText().toString()));
        assertEquals("Gift bag", ((EditText) form.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("0", ((TextView) form.findViewById(R.id.current_stock)).getText().toString());
        // The product already has an image, so the preview shows without any picking.
        assertEquals(View.VISIBLE, form.findViewById(R.id.image).getVisibility());

        ((EditText) form.findViewById(R.id.shop_name)).setText("Gift bag large");
        ((EditText) form.findViewById(R.id.shop_price)).setText("2.5");
        form.findViewById(R.id.submit_shop_btn).performClick();
        waitUntil(form::isFinishing);
        shadowOf(main).receiveResult(edit.intent, shadowOf(form).getResultCode(), null);
        waitUntil(() -> "Gift bag large".equals(Screens.rows(grid, R.id.shop_name).get(0)));
        // An edit keeps the count at 22 and moves the renamed product into the first row.
        assertEquals(22, grid.getAdapter().getItemCount());

        MobileProduct p = find("6900000000189");
        assertEquals(22, p.id);
        assertEquals("2.50", p.price);
        // The image is left alone in this edit, so its path is unchanged.
        assertEquals("/static/logo.png", p.image);
    }

    /** The one product of shop 1 the server finds under this keyword. */
    private static MobileProduct find(String keyword) {
        // Asks for the first page of up to 50 products in the current shop, which is more than
        // shop 1 holds, so one page covers every match.
        PageData<MobileProduct> page = TestSupport.answer(cb -> ApiClient.get().listProducts(
                SessionManager.get().getCurrentShopId(), 1, 50, keyword, 0, cb));
        assertEquals(1, page.list.size());
        return page.list.get(0);
    }
}
