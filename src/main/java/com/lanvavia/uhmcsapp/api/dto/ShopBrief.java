/*
 * Holds a shop's id, name and uid; getShopUid returns shopuid when it is non-empty, and otherwise
 * the shop_uid value.
 */
package com.lanvavia.uhmcsapp.api.dto;

import com.google.gson.annotations.SerializedName;

public class ShopBrief {
    public long id;
    public String name;
    public String shopuid;
    @SerializedName("shop_uid")
    public String shopUidAlt;

    public String getShopUid() {
        if (shopuid != null && !shopuid.isEmpty())
            return shopuid;
        return shopUidAlt;
    }
}
