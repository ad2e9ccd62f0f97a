/*
 * Checks that each bottom tab of MainActivity shows its own fragment, hides the other three, and
 * switches its icon and label colour to the chosen style. A single loop walks a list of steps.
 * After each step it asserts every tab's fragment visibility, icon resource and text colour
 * against the tab expected to be chosen.
 */
package com.lanvavia.uhmcsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.fragment.HomeFragment;
import com.lanvavia.uhmcsapp.fragment.InventoryFragment;
import com.lanvavia.uhmcsapp.fragment.MyFragment;
import com.lanvavia.uhmcsapp.fragment.ShopFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
    }

    @Test
    public void tabsSwitchFragmentsAndHighlightTheChosenOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.home_btn, R.id.kucun_btn, R.id.shangpin_btn, R.id.my_btn};
        int[] icons = {R.id.home_iv, R.id.kucun_iv, R.id.shangpin_iv, R.id.my_iv};
        int[] labels = {R.id.home_tv, R.id.kucun_tv, R.id.shangpin_tv, R.id.my_tv};
        // For each tab, index 0 is the chosen icon and index 1 the unchosen one, matching the on ?
        // 0 : 1 lookup below.
        int[][] mipmaps = {{R.mipmap.home1, R.mipmap.home2}, {R.mipmap.kucun1, R.mipmap.kucun2},
                {R.mipmap.shangpin1, R.mipmap.shangpin2}, {R.mipmap.wode1, R.mipmap.wode2}};
        List<Class<? extends Fragment>> pages = List.of(HomeFragment.class, InventoryFragment.class, ShopFragment.class, MyFragment.class);

        // Home is chosen at start; then the user taps Products, Inventory, My and Home again.
        for (int step : new int[]{-1, 2, 1, 3, 0}) {
            // Step -1 taps nothing and checks the start state, which counts as tab 0. For example,
            // step 2 clicks the third button and expects ShopFragment alone to be visible.
            int chosen = Math.max(step, 0);
            if (step >= 0) activity.findViewById(buttons[step]).performClick();
            // A short idle lets the click's fragment change and view updates run before the
            // checks.
            TestSupport.idle(50);
            for (int i = 0; i < 4; i++) {
                boolean on = i == chosen;
                // The fragment's simple name is the assertion message, so a failure says which
                // page was wrong.
                assertEquals(pages.get(i).getSimpleName(), on, Screens.fragment(activity, pages.get(i)).isVisible());
                assertEquals(mipmaps[i][on ? 0 : 1],
                        shadowOf(activity.findViewById(icons[i]).getBackground()).getCreatedFromResId());
                assertEquals(activity.getColor(on ? R.color.dashboard_accent : R.color.dashboard_text_muted),
                        ((TextView) activity.findViewById(labels[i])).getCurrentTextColor());
            }
        }
    }
}
