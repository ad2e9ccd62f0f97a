/*
 * Gives typed access to the views of the fragment_home layout, so callers use fields instead of
 * repeated id lookups. inflate builds the view tree from R.layout.fragment_home, optionally
 * attaches it to a parent, and passes the root to bind. bind resolves each required id under that
 * root in a fixed order and hands the results to the private constructor, which only stores them.
 * Four KPI tiles are held as ItemDashboardKpiBinding objects built from their own views, and the
 * rest as plain widgets. All fields are final, so one binding always refers to the views of the
 * single root it was built from.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.ui.CategoryDonutView;
import com.lanvavia.uhmcsapp.ui.TrendBarView;

/**
 * Instances come only from bind, because the constructor is private. Both inflate overloads end in
 * bind, so every instance has passed the same checks.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it receives to LinearLayout only when building
   * the instance, so a layout whose root is another type fails with ClassCastException after every
   * id has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CategoryDonutView categoryDonutView;

  @NonNull
  public final RecyclerView categoryLegendRv;

  @NonNull
  public final Chip chipCustom;

  @NonNull
  public final Chip chipLastMonth;

  @NonNull
  public final Chip chipMonth;

  @NonNull
  public final Chip chipToday;

  @NonNull
  public final Chip chipWeek;

  @NonNull
  public final Chip chipYesterday;

  @NonNull
  public final LinearLayout customRangeRow;

  @NonNull
  public final ImageView deleteTime;

  @NonNull
  public final TextView emptyTopProducts;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView heroProfitTv;

  @NonNull
  public final TextView heroSalesTv;

  @NonNull
  public final RecyclerView hotShopRv;

  /**
   * The four kpi fields are nested bindings rather than views, one per tile of the same item
   * layout; reach a tile's inner views through the fields of its binding.
   */
  @NonNull
  public final ItemDashboardKpiBinding kpiAvgTicket;

  @NonNull
  public final ItemDashboardKpiBinding kpiMaterialCost;

  @NonNull
  public final ItemDashboardKpiBinding kpiOrders;

  @NonNull
  public final ItemDashboardKpiBinding kpiRefundAmt;

  @NonNull
  public final ChipGroup periodChipGroup;

  @NonNull
  public final TextView periodLabelTv;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final MaterialButton showOrderBtn;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TrendBarView trendBarView;

  /**
   * Only stores its arguments and checks nothing, since bind has already rejected every null
   * before calling it.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull CategoryDonutView categoryDonutView, @NonNull RecyclerView categoryLegendRv,
      @NonNull Chip chipCustom, @NonNull Chip chipLastMonth, @NonNull Chip chipMonth,
      @NonNull Chip chipToday, @NonNull Chip chipWeek, @NonNull Chip chipYesterday,
      @NonNull LinearLayout customRangeRow, @NonNull ImageView deleteTime,
      @NonNull TextView emptyTopProducts, @NonNull TextView endTime, @NonNull TextView heroProfitTv,
      @NonNull TextView heroSalesTv, @NonNull RecyclerView hotShopRv,
      @NonNull ItemDashboardKpiBinding kpiAvgTicket,
      @NonNull ItemDashboardKpiBinding kpiMaterialCost,
      @NonNull ItemDashboardKpiBinding kpiOrders,
      @NonNull ItemDashboardKpiBinding kpiRefundAmt, @NonNull ChipGroup periodChipGroup,
      @NonNull TextView periodLabelTv, @NonNull TextView shopName,
      @NonNull MaterialButton showOrderBtn, @NonNull TextView startTime,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TrendBarView trendBarView) {
    this.rootView = rootView;
    this.categoryDonutView = categoryDonutView;
    this.categoryLegendRv = categoryLegendRv;
    this.chipCustom = chipCustom;
    this.chipLastMonth = chipLastMonth;
    this.chipMonth = chipMonth;
    this.chipToday = chipToday;
    this.chipWeek = chipWeek;
    this.chipYesterday = chipYesterday;
    this.customRangeRow = customRangeRow;
    this.deleteTime = deleteTime;
    this.emptyTopProducts = emptyTopProducts;
    this.endTime = endTime;
    this.heroProfitTv = heroProfitTv;
    this.heroSalesTv = heroSalesTv;
    this.hotShopRv = hotShopRv;
    this.kpiAvgTicket = kpiAvgTicket;
    this.kpiMaterialCost = kpiMaterialCost;
    this.kpiOrders = kpiOrders;
    this.kpiRefundAmt = kpiRefundAmt;
    this.periodChipGroup = periodChipGroup;
    this.periodLabelTv = periodLabelTv;
    this.shopName = shopName;
    this.showOrderBtn = showOrderBtn;
    this.startTime = startTime;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.trendBarView = trendBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, which is the view whose children the other fields were
    // found in.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params derived from a parent and stays detached;
    // the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so LayoutInflater can derive layout params for root, while attachToRoot
    // stays false. With true, inflate would return parent instead of the new view, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a failed lookup throws with root already added to
    // parent.
    return bind(root);
  }

  /**
   * Also usable on its own for a view that already holds the fragment_home layout. Ids are checked
   * in the order below and the first absent one is reported: with both toolbar and trend_bar_view
   * absent, the message names only toolbar.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.category_donut_view;
      // findChildViewById looks beneath rootView and returns null when no view has the id.
      // Assigning to a typed local casts the result, so a view of another class throws
      // ClassCastException here rather than breaking to the error below.
      CategoryDonutView categoryDonutView = ViewBindings.findChildViewById(rootView, id);
      if (categoryDonutView == null) {
        break missingId;
      }

      id = R.id.category_legend_rv;
      RecyclerView categoryLegendRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryLegendRv == null) {
        break missingId;
      }

      id = R.id.chip_custom;
      Chip chipCustom = ViewBindings.findChildViewById(rootView, id);
      if (chipCustom == null) {
        break missingId;
      }

      id = R.id.chip_last_month;
      Chip chipLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipLastMonth == null) {
        break missingId;
      }

      id = R.id.chip_month;
      Chip chipMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipMonth == null) {
        break missingId;
      }

      id = R.id.chip_today;
      Chip chipToday = ViewBindings.findChildViewById(rootView, id);
      if (chipToday == null) {
        break missingId;
      }

      id = R.id.chip_week;
      Chip chipWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipWeek == null) {
        break missingId;
      }

      id = R.id.chip_yesterday;
      Chip chipYesterday = ViewBindings.findChildViewById(rootView, id);
      if (chipYesterday == null) {
        break missingId;
      }

      id = R.id.custom_range_row;
      LinearLayout customRangeRow = ViewBindings.findChildViewById(rootView, id);
      if (customRangeRow == null) {
        break missingId;
      }

      id = R.id.delete_time;
      ImageView deleteTime = ViewBindings.findChildViewById(rootView, id);
      if (deleteTime == null) {
        break missingId;
      }

      id = R.id.empty_top_products;
      TextView emptyTopProducts = ViewBindings.findChildViewById(rootView, id);
      if (emptyTopProducts == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.hero_profit_tv;
      TextView heroProfitTv = ViewBindings.findChildViewById(rootView, id);
      if (heroProfitTv == null) {
        break missingId;
      }

      id = R.id.hero_sales_tv;
      TextView heroSalesTv = ViewBindings.findChildViewById(rootView, id);
      if (heroSalesTv == null) {
        break missingId;
      }

      id = R.id.hot_shop_rv;
      RecyclerView hotShopRv = ViewBindings.findChildViewById(rootView, id);
      if (hotShopRv == null) {
        break missingId;
      }

      id = R.id.kpi_avg_ticket;
      // Fetched as a plain View because it is only handed to ItemDashboardKpiBinding.bind. Any
      // exception from that call leaves this method unchanged instead of becoming the missing-view
      // message.
      View kpiAvgTicket = ViewBindings.findChildViewById(rootView, id);
      if (kpiAvgTicket == null) {
        break missingId;
      }
      // Built right after its lookup, so a tile that fails inside ItemDashboardKpiBinding.bind
      // stops the method before any later id is checked.
      ItemDashboardKpiBinding binding_kpiAvgTicket = ItemDashboardKpiBinding.bind(kpiAvgTicket);

      id = R.id.kpi_material_cost;
      View kpiMaterialCost = ViewBindings.findChildViewById(rootView, id);
      if (kpiMaterialCost == null) {
        break missingId;
      }
      ItemDashboardKpiBinding binding_kpiMaterialCost = ItemDashboardKpiBinding.bind(kpiMaterialCost);

      id = R.id.kpi_orders;
      View kpiOrders = ViewBindings.findChildViewById(rootView, id);
      if (kpiOrders == null) {
        break missingId;
      }
      ItemDashboardKpiBinding binding_kpiOrders = ItemDashboardKpiBinding.bind(kpiOrders);

      id = R.id.kpi_refund_amt;
      View kpiRefundAmt = ViewBindings.findChildViewById(rootView, id);
      if (kpiRefundAmt == null) {
        break missingId;
      }
      ItemDashboardKpiBinding binding_kpiRefundAmt = ItemDashboardKpiBinding.bind(kpiRefundAmt);

      id = R.id.period_chip_group;
      ChipGroup periodChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (periodChipGroup == null) {
        break missingId;
      }

      id = R.id.period_label_tv;
      TextView periodLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (periodLabelTv == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.show_order_btn;
      MaterialButton showOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (showOrderBtn == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last id checked, so its absence is reported only when every earlier id is present.
      id = R.id.trend_bar_view;
      TrendBarView trendBarView = ViewBindings.findChildViewById(rootView, id);
      if (trendBarView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the constructor receives the nested KPI
      // bindings, not the tile views found above.
      return new FragmentHomeBinding((LinearLayout) rootView, categoryDonutView, categoryLegendRv,
          chipCustom, chipLastMonth, chipMonth, chipToday, chipWeek, chipYesterday, customRangeRow,
          deleteTime, emptyTopProducts, endTime, heroProfitTv, heroSalesTv, hotShopRv,
          binding_kpiAvgTicket, binding_kpiMaterialCost, binding_kpiOrders, binding_kpiRefundAmt,
          periodChipGroup, periodLabelTv, shopName, showOrderBtn, startTime, swipeRefresh, toolbar,
          trendBarView);
    }
    // getResourceName returns the full id name. For example, an absent toolbar gives "Missing
    // required view with ID: com.lanvavia.uhmcsapp:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers catching this cannot tell it from other NullPointerExceptions by type, only by the
    // message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
