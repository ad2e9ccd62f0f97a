/*
 * Each test logs in as admin, calls ApiClient directly through TestSupport.answer for shop 1, and
 * compares what the stub sends back with values built from today's and yesterday's dates. The
 * compared value is the period label or the order total.
 */
package com.lanvavia.uhmcsapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.api.dto.OverviewData;
import com.lanvavia.uhmcsapp.api.dto.PageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** How overview and listOrders put the period, the date range and the keyword into the URL, as the server reads them. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientDatesTest {

    /**
     * Both dates are ISO strings from the local clock, the form the server echoes in its labels.
     */
    private final String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
    }

    @Test
    public void overviewSendsThePeriodOrADateRangeWhoseOpenEndIsOneDay() {
        OverviewData period = TestSupport.answer(cb -> ApiClient.get().overview(1, "yesterday", null, null, cb));
        assertEquals(yesterday, period.periodLabel);
        OverviewData range = TestSupport.answer(cb -> ApiClient.get().overview(1, "custom", yesterday, today, cb));
        assertEquals(yesterday + " ~ " + today, range.periodLabel);
        // With a start but no end, the label is just the start date and the order count equals all
        // of yesterday, so the range covers one day.
        OverviewData openEnd = TestSupport.answer(cb -> ApiClient.get().overview(1, "custom", yesterday, null, cb));
        assertEquals(yesterday, openEnd.periodLabel);
        assertEquals(period.kpis.orderQuantity, openEnd.kpis.orderQuantity);
        // An empty start with a period falls back to that period and the end date is not used, so
        // the label is today.
        OverviewData noStart = TestSupport.answer(cb -> ApiClient.get().overview(1, "today", "", yesterday, cb));
        assertEquals(today, noStart.periodLabel);
    }

    @Test
    public void listOrdersTakesOneDayWhenTheRangeHasNoEndAndEncodesTheKeyword() {
        PageData<JsonObject> day = TestSupport.answer(cb -> ApiClient.get().listOrders(1, 1, 50, yesterday, null, null, cb));
        assertEquals(TestSupport.orders("date_from=" + yesterday + "&date_to=" + yesterday).size(), day.total);
        assertTrue(day.total > 0);
        // No start, an end of today and an empty keyword count all orders, as the unfiltered list
        // from TestSupport.orders("") shows.
        PageData<JsonObject> all = TestSupport.answer(cb -> ApiClient.get().listOrders(1, 1, 50, null, today, "", cb));
        assertEquals(TestSupport.orders("").size(), all.total);
        assertTrue(all.total > day.total);
        // "&" and spaces stay inside the keyword instead of adding parameters.
        PageData<JsonObject> odd = TestSupport.answer(cb -> ApiClient.get().listOrders(1, 1, 50, null, null, "0001&page_size=1", cb));
        assertEquals(0, odd.total);
    }
}
