/*
 * Opens the category edit screen with no extras and no login, checks its header, name hint and
 * confirm label against string resources, then taps the header and expects the activity to finish.
 */
package com.lanvavia.uhmcsapp.activity;

import static com.lanvavia.uhmcsapp.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.lanvavia.uhmcsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditShopTypeActivityTest {

    @Test
    public void opensWithItsLayoutAndHeaderGoesBack() {
        EditShopTypeActivity activity = Robolectric.buildActivity(EditShopTypeActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.title);
        assertEquals(app().getString(R.string.Editcategory), title.getText().toString());
        assertEquals(app().getString(R.string.qsrflmc),
                ((EditText) activity.findViewById(R.id.shop_name)).getHint().toString());
        assertEquals(app().getString(R.string.confirm),
                ((TextView) activity.findViewById(R.id.submit_shop_btn)).getText().toString());
        // The header title acts as the back control here.
        title.performClick();
        assertTrue(activity.isFinishing());
    }
}
