/*
 * Exercises the stock tab of MainActivity: paging of the product list, keyword and scan search,
 * the category filter, editing a row's stock, and recovery when a page load fails. openStockTab
 * builds the activity, waits for the tab's first load, shows the tab and waits for its second
 * load, so later assertions never race those answers. A stock edit is checked on the row and again
 * on the server through ApiClient. The second test stops the server to make a page fail, then
 * starts a search while page 2 is pending and records every list change to show that only the
 * search's answer is applied.
 */
package com.lanvavia.uhmcsapp.fragment;

import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.activity.EditInventoryActivity;
import com.lanvavia.uhmcsapp.activity.MainActivity;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.dto.MobileProduct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InventoryFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
    }

    /**
     * These fields are set by openStockTab, which each test calls first; until then they are null.
     */
    private MainActivity main;
    private View tab;
    private RecyclerView rv;

    /** Opens the stock tab. It loads at start and again when shown: both answers land before a test goes on. */
    private void openStockTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment already has a view before its tab is shown, so the list can be taken before
        // the tab button is pressed.
        tab = Screens.fragment(main, InventoryFragment.class).requireView();
        rv = tab.findViewById(R.id.shop_rv);
        TestSupport.waitForRequests();
        main.findViewById(R.id.kucun_btn).performClick();
        TestSupport.waitForRequests();
    }

    @Test
    public void pagesSearchesScansFiltersAndEditsAStockRow() {
        openStockTab();
        // The first page holds 20 rows; shop 1 has 22 products, so a second page remains to load.
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("Gift bag", Screens.rows(rv, R.id.shop_name).get(0));

        // Scrolling to the end of page 1 brings page 2 (22 products in shop 1).
        Screens.row(rv, 19);
        // Bringing row 19, the last of page 1, into view loads the next page: 20 + 2 = 22.
        waitUntil(() -> rv.getAdapter().getItemCount() == 22);
        assertEquals("Cola 330ml", Screens.rows(rv, R.id.shop_name).get(21));

        EditText search = tab.findViewById(R.id.sn_et);
        search.setText("juice");
        // The search runs on the editor's search action, as the keyboard's search key would send
        // it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Orange juice 1L"), Screens.rows(rv, R.id.shop_name));

        // The scan button starts the scanner; its code becomes the keyword.
        Screens.scan(main, tab.findViewById(R.id.saoma_btn), " 6900000000073 ");
        // The scanned code arrives with spaces around it; the next assertion checks that the field
        // holds it trimmed.
        waitUntil(() -> Screens.rows(rv, R.id.shop_name).equals(Arrays.asList("Chocolate bar")));
        assertEquals("6900000000073", search.getText().toString());

        // Category picker: all, Drinks, Snacks, Fruit, Daily goods; turn the wheel to Snacks.
        search.setText("");
        // An empty keyword brings back the full list before the category is chosen, so the five
        // rows depend on the category alone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitForRequests();
        tab.findViewById(R.id.category_btn).performClick();
        // Lets the picker come up before its wheel is looked up.
        TestSupport.idle(50);
        // Wheel row 2 is Snacks, after row 0 (all) and row 1 (Drinks).
        Screens.pickWheelRow(Screens.view(R.id.options1), 2);
        Screens.view(R.id.tv_confirm).performClick();
        assertEquals("Snacks", ((TextView) tab.findViewById(R.id.category_btn)).getText().toString());
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals("Rice crackers", Screens.rows(rv, R.id.shop_name).get(0));

        // Editing the first row saves on the server and updates that row.
        Screens.row(rv, 0).performClick();
        // Robolectric records the started activity without running it, so the form is built from
        // the recorded intent.
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        EditInventoryActivity form = Robolectric.buildActivity(EditInventoryActivity.class, edit.intent).setup().get();
        assertEquals("Rice crackers", ((TextView) form.findViewById(R.id.product_title)).getText().toString());
        // 30 is the stock of Rice crackers before the edit.
        assertEquals("30", ((EditText) form.findViewById(R.id.kucunshuliang)).getText().toString());
        ((EditText) form.findViewById(R.id.kucunshuliang)).setText("77");
        ((EditText) form.findViewById(R.id.guige_price)).setText("10.5");
        ((EditText) form.findViewById(R.id.guige_cost_price)).setText("6");
        form.findViewById(R.id.submit_btn).performClick();
        waitUntil(form::isFinishing);
        // The form's result is handed back to MainActivity by hand; the row is checked only after
        // this result arrives.
        shadowOf(main).receiveResult(edit.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TestSupport.idle(20);
        assertEquals("77", ((TextView) Screens.row(rv, 0).findViewById(R.id.kucun)).getText().toString());
        assertEquals(main.getString(R.string.succeed), Screens.popupMessage());

        // Reads product 10 back from the server: the price 10.5 comes back as "10.50" and the cost
        // 6 as "6.00".
        MobileProduct saved = TestSupport.answer(cb -> ApiClient.get().getProduct(10, cb));
        assertEquals(77, saved.stock);
        assertEquals("10.50", saved.price);
        assertEquals("6.00", saved.costPrice);
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAnOvertakenOneIsDropped() throws Exception {
        openStockTab();
        // With the server stopped, loading page 2 fails and an error popup appears.
        TestSupport.stub().stop();
        Screens.row(rv, 19);
        waitUntil(() -> Screens.popupMessage() != null);
        // Dismisses the error popup.
        Screens.view(R.id.btn_queren).performClick();
        TestSupport.loginAdmin(); // the server is back: scrolling again brings page 2
        // Scrolling up to row 0 and back down to row 19 asks for page 2 again, so one failure does
        // not stop later paging.
        Screens.row(rv, 0);
        Screens.row(rv, 19);
        waitUntil(() -> rv.getAdapter().getItemCount() == 22);

        // A search while page 2 is on its way: the list only ever shows the search's answer.
        EditText search = tab.findViewById(R.id.sn_et);
        // An empty search reloads only the first page of 20 rows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        // Bringing row 19 into view starts page 2, and the juice search is sent before page 2 is
        // answered.
        Screens.row(rv, 0);
        Screens.row(rv, 19);
        search.setText("juice");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Records the item count at each full change or insertion, so any moment the list held
        // page 2 would show up as a count.
        List<Integer> shown = new ArrayList<>();
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(rv.getAdapter().getItemCount());
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }
        });
        TestSupport.waitForRequests();
        // The only change was the search's single row; page 2's late answer was neither shown nor
        // appended.
        assertEquals(List.of(1), shown);
        assertEquals(List.of("Orange juice 1L"), Screens.rows(rv, R.id.shop_name));
    }
}
