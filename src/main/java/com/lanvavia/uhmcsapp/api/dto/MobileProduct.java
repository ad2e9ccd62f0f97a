/*
 * Holds one product row, Serializable so it can be passed between screens; price, cost price and
 * status arrive as strings that callers must parse, while stock is an int.
 */
package com.lanvavia.uhmcsapp.api.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileProduct implements Serializable {
    public long id;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("shop_id")
    public long shopId;
    /**
     * category_ids is kept as a single string, not as a list.
     */
    @SerializedName("category_ids")
    public String categoryIds;
    public String title;
    public String price;
    @SerializedName("cost_price")
    public String costPrice;

    public String sn;
    @SerializedName("goods_sn")
    public String goodsSn;
    public String unit;
    public String image;
    @SerializedName("online_type")
    public String onlineType;
    public String status;
    public int stock;
}
