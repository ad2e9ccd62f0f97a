/*
 * Opens the inventory edit form for one row and checks that a missing or non-numeric stock, a
 * blank price or an empty cost price each shows its own message popup and leaves the form open.
 */
package com.lanvavia.uhmcsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.bean.InventoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditInventoryActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
    }

    @Test
    public void refusesMissingOrNonNumericFieldsWithTheirMessages() {
        InventoryBean.DataBeanX.DataBean row = new InventoryBean.DataBeanX.DataBean();
        row.setId(7);
        row.setTitle("Chocolate bar");
        row.setStock(80);
        row.setPrice("5.00");
        row.setCost_price("2.80");
        EditInventoryActivity form = Robolectric.buildActivity(EditInventoryActivity.class,
                new Intent(TestSupport.app(), EditInventoryActivity.class).putExtra("inventoryBean", row)).setup().get();
        // stock, price, cost -> the message shown
        String[][] cases = {
                {"", "5.00", "2.80", form.getString(R.string.qsrkcsl)},
                {"12a", "5.00", "2.80", form.getString(R.string.qsrkcsl)},
                {"12", " ", "2.80", form.getString(R.string.qsrjg)},
                {"12", "5.00", "", form.getString(R.string.qsrcbj)},
        };
        // Every case sets all three fields, so no value from an earlier case carries over.
        for (String[] c : cases) {
            ((EditText) form.findViewById(R.id.kucunshuliang)).setText(c[0]);
            ((EditText) form.findViewById(R.id.guige_price)).setText(c[1]);
            ((EditText) form.findViewById(R.id.guige_cost_price)).setText(c[2]);
            form.findViewById(R.id.submit_btn).performClick();
            // The joined case is the failure message, for example "12a|5.00|2.80|" followed by the
            // expected text, so it names the row that failed.
            assertEquals(String.join("|", c), c[3], Screens.popupMessage());
            // The popup is closed with its confirm button before the next case submits again.
            Screens.view(R.id.btn_queren).performClick();
            // A refused submit must not close the form.
            assertFalse(form.isFinishing());
        }
    }
}
