/*
 * Carries the login reply's token, user, shops, default shop id, subscription and all-shops flags,
 * and regional settings; missing keys leave null, 0 or false.
 */
package com.lanvavia.uhmcsapp.api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginData {
    public String token;
    public UserBrief user;
    public List<ShopBrief> shops;
    @SerializedName("default_shop_id")
    public long defaultShopId;
    @SerializedName("subscription_expired")
    public boolean subscriptionExpired;
    @SerializedName("all_shops_access")
    public boolean allShopsAccess;
    public RegionalBrief regional;

}
