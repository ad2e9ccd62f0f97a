/*
 * Holds a sales overview for one period: headline figures, a per-day trend, a category breakdown,
 * a ranked product list and a currency string; Gson fills the nested types from snake_case keys
 * through @SerializedName.
 */
package com.lanvavia.uhmcsapp.api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverviewData {

    @SerializedName("period_label")
    public String periodLabel;
    public OverviewKpis kpis;
    @SerializedName("daily_trend")
    public List<DailyPoint> dailyTrend;
    @SerializedName("category_mix")
    public List<CategorySlice> categoryMix;
    @SerializedName("top_products")
    public List<TopProduct> topProducts;
    public String currency;

    /**
     * Money fields are doubles and counts are longs, and any key missing from the reply leaves its
     * field at 0.
     */
    public static class OverviewKpis {
        @SerializedName("gross_sales")
        public double grossSales;
        public double profit;
        @SerializedName("sales_amount")
        public double salesAmount;
        @SerializedName("material_cost")
        public double materialCost;
        @SerializedName("order_quantity")
        public long orderQuantity;
        @SerializedName("refund_quantity")
        public long refundQuantity;
        @SerializedName("refund_amount")
        public double refundAmount;
        @SerializedName("average_price")
        public double averagePrice;
    }

    /**
     * One point of the daily trend; day stays a raw string and is not parsed into a date.
     */
    public static class DailyPoint {
        public String day;
        public long orders;
        public double amount;
    }

    /**
     * One slice of the category breakdown, carrying both its percent and its amount exactly as
     * sent.
     */
    public static class CategorySlice {
        public double percent;
        public String name;
        public double amount;
    }

    public static class TopProduct {
        public int rank;
        public String name;
        public long count;
    }
}
