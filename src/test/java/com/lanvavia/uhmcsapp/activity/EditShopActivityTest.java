/*
 * Fills the new-product form, opened with isEdit false, and checks two things. Local checks run in
 * order (name, then code, then price), and blanks count as missing. A code the server already
 * holds comes back as a popup with the server's own text. In both cases the form stays open.
 */
package com.lanvavia.uhmcsapp.activity;

import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditShopActivityTest {
    /**
     * Built fresh after each login, so every test starts from an empty form.
     */
    private EditShopActivity form;

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
        form = Robolectric.buildActivity(EditShopActivity.class,
                new Intent(TestSupport.app(), EditShopActivity.class).putExtra("isEdit", false)).setup().get();
    }

    /**
     * Sets all three fields, then taps submit.
     */
    private void submit(String name, String sn, String price) {
        ((EditText) form.findViewById(R.id.shop_name)).setText(name);
        ((EditText) form.findViewById(R.id.shop_sn)).setText(sn);
        ((EditText) form.findViewById(R.id.shop_price)).setText(price);
        form.findViewById(R.id.submit_shop_btn).performClick();
    }

    /**
     * Each case fills the fields checked before the one under test, so the popup shows which check
     * runs first; the first case leaves everything empty and still expects the name message.
     */
    @Test
    public void asksForNameThenCodeThenPrice() {
        // name, code, price -> the message shown (blanks count as empty)
        String[][] cases = {
                {"  ", "", "", form.getString(R.string.qsrspmc)},
                {"Lemonade", " ", "3", form.getString(R.string.qsrspbm)},
                {"Lemonade", "6900000000999", "", form.getString(R.string.qsrjg)},
        };
        for (String[] c : cases) {
            submit(c[0], c[1], c[2]);
            assertEquals(String.join("|", c), c[3], Screens.popupMessage());
            Screens.view(R.id.btn_queren).performClick();
            assertFalse(form.isFinishing());
        }
    }

    @Test
    public void showsTheServersRefusalAndStays() {
        // Cola 330ml already holds this code in shop 1.
        submit("Lemonade", "6900000000011", "3");
        // This refusal comes back over HTTP on another thread, so the test waits for the popup
        // instead of reading it at once.
        waitUntil(() -> Screens.popupMessage() != null);
        assertEquals("SN 6900000000011 is already used by Cola 330ml", Screens.popupMessage());
        assertFalse(form.isFinishing());
    }
}
