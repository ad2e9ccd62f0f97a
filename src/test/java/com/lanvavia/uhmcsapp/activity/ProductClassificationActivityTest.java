/*
 * Drives the category screen through three cases: the seeded list, adding a category through the
 * dialog, and renaming the first row, including the refusal of an empty name. Each save is
 * followed by a success popup. At the end the list is read straight from the server through
 * ApiClient to confirm what was stored.
 */
package com.lanvavia.uhmcsapp.activity;

import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.MobileCategory;
import com.lanvavia.uhmcsapp.api.dto.PageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductClassificationActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
    }

    @Test
    public void listsAddsAndRenamesCategories() {
        ProductClassificationActivity activity = Robolectric.buildActivity(ProductClassificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitForRequests(); // it loads at start and again on resume
        // flmc_iv holds each row's category name. These four are the stub's seed, in server order.
        assertEquals(Arrays.asList("Drinks", "Snacks", "Fruit", "Daily goods"), Screens.rows(list, R.id.flmc_iv));

        activity.findViewById(R.id.add_type_btn).performClick();
        // The same popupMessage check tells which dialog opened: add here, edit below.
        assertEquals(activity.getString(R.string.Addcategory), Screens.popupMessage());
        Screens.<EditText>view(R.id.type_name).setText("Frozen");
        Screens.view(R.id.submit_btn).performClick();
        // The new category is appended, so the wait is on the row count reaching five.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Frozen", Screens.rows(list, R.id.flmc_iv).get(4));
        assertEquals(activity.getString(R.string.succeed), Screens.popupMessage());
        Screens.view(R.id.btn_queren).performClick();

        // Rename the first row: an empty name is refused, then the new name is saved.
        Screens.row(list, 0).performClick();
        assertEquals(activity.getString(R.string.Editcategory), Screens.popupMessage());
        EditText name = Screens.view(R.id.type_name);
        assertEquals("Drinks", name.getText().toString());
        name.setText("");
        Screens.view(R.id.submit_btn).performClick();
        // An empty name shows an error popup. After OK the edit dialog is still open, so the same
        // name field is reused.
        assertEquals(activity.getString(R.string.qsrflbt), Screens.popupMessage());
        Screens.view(R.id.btn_queren).performClick();
        name.setText("Soft drinks");
        Screens.view(R.id.submit_btn).performClick();
        waitUntil(() -> "Soft drinks".equals(Screens.rows(list, R.id.flmc_iv).get(0)));
        assertEquals(activity.getString(R.string.succeed), Screens.popupMessage());

        // Reading back through ApiClient checks the server and not only the list: the renamed row
        // keeps its place and the new category comes last.
        PageData<MobileCategory> saved = TestSupport.answer(cb -> ApiClient.get().listCategories(
                SessionManager.get().getCurrentShopId(), cb));
        List<String> names = new ArrayList<>();
        for (MobileCategory c : saved.list) names.add(c.name);
        assertEquals(Arrays.asList("Soft drinks", "Snacks", "Fruit", "Daily goods", "Frozen"), names);
    }
}
