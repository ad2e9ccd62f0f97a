/*
 * Shows a shop's sales dashboard for a selectable period and reloads it on demand. initView builds
 * the loading popup, adapters and listeners, and initHttp triggers the first loadOverview. The
 * fields period, dateFrom and dateTo are shared state: the period chips, the range picker and the
 * clear-time button change them, and loadOverview sends them with the current shop ID to
 * ApiClient.overview. Results flow into bindOverview, which fills the KPI tiles, charts, category
 * legend and top-product list, formatting amounts through money with the server-supplied currency.
 */
package com.lanvavia.uhmcsapp.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.activity.OrderListActivity;
import com.lanvavia.uhmcsapp.adapter.CategoryLegendAdapter;
import com.lanvavia.uhmcsapp.adapter.TopProductAdapter;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.OverviewData;
import com.lanvavia.uhmcsapp.app.BaseFragment;
import com.lanvavia.uhmcsapp.databinding.FragmentHomeBinding;
import com.lanvavia.uhmcsapp.databinding.ItemDashboardKpiBinding;
import com.lanvavia.uhmcsapp.popupwindow.TimePopupWindow;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    private TopProductAdapter topProductAdapter;
    private CategoryLegendAdapter categoryLegendAdapter;
    private BasePopupView loadingPopup;

    /**
     * Query state sent by loadOverview. period is set only to today, yesterday, week, month,
     * last_month or custom. The dates are filled only by the range picker, and an empty string
     * means none, which is sent as null.
     */
    private String period = "today";
    private String dateFrom = "";
    private String dateTo = "";
    /**
     * Prefix used by money; it is replaced on each bindOverview with data and stays empty until
     * then.
     */
    private String currency = "";

    @Override
    protected FragmentHomeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // Created once per view and reused, so show and dismiss act on the same popup.
        loadingPopup = new XPopup.Builder(requireContext())
                .asLoading(requireContext().getString(R.string.Loading));

        binding.shopName.setText(SessionManager.get().getCurrentShopName());
        binding.periodLabelTv.setText(getString(R.string.Today));

        topProductAdapter = new TopProductAdapter();
        binding.hotShopRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.hotShopRv.setAdapter(topProductAdapter);

        categoryLegendAdapter = new CategoryLegendAdapter();
        binding.categoryLegendRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.categoryLegendRv.setAdapter(categoryLegendAdapter);

        initKpiLabels();
        setupPeriodChips();

        binding.showOrderBtn.setOnClickListener(v ->
                startActivity(new Intent(requireContext(), OrderListActivity.class)));

        binding.swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.dashboard_accent));
        binding.swipeRefresh.setOnRefreshListener(this::loadOverview);

        binding.startTime.setOnClickListener(v -> showRangePicker());
        binding.endTime.setOnClickListener(v -> showRangePicker());
        // State is reset before the view check, so the default today period applies on the next
        // load even if the view is gone.
        binding.deleteTime.setOnClickListener(v -> {
            period = "today";
            dateFrom = "";
            dateTo = "";
            if (!isViewActive()) {
                return;
            }
            binding.customRangeRow.setVisibility(View.GONE);
            binding.chipToday.setChecked(true);
            binding.periodLabelTv.setText(getString(R.string.Today));
            loadOverview();
        });
    }

    private void initKpiLabels() {
        if (!isViewActive()) {
            return;
        }
        // The dash placeholders stay until bindOverview receives non-null KPI data.
        setKpi(binding.kpiOrders, getString(R.string.kpi_orders), "—");
        setKpi(binding.kpiAvgTicket, getString(R.string.kpi_avg_ticket), "—");
        setKpi(binding.kpiRefundAmt, getString(R.string.kpi_refund_amount), "—");
        setKpi(binding.kpiMaterialCost, getString(R.string.kpi_material_cost), "—");
    }

    private static void setKpi(ItemDashboardKpiBinding kpi, String label, String value) {
        kpi.kpiLabel.setText(label);
        kpi.kpiValue.setText(value);
    }

    private void setupPeriodChips() {
        // One listener serves all six chips and branches on the clicked view's ID.
        View.OnClickListener listener = v -> {
            if (!isViewActive()) {
                return;
            }
            binding.customRangeRow.setVisibility(View.GONE);
            if (v.getId() == R.id.chip_today) {
                period = "today";
                binding.periodLabelTv.setText(getString(R.string.Today));
            } else if (v.getId() == R.id.chip_yesterday) {
                period = "yesterday";
                binding.periodLabelTv.setText(getString(R.string.Yesterday));
            } else if (v.getId() == R.id.chip_week) {
                period = "week";
                binding.periodLabelTv.setText(getString(R.string.this_week));
            } else if (v.getId() == R.id.chip_month) {
                period = "month";
                binding.periodLabelTv.setText(getString(R.string.this_month));
            } else if (v.getId() == R.id.chip_last_month) {
                period = "last_month";
                binding.periodLabelTv.setText(getString(R.string.last_month));
            } else if (v.getId() == R.id.chip_custom) {
                // The custom chip only reveals the range row and opens the picker, then returns.
                // The reload happens in the picker callback once a range is chosen.
                binding.customRangeRow.setVisibility(View.VISIBLE);
                showRangePicker();
                return;
            }
            loadOverview();
        };
        binding.chipToday.setOnClickListener(listener);
        binding.chipYesterday.setOnClickListener(listener);
        binding.chipWeek.setOnClickListener(listener);
        binding.chipMonth.setOnClickListener(listener);
        binding.chipLastMonth.setOnClickListener(listener);
        binding.chipCustom.setOnClickListener(listener);
    }

    private void showRangePicker() {
        // Each call builds a new window. The callback stores the range before the view check, so
        // it is kept for the next load even if the view is gone by then.
        TimePopupWindow window = new TimePopupWindow(requireActivity(), (type, start, end) -> {
            period = "custom";
            dateFrom = start;
            dateTo = end;
            if (!isViewActive()) {
                return;
            }
            binding.customRangeRow.setVisibility(View.VISIBLE);
            binding.startTime.setText(start);
            binding.endTime.setText(end);
            binding.periodLabelTv.setText(start + " ~ " + end);
            loadOverview();
        });
        window.show();
    }

    @Override
    public void initHttp() {
        loadOverview();
    }

    private void dismissLoading() {
        // Guarded so it does nothing when called before initView or after the popup has already
        // closed.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }

    private void stopRefresh() {
        // Checked for null because this also runs from network callbacks that may arrive after the
        // view is destroyed.
        if (binding != null) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    private void loadOverview() {
        if (!isViewActive()) {
            return;
        }
        long shopId = SessionManager.get().getCurrentShopId();
        // A non-positive ID means no shop is selected. Both indicators are cleared so a
        // pull-to-refresh spinner does not stay on.
        if (shopId <= 0) {
            stopRefresh();
            dismissLoading();
            Toast.makeText(requireContext(), R.string.please_login_select_shop, Toast.LENGTH_SHORT).show();
            return;
        }
        // When the swipe gesture started the load, its own spinner is already showing, so the
        // popup is shown only for other triggers.
        if (!binding.swipeRefresh.isRefreshing()) {
            loadingPopup.show();
        }
        // Empty date strings become null, so preset periods send no dates. For example, after the
        // clear-time button, both are null and period is today.
        ApiClient.get().overview(shopId, period,
                dateFrom.isEmpty() ? null : dateFrom,
                dateTo.isEmpty() ? null : dateTo,
                new ApiClient.ApiCallback<OverviewData>() {
                    @Override
                    public void onSuccess(OverviewData data) {
                        // Indicators are cleared before the view check, so they are dismissed even
                        // when the response arrives after the view is gone.
                        dismissLoading();
                        stopRefresh();
                        if (!isViewActive()) {
                            return;
                        }
                        bindOverview(data);
                    }

                    @Override
                    public void onError(String message) {
                        dismissLoading();
                        stopRefresh();
                        if (!isViewActive()) {
                            return;
                        }
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void bindOverview(OverviewData data) {
        if (!isViewActive() || data == null) {
            return;
        }

        // A non-empty label from the server replaces the locally chosen one.
        if (data.periodLabel != null && !data.periodLabel.isEmpty()) {
            binding.periodLabelTv.setText(data.periodLabel);
        }

        // A null currency becomes an empty prefix. A non-empty one is also saved on the session,
        // using the application context.
        currency = data.currency != null ? data.currency : "";
        if (!currency.isEmpty()) {
            SessionManager.get().setCurrencySymbol(requireContext().getApplicationContext(), currency);
        }

        // When kpis is null, the tiles and hero texts keep their previous values.
        if (data.kpis != null) {
            OverviewData.OverviewKpis k = data.kpis;
            binding.heroSalesTv.setText(money(k.salesAmount));
            binding.heroProfitTv.setText(getString(R.string.kpi_profit_sub, money(k.profit)));
            setKpi(binding.kpiOrders, getString(R.string.kpi_orders), String.valueOf(k.orderQuantity));
            setKpi(binding.kpiAvgTicket, getString(R.string.kpi_avg_ticket), money(k.averagePrice));
            setKpi(binding.kpiRefundAmt, getString(R.string.kpi_refund_amount), money(k.refundAmount));
            setKpi(binding.kpiMaterialCost, getString(R.string.kpi_material_cost), money(k.materialCost));
        }

        // The charts are updated unconditionally, so null lists reach setData as they are.
        binding.trendBarView.setCurrency(currency);
        binding.trendBarView.setData(data.dailyTrend);
        binding.categoryDonutView.setData(data.categoryMix);

        if (data.categoryMix != null && !data.categoryMix.isEmpty()) {
            binding.categoryLegendRv.setVisibility(View.VISIBLE);
            categoryLegendAdapter.setNewData(data.categoryMix);
        } else {
            binding.categoryLegendRv.setVisibility(View.GONE);
        }

        // setNewData(null) clears old rows, so a period without products shows the empty message
        // instead of stale entries.
        if (data.topProducts == null || data.topProducts.isEmpty()) {
            binding.emptyTopProducts.setVisibility(View.VISIBLE);
            binding.hotShopRv.setVisibility(View.GONE);
            topProductAdapter.setNewData(null);
        } else {
            binding.emptyTopProducts.setVisibility(View.GONE);
            binding.hotShopRv.setVisibility(View.VISIBLE);
            topProductAdapter.setNewData(data.topProducts);
        }
    }

    /**
     * Rounds to two decimals with HALF_UP and prepends the currency. For example, with currency $,
     * 12.345 gives $12.35 and 3.0 gives $3.00. BigDecimal.valueOf uses the double's shortest
     * decimal string, so 12.345 rounds up rather than following its binary value.
     */
    private String money(double value) {
        return currency + BigDecimal.valueOf(value)
                .setScale(2, RoundingMode.HALF_UP)
                .toPlainString();
    }

    @Override
    public void onDestroyView() {
        // Both indicators are cleared before the base class tears down the view, so neither stays
        // visible afterwards.
        dismissLoading();
        stopRefresh();
        super.onDestroyView();
    }
}
